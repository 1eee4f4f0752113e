/*
 * Declares an empty class, the element type of ProblemManager.problemList.
 */
package ellaro.myClient.util;

public class Problem {

}
