package ellaro.myClient.micro;

import java.awt.Point;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.myClient.model.UnitManagement;
import ellaro.myClient.util.MapManager;
import ellaro.myClient.util.MovementManager;
import ellaro.types.UnitType;

/**
 * The GoliathMicro class contains Goliath specific behaviors.
 *
 */
public class GoliathMicro {

	/**
	 * The stutter step method enables micro by stepping back toward the nearest tank or defensive structure.
	 * @param bwapi          A reference to the bwapi.
	 */
	public static void stutterBack(ELLARO bwapi) {

		//********** COMBAT GOLIATHS **********//

		for (Unit unit : bwapi.getMyUnits()) {
			// Each goliath is handled on its own. The later move toward the tank leader can follow
			// an attack or move issued in the same call.
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Goliath.ordinal()) {
				double distance = 999999.0;
				Unit nearestEnemy = null;
				boolean arbiterNear = false;

				// Retreat if an enemy is to close.
				for (Unit enemyU : bwapi.getEnemyUnits()) {

					// Calculate distance between the goliath and the enemy.
					double distance2test = Math.sqrt(Math.pow(unit.getX() - enemyU.getX(), 2) + Math.pow(unit.getY() - enemyU.getY(), 2));

					// An Arbiter or Carrier within 288 px (9 tiles) is attacked directly, and the
					// stutter logic below is skipped for this goliath.
					if ((enemyU.getTypeID() == UnitType.UnitTypes.Protoss_Arbiter.ordinal() || enemyU.getTypeID() == UnitType.UnitTypes.Protoss_Carrier.ordinal()) && distance2test < 288) {
						arbiterNear = true;
						bwapi.attack(unit.getID(), enemyU.getID());
					}
					else {

						// A photon cannon within 384 px (12 tiles) sends the goliath home. Cannons
						// are never counted as the nearest enemy.
						if (enemyU.getTypeID() == UnitType.UnitTypes.Protoss_Photon_Cannon.ordinal() && distance2test <= 384.0) {
							bwapi.move(unit.getID(), MapManager.homePosX, MapManager.homePosY);
						}
						else {

							// Store the distance to the nearest enemy and the enemy unit ID.
							if (distance2test < distance) {
								distance = distance2test;
								nearestEnemy = enemyU;

							}
						}
					}
				}

				if (!arbiterNear) {
					// Stutter only if a non-cannon enemy is within 288 px and slot 5 is neither 13
					// nor 14. nearestEnemy is set whenever distance is at most 288.
					if (distance <= 288.0 && !unit.isAttackFrame() && UnitManagement.ownUnits.get(unit.getID()) != null && UnitManagement.ownUnits.get(unit.getID()).get(5) != 13 && UnitManagement.ownUnits.get(unit.getID()).get(5) != 14) {
						double distance2tank = 999999.0;
						int nearId = -1;

						// Loop through own units.
						for (Unit u : bwapi.getMyUnits()) {

							// Check if unit is a Siege Tank, Bunker or Command Center.
							if ((u.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal() || u.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal() || u.getTypeID() == UnitType.UnitTypes.Terran_Bunker.ordinal() || u.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal())) {
								double distance2test = Math.sqrt(Math.pow(unit.getX() - u.getX(), 2) + Math.pow(unit.getY() - u.getY(), 2));

								// Store the distance to the nearest of these units and its ID.
								if (distance2tank > distance2test) {
									distance2tank = distance2test;
									nearId = u.getID();
								}
							}
						}

						// Attack when the weapon is ready, if a tank, bunker or command center is
						// within 192 px (6 tiles) or the enemy is a zealot. Otherwise fall back to
						// that nearest support unit, if there is one.
						if ((!(unit.getGroundWeaponCooldown() > 0) || unit.isStartingAttack()) && (distance2tank <= 192.0 || nearestEnemy.getTypeID() == UnitType.UnitTypes.Protoss_Zealot.ordinal())) {
							bwapi.attack(unit.getID(), nearestEnemy.getID());
							MovementManager.priority = 1;
						} else if (bwapi.getUnit(nearId) != null) {
							bwapi.move(unit.getID(), bwapi.getUnit(nearId).getX(), bwapi.getUnit(nearId).getY());
						}
					}
					// Pull the goliath toward the tank leader when it is within 544 px (17 tiles)
					// of any tank spot. With no tank spots the distance stays 999999 and no move
					// is issued.
					double distance2tank = 999999.0;

					for (Point p : UnitManagement.tankSpots) {
						double distance2test = Math.sqrt(Math.pow(unit.getX() - p.x, 2) + Math.pow(unit.getY() - p.y, 2));

						if (distance2test < distance2tank) {
							distance2tank = distance2test;
						}
					}

					if (distance2tank < 544 && bwapi.getUnit(MovementManager.tankLeaderId) != null) {
						bwapi.move(unit.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());
					}
				}
			}
		}
	}
}
