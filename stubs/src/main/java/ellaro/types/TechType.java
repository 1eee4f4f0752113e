/*
 * Stand-in for the game bridge and the game: tech type data, with the game's figures.
 */
package ellaro.types;

import ellaro.types.UnitType.UnitTypes;

public class TechType {

	public enum TechTypes {
		// minerals, gas, research time in frames, energy cost, researched at
		None(0, 0, 0, 0, UnitTypes.None),
		Cloaking_Field(150, 150, 1500, 25, UnitTypes.Terran_Control_Tower),
		Defensive_Matrix(0, 0, 0, 100, UnitTypes.Terran_Science_Facility),
		Lockdown(200, 200, 1500, 100, UnitTypes.Terran_Covert_Ops),
		Restoration(100, 100, 1200, 50, UnitTypes.Terran_Academy),
		Scanner_Sweep(0, 0, 0, 50, UnitTypes.Terran_Comsat_Station),
		Spider_Mines(100, 100, 1200, 0, UnitTypes.Terran_Machine_Shop),
		Stim_Packs(100, 100, 1200, 0, UnitTypes.Terran_Academy),
		Tank_Siege_Mode(150, 150, 1200, 0, UnitTypes.Terran_Machine_Shop),
		Yamato_Gun(100, 100, 1800, 150, UnitTypes.Terran_Physics_Lab);

		public final int minerals, gas, time, energy;
		public final UnitTypes researchedAt;

		TechTypes(int minerals, int gas, int time, int energy, UnitTypes researchedAt) {
			this.minerals = minerals;
			this.gas = gas;
			this.time = time;
			this.energy = energy;
			this.researchedAt = researchedAt;
		}
	}

	private TechType() {
	}
}
