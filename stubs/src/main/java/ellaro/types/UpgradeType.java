/*
 * Stand-in for the game bridge and the game: upgrade type data, with the game's figures.
 */
package ellaro.types;

import ellaro.types.UnitType.UnitTypes;

public class UpgradeType {

	public enum UpgradeTypes {
		// minerals and gas (base, added per level), time in frames (base, added per level),
		// maximum level, upgraded at
		None(0, 0, 0, 0, 0, 0, 0, UnitTypes.None),
		Apollo_Reactor(200, 0, 200, 0, 2500, 0, 1, UnitTypes.Terran_Control_Tower),
		Charon_Boosters(100, 0, 100, 0, 2000, 0, 1, UnitTypes.Terran_Machine_Shop),
		Gravitic_Boosters(150, 0, 150, 0, 2000, 0, 1, UnitTypes.Protoss_Observatory),
		/**
		 * Grooved_Spines is upgraded at no building in this stub, so getWhatUpgradesTypeID gives
		 * the ID of None, while the game upgrades it at the Hydralisk Den.
		 */
		Grooved_Spines(150, 0, 150, 0, 1500, 0, 1, UnitTypes.None),
		Leg_Enhancements(150, 0, 150, 0, 2000, 0, 1, UnitTypes.Protoss_Citadel_of_Adun),
		Protoss_Ground_Armor(100, 75, 100, 75, 4000, 480, 3, UnitTypes.Protoss_Forge),
		Protoss_Ground_Weapons(100, 50, 100, 50, 4000, 480, 3, UnitTypes.Protoss_Forge),
		Protoss_Plasma_Shields(200, 100, 200, 100, 4000, 480, 3, UnitTypes.Protoss_Forge),
		Scarab_Damage(200, 0, 200, 0, 2500, 0, 1, UnitTypes.Protoss_Robotics_Support_Bay),
		Sensor_Array(150, 0, 150, 0, 2000, 0, 1, UnitTypes.Protoss_Observatory),
		Singularity_Charge(150, 0, 150, 0, 2500, 0, 1, UnitTypes.Protoss_Cybernetics_Core),
		Terran_Ship_Plating(150, 75, 150, 75, 4000, 480, 3, UnitTypes.Terran_Armory),
		Terran_Ship_Weapons(100, 50, 100, 50, 4000, 480, 3, UnitTypes.Terran_Armory),
		Terran_Vehicle_Plating(100, 75, 100, 75, 4000, 480, 3, UnitTypes.Terran_Armory),
		Terran_Vehicle_Weapons(100, 75, 100, 75, 4000, 480, 3, UnitTypes.Terran_Armory),
		U_238_Shells(150, 0, 150, 0, 1500, 0, 1, UnitTypes.Terran_Academy);

		public final int mineralBase, mineralFactor, gasBase, gasFactor, timeBase, timeFactor, maxLevel;
		public final UnitTypes upgradedAt;

		UpgradeTypes(int mineralBase, int mineralFactor, int gasBase, int gasFactor, int timeBase,
				int timeFactor, int maxLevel, UnitTypes upgradedAt) {
			this.mineralBase = mineralBase;
			this.mineralFactor = mineralFactor;
			this.gasBase = gasBase;
			this.gasFactor = gasFactor;
			this.timeBase = timeBase;
			this.timeFactor = timeFactor;
			this.maxLevel = maxLevel;
			this.upgradedAt = upgradedAt;
		}
	}

	private static final UpgradeType[] TYPES = new UpgradeType[UpgradeTypes.values().length];

	private final UpgradeTypes type;

	private UpgradeType(UpgradeTypes type) {
		this.type = type;
	}

	/**
	 * IDs here are ordinals of this short list, with None at zero, so they differ from the game's
	 * upgrade IDs, which are in another order and put None near the end.
	 */
	public static UpgradeType get(int id) {
		if (TYPES[id] == null)
			TYPES[id] = new UpgradeType(UpgradeTypes.values()[id]);
		return TYPES[id];
	}

	public int getID() {
		return type.ordinal();
	}

	public int getMineralPriceBase() {
		return type.mineralBase;
	}

	public int getMineralPriceFactor() {
		return type.mineralFactor;
	}

	public int getGasPriceBase() {
		return type.gasBase;
	}

	public int getGasPriceFactor() {
		return type.gasFactor;
	}

	public int getWhatUpgradesTypeID() {
		return type.upgradedAt.ordinal();
	}
}
