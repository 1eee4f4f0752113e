package ellaro.myClient.micro;

import java.util.ArrayList;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.myClient.model.UnitManagement;
import ellaro.types.OrderType;
import ellaro.types.TechType;
import ellaro.types.UnitType;

/**
 * 
 * The GhostMicro class contains Ghost specific behaviors.
 *
 */
public class GhostMicro {

	/**
	 * IDs of enemies already given a lockdown. Entries are only ever added, so each enemy is
	 * picked at most once for the rest of the game.
	 */
	public static ArrayList<Integer> lockDownTargets = new ArrayList<Integer>();

	/**
	 * The lock down method is responsible for lock downs on mechanical enemy units.
	 * @param bwapi      A reference to the bwapi.
	 */
	public static void lockDown(ELLARO bwapi) {

		//********** ENEMY **********//
		// Loop through all visible enemy units.
		for (Unit e : bwapi.getEnemyUnits()) {

			// Check if unit is suitable for lock down.
			if (bwapi.getUnitType(e.getTypeID()).isMechanical() && !e.isLockedDown() && !lockDownTargets.contains(e.getID())) {

				// Excluded specific units.
				if (!(e.getTypeID() == UnitType.UnitTypes.Terran_Vulture.ordinal() ||
						e.getTypeID() == UnitType.UnitTypes.Terran_Valkyrie.ordinal() ||
						e.getTypeID() == UnitType.UnitTypes.Terran_Goliath.ordinal() ||
						e.getTypeID() == UnitType.UnitTypes.Protoss_Dragoon.ordinal() ||
						e.getTypeID() == UnitType.UnitTypes.Protoss_Observer.ordinal() ||
						e.getTypeID() == UnitType.UnitTypes.Protoss_Corsair.ordinal() ||
						e.getTypeID() == UnitType.UnitTypes.Protoss_Scout.ordinal() ||
						e.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal() ||
						e.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal() ||
						e.getTypeID() == UnitType.UnitTypes.Protoss_Interceptor.ordinal())) {

					// 999999.0 is larger than any map distance, so the first qualifying ghost
					// always becomes the nearest. ghostId stays -1 if no ghost qualifies.
					double distance2e = 999999.0;
					double distance = 999999.0;
					int ghostId = -1;

					// Loop through own units.
					for (Unit u : bwapi.getMyUnits()) {

						// Check if unit is a ghost.
						if (u.getTypeID() == UnitType.UnitTypes.Terran_Ghost.ordinal() && u.getEnergy() >= 100 && UnitManagement.ownUnits.get(u.getID()) != null && UnitManagement.ownUnits.get(u.getID()).get(0) != OrderType.OrderTypes.CastLockdown.ordinal()) {

							// Calculate distance between the ghost and the enemy.
							distance = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2));

							// Update the nearest ghost.
							if (distance < distance2e) {
								distance2e = distance;
								ghostId = u.getID();
							}
						}
					}

					// ghostId stays -1 when no ghost had 100 energy or was free, so nothing is
					// cast then.
					if (ghostId != -1 && UnitManagement.ownUnits.get(ghostId) != null) {
						System.out.println("i want to lock down");
						bwapi.useTech(ghostId, TechType.TechTypes.Lockdown.ordinal(), e.getID());
						UnitManagement.specialOrderIds.add(ghostId);
						lockDownTargets.add(e.getID());
						// The ownUnits entry holds the order state: slot 5 is set to 7, slot 0
						// holds the order and slot 1 the target. The loop below depends on slots 0
						// and 1.
						UnitManagement.ownUnits.get(ghostId).set(5, 7);
						UnitManagement.ownUnits.get(ghostId).set(0, OrderType.OrderTypes.CastLockdown.ordinal());
						UnitManagement.ownUnits.get(ghostId).set(1, e.getID());
					}
				}
			}
		}

		// Every frame, reissue lockdown for each unit whose slot 0 still says CastLockdown, using
		// the target kept in slot 1.
		for (int id : UnitManagement.ownUnits.keySet()) {
			if (UnitManagement.ownUnits.get(id).get(0) == OrderType.OrderTypes.CastLockdown.ordinal()) {
				bwapi.useTech(id, TechType.TechTypes.Lockdown.ordinal(), UnitManagement.ownUnits.get(id).get(1));
			}
		}
	}
}
