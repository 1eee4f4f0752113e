/*
 * Answers whether a game unit is airborne. isFlying compares the unit's numeric type ID against
 * the ordinal of each listed airborne type in UnitType.UnitTypes, and also counts any unit that
 * reports itself lifted. It keeps no state, so every instance gives the same answer.
 */
package ellaro.myClient.util;

import ellaro.model.Unit;
import ellaro.types.UnitType;

/**
 * The Class UtilManager.
 * 
 * class with help methods
 */
public class UtilManager {

	/**
	 * Checks if is flying.
	 *
	 * @param unit the unit
	 * @return true, if is flying
	 */
	public boolean isFlying(Unit unit) {

		// Each comparison uses the enum constant's ordinal, so a type matches only when getTypeID
		// numbers types in the order of UnitType.UnitTypes; isLifted adds lifted units whose type
		// is not listed.
		if (unit.getTypeID() == UnitType.UnitTypes.Terran_Battlecruiser.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Terran_Science_Vessel
						.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Terran_Dropship
						.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Terran_Valkyrie.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Terran_Wraith.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Zerg_Queen.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Zerg_Overlord.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Zerg_Guardian
						.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Zerg_Mutalisk.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Zerg_Devourer.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Zerg_Scourge.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Protoss_Arbiter.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Protoss_Interceptor
						.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Protoss_Carrier
						.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Protoss_Observer
						.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Protoss_Corsair
						.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Protoss_Scout.ordinal()
				|| unit.getTypeID() == UnitType.UnitTypes.Protoss_Shuttle
						.ordinal() || unit.isLifted()) {
			return true;
		}
		// Reached for every unlisted type that is not lifted.
		return false;

	}
}
