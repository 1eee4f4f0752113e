/*
 * Stand-in for the game bridge and the game: what each command does to the unit that is given it.
 */
package ellaro.model;

class Commands {

	static boolean carryOut(World w, Unit u, String command, int[] a) {
		return true;
	}
}
