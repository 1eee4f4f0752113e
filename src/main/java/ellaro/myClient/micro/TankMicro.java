/*
 * Drives every own siege tank on each call, first sieging it when a non-observer ground enemy is
 * within 384 px and attacking a reaver found in that radius. Otherwise the static attackMode picks
 * the branch: mode 0 sends the tank to the current MapManager attack point and sieges it there,
 * while modes 1 and 2 siege near ground enemies and unsiege away from them and from
 * UnitManagement.tankSpots. Shared state read includes slot 5 of each UnitManagement.ownUnits
 * entry, MovementManager.attackPointIndex, EnemyManager.race and ProblemManager.antiReaverTank.
 */
package ellaro.myClient.micro;

import java.awt.Point;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.myClient.model.UnitManagement;
import ellaro.myClient.util.EnemyManager;
import ellaro.myClient.util.MapManager;
import ellaro.myClient.util.MovementManager;
import ellaro.myClient.util.ProblemManager;
import ellaro.types.UnitType;

/**
 * The TankMicro class contains Siege Tank specific behaviors.
 *
 */
public class TankMicro {

	/**
	 * Set to the ID of a tank at each siege check, so after a call it holds only the last tank
	 * that reached one.
	 */
	public static int tankID = -1;
	/**
	 * Only 0, 1 and 2 select a branch; any other value leaves tanks with just the reaver and
	 * proximity-siege steps.
	 */
	public static int attackMode = 0;

