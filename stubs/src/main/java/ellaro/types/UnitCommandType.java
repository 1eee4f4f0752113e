/*
 * Stand-in for the game bridge and the game: the command types a unit can be given.
 */
package ellaro.types;

public class UnitCommandType {

	public enum UnitCommandTypes {
		None, Attack_Move, Attack_Unit, Build, Move
	}

	private static final UnitCommandType[] TYPES = new UnitCommandType[UnitCommandTypes.values().length];

	private final int id;

	private UnitCommandType(int id) {
		this.id = id;
	}

	public static UnitCommandType get(int id) {
		if (TYPES[id] == null)
			TYPES[id] = new UnitCommandType(id);
		return TYPES[id];
	}

	public int getID() {
		return id;
	}
}
