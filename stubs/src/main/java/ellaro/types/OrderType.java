/*
 * Stand-in for the game bridge and the game: the order types a unit can be carrying out.
 */
package ellaro.types;

public class OrderType {

	public enum OrderTypes {
		None, AttackMove, AttackUnit, CastDefensiveMatrix, CastLockdown, FireYamatoGun, Move
	}

	private OrderType() {
	}
}
