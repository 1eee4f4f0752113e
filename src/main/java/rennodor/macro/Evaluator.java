package rennodor.macro;

//TODO: evaluate our arch
//gather enemies advances
//compare strength of different thinks in our arch too
//how far they away het
//it our arch has more structures etc ...
//what to do with it

//evalueate military strength and then go on to expand or teach
//maby note false data points from enemy  UnitType in running for 20 or 10 freames
public class Evaluator {
}
