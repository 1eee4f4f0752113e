package ellaro.myClient.micro;

import java.util.ArrayList;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.myClient.model.UnitManagement;
import ellaro.myClient.util.MovementManager;
import ellaro.types.OrderType;
import ellaro.types.TechType;
import ellaro.types.UnitType;

/**
 * The Science Vessel Micro class contains Science Vessel specific behaviors.
 *
 */
public class ScienceVesselMicro {
	
	//Static lists.
	public static ArrayList<Integer> defenseMatrixTargets = new ArrayList<Integer>();


	 /**
	 * This method is used to cast defense matrix on units.
	 * @param bwapi      A reference to the bwapi
	 **/
	  public static void placeDefenseMatrix(ELLARO bwapi) {

		//********** SPELLS SCIENCE VESSELS **********//

		// Loop through own units.
		for (Unit u : bwapi.getMyUnits()) {

			// Check if the unit is a Science Vessel.
			if (u.getTypeID() == UnitType.UnitTypes.Terran_Science_Vessel.ordinal() && u.getEnergy() >= 100) {

				// Loop through own units.
				for (Unit u2 : bwapi.getMyUnits()) {

					// Skip the vessel itself and units already matrixed or already chosen.
					// defenseMatrixTargets only grows, so each unit ID is chosen once.
					if (u2.getID() != u.getID() && u2.isUnderAttack() && !u2.isDefenseMatrixed() && !defenseMatrixTargets.contains(u2.getID())) {
						double dist = Math.sqrt(Math.pow(u.getX() - u2.getX(), 2) + Math.pow(u.getY() - u2.getY(), 2));

						// 15 tiles × 32 px = 480 px cast range.
						if (dist < 15.f * 32.f) {
                            bwapi.useTech(u.getID(), TechType.TechTypes.Defensive_Matrix.ordinal(), u2.getID());
                            // One target per vessel and call: a second order would replace this one.
                            UnitManagement.specialOrderIds.add(u.getID());
                            defenseMatrixTargets.add(u2.getID());
                            // Same slot layout as the lockdown orders: slot 5 = 7, slot 0 = order,
                            // slot 1 = target.
                            UnitManagement.ownUnits.get(u.getID()).set(5, 7);
                            UnitManagement.ownUnits.get(u.getID()).set(0, OrderType.OrderTypes.CastDefensiveMatrix.ordinal());
                            UnitManagement.ownUnits.get(u.getID()).set(1, u2.getID());
                            break;
                        }
					}
				}
			}
		}
	}


	/**
	 * This method enables micro by stepping the units back from static defense.
	 */
	public static void avoidStaticDefense(ELLARO bwapi) {

		//********** SCIENCE VESSELS **********//
		for (Unit u : bwapi.getMyUnits()) {
			if (u.getTypeID() == UnitType.UnitTypes.Terran_Science_Vessel.ordinal()) {
				// Stays 999999 when no cannon, bunker, turret or spore colony is visible, and then
				// the vessel is never pulled back.
				double distance2cannon = 999999.0;

				for (Unit enemyU : bwapi.getEnemyUnits()) {
					if (enemyU.getTypeID() == UnitType.UnitTypes.Protoss_Photon_Cannon.ordinal() || enemyU.getTypeID() == UnitType.UnitTypes.Terran_Bunker.ordinal() || enemyU.getTypeID() == UnitType.UnitTypes.Terran_Missile_Turret.ordinal() || enemyU.getTypeID() == UnitType.UnitTypes.Zerg_Spore_Colony.ordinal()) {
						double distance2test = Math.sqrt(Math.pow(u.getX() - enemyU.getX(), 2) + Math.pow(u.getY() - enemyU.getY(), 2));

						if (distance2test < distance2cannon) {
							distance2cannon = distance2test;
						}
					}

				}

                boolean blockMovement = false;

                // Static defense within 320 px (10 tiles): go to the tank leader, or stop if there
                // is no leader.
                if (distance2cannon <= 320) {

                    if (bwapi.getUnit(MovementManager.tankLeaderId) != null) {
                        bwapi.move(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(),
                            bwapi.getUnit(MovementManager.tankLeaderId).getY());
                    } else {
                        bwapi.stop(u.getID());
                    }

                    blockMovement = true;
                }

                if (blockMovement) {
                    if (bwapi.getUnit(MovementManager.tankLeaderId) != null) {
                        bwapi.move(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(),
                            bwapi.getUnit(MovementManager.tankLeaderId).getY());
                    } else {
                        bwapi.stop(u.getID());
                    }
                }
			}
		}
	}
}