	/**
	 * The Siege Siege Tanks method is responsible for direct control over the tanks.
	 * @param bwapi     A reference to the bwapi.
	 */
	public static void siegeSiegeTanks(ELLARO bwapi) {

		//********** SIEGE TANK **********//
		// Loop through own units.
		for (Unit unit : bwapi.getMyUnits()) {

			// Check if we have a siege tank.
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal() || unit.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal()) {

				// If several reavers are within range, the last one iterated is kept.
				int nearId = -1;

				// Loop through all visible enemies to detect near reaver.
				for (Unit e : bwapi.getEnemyUnits()) {

					// Check distance between tank and enemy.
					double dist2e = Math.sqrt(Math.pow(unit.getX() - e.getX(), 2) + Math.pow(unit.getY() - e.getY(), 2));

					// If enemy is a reaver, store its ID.
					if (dist2e < 32 * 12 && e.getTypeID() == UnitType.UnitTypes.Protoss_Reaver.ordinal()) {
						nearId = e.getID();
					}
					// 32 * 12 = 384 px (12 tiles); the check runs per enemy, so stop and siege can
					// be sent several times to one tank in a single call.
					if (dist2e < 32 * 12 && !(e.getTypeID() == UnitType.UnitTypes.Protoss_Observer.ordinal()) && !bwapi.getUnitType(e.getTypeID()).isFlyer()) {
						bwapi.stop(unit.getID());
						bwapi.siege(unit.getID());
					}
				}

				// Looks the reaver up again so the attack goes only to a unit that still exists
				// and is still a reaver.
				if (nearId != -1 && bwapi.getUnit(nearId) != null && bwapi.getUnit(nearId).getTypeID() == UnitType.UnitTypes.Protoss_Reaver.ordinal()) {
					bwapi.attack(unit.getID(), nearId);
				} else {
					// The tank recorded as ProblemManager.antiReaverTank is left out of the
					// attack-point logic.
					if (attackMode == 0 && !(unit.getID() == ProblemManager.antiReaverTank)) {
						if (UnitManagement.ownUnits.get(unit.getID()) != null) {

							// Tell it to move to attack position.
							if (UnitManagement.ownUnits.get(unit.getID()).get(5) == 0) {
								bwapi.attack(unit.getID(), MapManager.attackPoints.get(MovementManager.attackPointIndex).x, MapManager.attackPoints.get(MovementManager.attackPointIndex).y);
							}
						}

						// Race 2 gives 160 px (5 tiles); race 1 and every other value keep 128 px
						// (4 tiles).
						int range = 4 * 32;

						if (EnemyManager.race == 1) {
							range = 4 * 32;
						}
						if (EnemyManager.race == 2) {
							range = 5 * 32;
						}

						// Tank normal behavior.
						double dist2atp = Math.sqrt(Math.pow(unit.getX() - MapManager.attackPoints.get(MovementManager.attackPointIndex).x, 2) + Math.pow(unit.getY() - MapManager.attackPoints.get(MovementManager.attackPointIndex).y, 2));

						// Check if tank is near the expansion area.
						boolean near2exp = false;
						// True when expandTile.get(0) lies 0 to 3 tiles right and 0 to 2 tiles
						// below the tank's tile; e.g. a tank on tile (10,20) matches an expand
						// tile at (13,22) but not (14,20). The list must not be empty.
						if ((unit.getTileX() == MapManager.expandTile.get(0).x && unit.getTileY() == MapManager.expandTile.get(0).y) || (unit.getTileX() + 1 == MapManager.expandTile.get(0).x && unit.getTileY() == MapManager.expandTile.get(0).y) || (unit.getTileX() + 2 == MapManager.expandTile.get(0).x && unit.getTileY() == MapManager.expandTile.get(0).y)
								|| (unit.getTileX() + 3 == MapManager.expandTile.get(0).x && unit.getTileY() == MapManager.expandTile.get(0).y) || (unit.getTileX() == MapManager.expandTile.get(0).x && unit.getTileY() + 1 == MapManager.expandTile.get(0).y)
								|| (unit.getTileX() + 1 == MapManager.expandTile.get(0).x && unit.getTileY() + 1 == MapManager.expandTile.get(0).y) || (unit.getTileX() + 2 == MapManager.expandTile.get(0).x && unit.getTileY() + 1 == MapManager.expandTile.get(0).y)
								|| (unit.getTileX() + 3 == MapManager.expandTile.get(0).x && unit.getTileY() + 1 == MapManager.expandTile.get(0).y) || (unit.getTileX() == MapManager.expandTile.get(0).x && unit.getTileY() + 2 == MapManager.expandTile.get(0).y)
								|| (unit.getTileX() + 1 == MapManager.expandTile.get(0).x && unit.getTileY() + 2 == MapManager.expandTile.get(0).y) || (unit.getTileX() + 2 == MapManager.expandTile.get(0).x && unit.getTileY() + 2 == MapManager.expandTile.get(0).y)
								|| (unit.getTileX() + 3 == MapManager.expandTile.get(0).x && unit.getTileY() + 2 == MapManager.expandTile.get(0).y)) {
							near2exp = true;
						}
						if (dist2atp < range && !near2exp) {

							tankID = unit.getID();
							bwapi.stop(tankID);

							// Siege the tank.
							if (!unit.isSieged() && (UnitManagement.ownUnits.get(unit.getID()) == null || UnitManagement.ownUnits.get(unit.getID()).get(5) != 9)) {
								// Skipped when the tank's slot 5 holds 9; a tank with no ownUnits
								// entry is still sieged.
								bwapi.siege(unit.getID());
								bwapi.siege(tankID);
							}
						} else {
							// Stays true only when no ground non-observer enemy is within 384 px,
							// so a tank away from the attack point unsieges only when clear.
							boolean unsiege = true;
							for (Unit e : bwapi.getEnemyUnits()) {

								// Check distance between tank and enemy.
								double dist2e = Math.sqrt(Math.pow(unit.getX() - e.getX(), 2) + Math.pow(unit.getY() - e.getY(), 2));

								// If a ground enemy is close, keep the tank sieged.
								if (dist2e < 32 * 12 && !(e.getTypeID() == UnitType.UnitTypes.Protoss_Observer.ordinal()) && !bwapi.getUnitType(e.getTypeID()).isFlyer()) {
									unsiege = false;
									bwapi.stop(unit.getID());
									bwapi.siege(unit.getID());
								}
							}
							if (unsiege) {
								bwapi.unsiege(unit.getID());
							}
						}
					}
					if (attackMode == 1 || attackMode == 2) {

						// Tank normal behavior.
						double distance = 999999999;
						int enemyCount = 0;
						boolean staticDef = false;

						for (Unit enemyU : bwapi.getEnemyUnits()) {

							// Calculate distance between the tank and the enemy.
							double distance2test = Math.sqrt(Math.pow(unit.getX() - enemyU.getX(), 2) + Math.pow(unit.getY() - enemyU.getY(), 2));

							// Bunkers and sunken colonies count within 384 px, while a visible
							// photon cannon counts at any distance.
							if (distance2test < 32 * 12) {
								if (enemyU.getTypeID() == UnitType.UnitTypes.Terran_Bunker.ordinal() || enemyU.getTypeID() == UnitType.UnitTypes.Zerg_Sunken_Colony.ordinal()) {
									staticDef = true;
								}
							}

							if (enemyU.getTypeID() == UnitType.UnitTypes.Protoss_Photon_Cannon.ordinal()) {
								staticDef = true;
							}

							// Counts enemies, flyers included, within 448 px (14 tiles).
							if (distance2test < 32 * 14) {
								enemyCount++;
							}

							// Only ground enemies lower the distance, so distance ends as the
							// nearest ground enemy or stays at its start value.
							if (distance2test < distance) {
								if (!bwapi.getUnitType(enemyU.getTypeID()).isFlyer()) {
									distance = distance2test;
								}
							}
						}

						if (distance < 32 * 14) {
							tankID = unit.getID();

							if (!unit.isSieged() && (enemyCount > 0 || staticDef)) {
								bwapi.stop(tankID);
								bwapi.siege(unit.getID());
								bwapi.siege(tankID);
							}
						}

						// With no tank spots this stays at 999999, which passes the spot test
						// below.
						double distance2tankspot = 999999.0;

						if (UnitManagement.tankSpots.size() > 0) {
							for (Point p : UnitManagement.tankSpots) {
								double distance2test = Math.sqrt(Math.pow(unit.getX() - p.x, 2) + Math.pow(unit.getY() - p.y, 2));

								if (distance2test < distance2tankspot) {
									distance2tankspot = distance2test;
								}
							}
						}

						// Unsieges when the nearest ground enemy is beyond 384 px and no tank spot
						// is within 576 px; e.g. enemy at 400 px and nearest spot at 600 px
						// unsieges, but a spot at 500 px keeps the tank sieged.
						if (unit.isSieged() && distance > 32 * 12 && distance2tankspot >= 32 * 18) {
							bwapi.unsiege(unit.getID());
						}

					}
				}
			}
		}
	}
}
