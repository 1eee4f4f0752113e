/*
 * Issues movement and attack orders to the player's army each time its methods are called,
 * steering units along the ordered waypoint list MapManager.attackPoints and toward a tank leader,
 * a bunker or a choke point. State is kept in public static fields shared with UnitManagement,
 * TankMicro, MapManager and BuildManager. Each unit's list in UnitManagement.ownUnits holds its
 * own waypoint index at entry 2, a target unit id at entry 1 and an order flag at entry 5. Units
 * whose entry 5 is above 1 are left out of path movement and leader selection. attackAlongPath and
 * defendAlongPath refresh the leaders before reading tankLeaderId, while getNextAttackPoint needs
 * leaderId to point at a live unit. Distances are Euclidean, in the same units as Unit.getX and
 * getY, where one map tile spans 32.
 */
package ellaro.myClient.util;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import ellaro.ELLARO;
import ellaro.model.BaseLocation;
import ellaro.model.Player;
import ellaro.model.Unit;
import ellaro.myClient.micro.GeneralMicro;
import ellaro.myClient.micro.TankMicro;
import ellaro.myClient.micro.WraithMicro;
import ellaro.myClient.model.UnitManagement;
import ellaro.types.UnitType;

public class MovementManager {
	/**
	 * Marine ids already ordered into a bunker by sendUnitsInBunker; entries are only added here,
	 * so that method sends each marine at most once.
	 */
	public static ArrayList<Integer> bunkerUnitIds = new ArrayList<Integer>();
	/**
	 * Ids of marines sent by scoutAllBases, appended without a duplicate check, so repeated calls
	 * can list one marine more than once.
	 */
	public static ArrayList<Integer> scoutingUnits = new ArrayList<Integer>();
	/**
	 * Target of attackAll, which reads its x and y directly, so it must be set before attackAll
	 * runs.
	 */
	public static Point enemyBase1;
	public static Point attackOnLeader = new Point();
	/**
	 * Shared waypoint index used to pick the troop leader; updateAttackPointIndex only raises it,
	 * while getNextAttackPoint can move it either way.
	 */
	public static int attackPointIndex = 0;
	/**
	 * Ceiling for per-unit waypoint advance in defendAlongPath: a unit's entry 2 only increases
	 * while it is below this value.
	 */
	public static int defendPointIndex = 0;
	/**
	 * Equals 1 while holding position: sendUnitsToChokePoint acts only at 1, getNextAttackPoint
	 * re-picks the index only when it is not 1, and attackAll sets it to 0.
	 */
	public static int defense = 1;
	/**
	 * Unit id chosen by assignTroopLeader; -1 until the first choice.
	 */
	public static int leaderId = -1;
	public static int marineLeaderId = -1;
	/**
	 * Unit id chosen by assignTankLeader; callers null-check bwapi.getUnit(tankLeaderId) before
	 * reading its position.
	 */
	public static int tankLeaderId = -1;
	/**
	 * Running results of the two leader searches; each keeps its previous value when a search
	 * finds no candidate.
	 */
	public static int nearestUnitToEnemyBase = -1;
	public static int nearestTankToEnemyBase = -1;
	public static int priority = 0;
	public static int baseNumber = 0;
	/**
	 * Row counter for scoutAir: each turn sends the vessel to y = 320 * airScoutLine and then
	 * increments it.
	 */
	public static int airScoutLine = 0;
	/**
	 * True until scoutAir has sent a vessel to its start position.
	 */
	public static boolean initAirScout = true;
	/**
	 * scoutAir turns a vessel only while this is above 1000 and resets it to 0 after each turn.
	 */
	public static int framesSinceLastCheck = 200;
	public static int stopTimerForLeader = 0;
	public static int attackMode = 0;
	public static int leaderStopSecs = 0;
	/**
	 * Supply weight counted around the unit last checked by checkUnitsBehindUnitForStopOrder.
	 */
	public static int leaderSupply = 0;

	/**
	 * Raises attackPointIndex to the highest entry 2 among own units that still exist and never
	 * lowers it, so the troop leader's target follows the most advanced unit.
	 */
	public static void updateAttackPointIndex(ELLARO bwapi) {
		for (int key : UnitManagement.ownUnits.keySet()) {

			// Dead units can keep their ownUnits entries; skipping them keeps a dead unit's index
			// from counting.
			if (bwapi.getUnit(key) == null) continue;

			if (
					UnitManagement.ownUnits.get(key).get(2) > attackPointIndex
					) {
				attackPointIndex = UnitManagement.ownUnits.get(key).get(2);
			}
		}
	}

	/**
	 * Switches to attack mode and sends every vulture and tank-mode siege tank at enemyBase1,
	 * unless a photon cannon is within 320 of it.
	 */
	public static void attackAll(ELLARO bwapi) {
		TankMicro.attackMode = 1;
		MovementManager.defense = 0;

		for (Unit unit : bwapi.getMyUnits()) {
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Vulture.ordinal() ||
					unit.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode
							.ordinal()) {
				// Stays at this sentinel when no cannon is seen, which is above 320, so the unit
				// attacks enemyBase1.
				double distance = 999999999;
				Unit nearestEnemy = null;

				for (Unit enemyU : bwapi.getEnemyUnits()) {
					if (enemyU.getTypeID() == UnitType.UnitTypes.Protoss_Photon_Cannon
							.ordinal()) {
						double distance2test = Math.sqrt(
								Math.pow(unit.getX() - enemyU.getX(), 2)
										+
										(Math.pow(unit.getY() - enemyU.getY(), 2)));

						if (distance2test < distance) {
							distance = distance2test;
							nearestEnemy = enemyU;
						}
					}
				}
				// A tank 400 from its nearest cannon attack-moves to the base; at 250 it is
				// stopped instead.
				if (distance  >= 320) {
					bwapi.attack(unit.getID(), enemyBase1.x, enemyBase1.y);
				} else {
					if (nearestEnemy.getTypeID() ==
							UnitType.UnitTypes.Protoss_Photon_Cannon
									.ordinal() && !(unit.getTypeID()
																					  ==
																					  UnitType.UnitTypes.Terran_Wraith
																							  .ordinal())) {
						bwapi.stop(unit.getID());
					}
				}
			}
		}
	}

	/**
	 * Per-unit pass that advances each unit's own waypoint, refreshes both leaders and then issues
	 * several orders in sequence, so a later branch can replace an earlier order for the same unit
	 * in the same pass.
	 */
	public static void attackAlongPath(ELLARO bwapi) {
		for (Unit u : bwapi.getMyUnits()) {

			if (u.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal()) continue;

			// Units without an ownUnits entry have no waypoint index and are skipped.
			if (UnitManagement.ownUnits.get(u.getID()) == null) continue;

			// Entry 5 above 1 marks units set aside by other methods, such as bunkered marines and
			// scouting vessels.
			if (
					UnitManagement.ownUnits.get(u.getID()).get(5) > 1
					) continue;

			if (
					WraithMicro.defWraiths.contains(u.getID())
					) continue;

			// Target is the waypoint at this unit's own index (entry 2), not the shared
			// attackPointIndex.
			int x = MapManager.attackPoints
					.get(UnitManagement.ownUnits.get(u.getID()).get(2)).x;
			int y = MapManager.attackPoints
					.get(UnitManagement.ownUnits.get(u.getID()).get(2)).y;

			double distance = Math.sqrt(
					Math.pow(u.getX() - x, 2)
							+
							(Math.pow(u.getY() - y, 2)));

			// Within 160 of its waypoint a unit moves on to the next one if there is one; with 5
			// points, a unit at index 4 stays there.
			if (distance < 160 &&
					MapManager.attackPoints.size() >
							UnitManagement.ownUnits.get(u.getID()).get(2) + 1) {
				UnitManagement.ownUnits.get(u.getID())
						.set(2, UnitManagement.ownUnits.get(u.getID()).get(2) + 1);
			}

			// True when too little army is near this unit; a unit near the leader is then held
			// back on the tank leader below.
			boolean stop = checkUnitsBehindUnitForStopOrder(bwapi, u.getID());

			// Leaders are recomputed for every unit in the loop, so tankLeaderId is current when
			// read below.
			assignTroopLeader(bwapi);
			assignTankLeader(bwapi);

			Unit leader = bwapi.getUnit(leaderId);
			Unit tankLeader = bwapi.getUnit(tankLeaderId);

			double distanceToLeader = 999999;
			// leader is null when leaderId names no live unit; the catch leaves the distance far
			// above 128, so the hold-back branch is not taken.
			try {
				distanceToLeader = Math.sqrt(
						Math.pow(u.getX() - leader.getX(), 2)
								+
								(Math.pow(u.getY() - leader.getY(), 2)));
			} catch (Exception e) {
				distanceToLeader = 999999;
			}

			double distance2cannon = 999999;
			boolean passToStutter = false;

			// One pass over enemies finds the nearest cannon, sunken colony or bunker, and marks
			// units left to their own micro: a vulture with any enemy within 288, or a goliath
			// once the nearest defense so far is within 384.
			for (Unit enemyU : bwapi.getEnemyUnits()) {
				if (enemyU.getTypeID() ==
						UnitType.UnitTypes.Protoss_Photon_Cannon
								.ordinal() ||
						enemyU.getTypeID() ==
						UnitType.UnitTypes.Zerg_Sunken_Colony
						   .ordinal()
						||
						enemyU.getTypeID() ==
						UnitType.UnitTypes.Terran_Bunker
						   .ordinal()
						) {
					double distance2test = Math.sqrt(
							Math.pow(u.getX() - enemyU.getX(), 2)
									+
									(Math.pow(u.getY() - enemyU.getY(), 2)));

					if (distance2test < distance2cannon) {
						distance2cannon = distance2test;
					}
				}

				double distance2test2 = Math.sqrt(
						Math.pow(u.getX() - enemyU.getX(), 2)
								+
								(Math.pow(u.getY() - enemyU.getY(), 2)));

				if (distance2test2 < 288) {
					if (u.getTypeID() ==
							UnitType.UnitTypes.Terran_Vulture.ordinal()) {
						passToStutter = true;
					}
				}

				if (distance2cannon < 384) {
					if (u.getTypeID() ==
							UnitType.UnitTypes.Terran_Goliath.ordinal()) {
						passToStutter = true;
					}
				}
			}

			// Nearest point in UnitManagement.tankSpots; it stays at 999999 when the list is
			// empty, so no tank-spot rule applies.
			double distance2tank = 999999;

			for (Point p : UnitManagement.tankSpots) {
				double distance2test = Math.sqrt(
						Math.pow(u.getX() - p.x, 2)
								+
								(Math.pow(u.getY() - p.y, 2)));

				if (distance2test < distance2tank) {
					distance2tank = distance2test;
				}
			}

			boolean blockMovement = false;
			// Ground units within 576 of a tank spot gather on the tank leader, and blockMovement
			// makes the path order below aim at the leader as well.
			if (distance2tank <= 576 && !(u.getTypeID() ==
					UnitType.UnitTypes.Terran_Wraith
							.ordinal())
					&& !(u.getTypeID() ==
					UnitType.UnitTypes.Terran_Valkyrie
							.ordinal()) && bwapi.getUnit(tankLeaderId) != null && !passToStutter) {
				bwapi.attack(u.getID(),
						bwapi.getUnit(tankLeaderId).getX(),
						bwapi.getUnit(tankLeaderId).getY());
				bwapi.siege(u.getID());
				blockMovement = true;
			}

			// Within 384 of an enemy static defense, and with at least one tank owned, units stop
			// and siege instead of walking into range.
			if (distance2cannon <= 384 && !(u.getTypeID() ==
			                                UnitType.UnitTypes.Terran_Valkyrie
											        .ordinal())
										   && !passToStutter && UnitManagement.tankCount > 0) {
				bwapi.stop(u.getID());
				bwapi.siege(u.getID());
				blockMovement = true;
			}

			// Ground units other than vessels, wraiths and valkyries either follow their waypoint
			// or gather on the tank leader, and only while a tank leader is alive.
			if (!(u.getTypeID() ==
				  UnitType.UnitTypes.Terran_Science_Vessel
						  .ordinal())
							 &&
				!(u.getTypeID() ==
				  UnitType.UnitTypes.Terran_Wraith
					  .ordinal())
							 &&
				!(u.getTypeID() ==
				  UnitType.UnitTypes.Terran_Valkyrie
						  .ordinal())
							 &&
				bwapi.getUnit(tankLeaderId) != null && !passToStutter
				) {

				// With stop true and the leader 100 away, the unit attacks toward the tank leader;
				// at 200 away it continues to its waypoint.
				if ((stop && distanceToLeader <= 128) || blockMovement) {
					bwapi.attack(u.getID(),
							bwapi.getUnit(tankLeaderId).getX(),
							bwapi.getUnit(tankLeaderId).getY());
				} else {
					bwapi.attack(u.getID(), x, y);
				}
				}

				// Vessels, ghosts and valkyries stay around the tank leader: during weapon
				// cooldown they move to a random spot, and when ready they attack toward the
				// leader again.
				if ((u.getTypeID() ==
					 UnitType.UnitTypes.Terran_Science_Vessel
							 .ordinal()
								|| u.getTypeID() ==
								   UnitType.UnitTypes.Terran_Ghost
										   .ordinal()
										  || u.getTypeID() ==
										     UnitType.UnitTypes.Terran_Valkyrie
											     .ordinal()
										 )
									 && tankLeader != null && bwapi.getUnit(tankLeader.getID()) != null
									 ) {
					if (u.getAirWeaponCooldown() > 0 && !u.isAttackFrame()) {
						double dist2eR = 999999;
						int randWidth = 1;
						int randHeight = 1;
						double dist2hR = 999999;

						// Both distances start equal, so at least one spot is drawn; drawing
						// repeats until the spot is nearer home than the enemy base.
						while (dist2hR >= dist2eR) {
							Random r = new Random();
							// Map width and height are in tiles; times 32 gives the range of unit
							// coordinates.
							randWidth = r.nextInt(
									MapManager.map.getWidth() * 32);
							randHeight = r.nextInt(
									MapManager.map.getHeight() * 32);

							dist2hR = Math.sqrt(Math.pow(
									MapManager.homePosX - randWidth, 2) +
												Math.pow(
														MapManager.homePosY -
														randHeight, 2));
							dist2eR = Math.sqrt(Math.pow(
									MapManager.enemyBase.x - randWidth, 2) +
													Math.pow(
															MapManager.enemyBase.y -
															randHeight, 2));
						}

						bwapi.move(u.getID(), randWidth, randHeight);
					}

					if (!u.isAttackFrame() && u.getAirWeaponCooldown() == 0) {
						bwapi.attack(u.getID(),
								bwapi.getUnit(tankLeaderId).getX(),
								bwapi.getUnit(tankLeaderId).getY());
					}
				}

				// getSupplyUsed counts half units, so 396 halves to 198; that, or frame 40000 with
				// raw supply above 180, starts the final push for every unit except SCVs and
				// vessels.
				if ((bwapi.getSelf().getSupplyUsed() / 2 >= 198 || (bwapi
						.getFrameCount() > 40000 && bwapi.getSelf()
						                                 .getSupplyUsed()
															> 180))
									&& !(u.getTypeID() ==
						          UnitType.UnitTypes.Terran_SCV
								          .ordinal())
								        && !(u.getTypeID() ==
				                           UnitType.UnitTypes.Terran_Science_Vessel
						                       .ordinal())
					) {

					// Only between frames 40000 and 41000 do sieged tanks choose to unsiege; a
					// ground enemy within 384 keeps them sieged.
					if (u.getTypeID() ==
						UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode
								.ordinal()
								&& u.isSieged() && bwapi.getFrameCount() >
								40000 && bwapi.getFrameCount() < 41000
						   ) {

						boolean dontUnsiege = false;

						// Flying enemies are ignored, so air units alone never keep a tank sieged.
						for (Unit e : bwapi.getEnemyUnits()) {
							double dist2t = Math.sqrt(
									Math.pow(u.getX() - e.getX(), 2)
											+ Math.pow(u.getY() - e.getY(), 2));

							if (dist2t <= 384 &&
									!bwapi
											.getUnitType(e.getTypeID())
											.isFlyer()) {
								dontUnsiege = true;
							}
						}

						if (dontUnsiege) {
							if (!u.isSieged()) {
								bwapi.siege(u.getID());
							}
						} else {
							bwapi.unsiege(u.getID());
							}
						}

						// scoutAir runs once for each unit that reaches this branch in the pass.
						scoutAir(bwapi);

						// attackAll sets TankMicro.attackMode to 1; the final push sets 2.
						TankMicro.attackMode = 2;

						// Units not already attacking head for the first known enemy building; the
						// size check avoids reading an empty list.
						if (!u.isAttacking()
								&& UnitManagement.enemyBuildingPoints
								.size() > 0) {
							bwapi.attack(u.getID(),
									UnitManagement.enemyBuildingPoints.get(0).x,
									UnitManagement.enemyBuildingPoints.get(0).y);
						}
					}

				// Under 480 from a tank spot, ground units are moved rather than attack-moved onto
				// the tank leader, replacing the path order given above.
				if (distance2tank < 480
						                            && bwapi.getUnit(tankLeaderId) != null && !(u.getTypeID() ==
				                                                               UnitType.UnitTypes.Terran_Wraith
						                                                           .ordinal())
																&& !passToStutter
																&& !(u
																				 .getTypeID() ==
												                                   UnitType.UnitTypes.Terran_Valkyrie
														                                   .ordinal())

					) {
					bwapi.move(u.getID(),
							bwapi.getUnit(tankLeaderId).getX(),
							bwapi.getUnit(tankLeaderId).getY());

				}
			}
		}

		/**
		 * Holds the army along the path up to defendPointIndex: marines go to a bunker, support
		 * units stay near the tank leader and ground units stop near photon cannons.
		 */
		public static void defendAlongPath(ELLARO bwapi) {
			for (Unit u : bwapi.getMyUnits()) {

				if (UnitManagement.specialOrderIds.contains(u.getID()))
					continue;

				if (u.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal())
					continue;

				if (UnitManagement.ownUnits.get(u.getID()) == null) continue;

				if (
						UnitManagement.ownUnits.get(u.getID()).get(5) > 1
						) continue;

				if (
						u.getTypeID() ==
						UnitType.UnitTypes.Terran_Wraith.ordinal()
						) {
					continue;
				}

				// Against opponents whose name contains either listed string, marines are left out
				// of this method entirely.
				if (bwapi.getEnemies().get(0).getName().contains("Laptop") ||
						bwapi.getEnemies().get(0).getName().contains("Ivan Horak")) {
					if (u.getTypeID() ==
							UnitType.UnitTypes.Terran_Marine.ordinal()) {
						continue;
					}
				}

				int x = MapManager.attackPoints
						.get(UnitManagement.ownUnits.get(u.getID()).get(2)).x;
				int y = MapManager.attackPoints
						.get(UnitManagement.ownUnits.get(u.getID()).get(2)).y;

				// Marines aim at a bunker instead of a waypoint; with several bunkers, the last
				// one listed by getMyUnits is used.
				if (u.getTypeID() ==
						UnitType.UnitTypes.Terran_Marine.ordinal() &&
						!bwapi.getEnemies().get(0).getName().contains("Ivan Horak")) {
					for (Unit bunker : bwapi.getMyUnits()) {
						if (bunker.getTypeID() ==
								UnitType.UnitTypes.Terran_Bunker.ordinal()) {
							x = bunker.getX();
							y = bunker.getY();
						}
					}
				}

				assignTankLeader(bwapi);

				double distance = Math.sqrt(
						Math.pow(u.getX() - x, 2)
								+
								(Math.pow(u.getY() - y, 2)));

				// Waypoints advance only while below defendPointIndex; with defendPointIndex 2 a
				// unit goes 0, 1, 2 and no further.
				if (distance < 160 &&
						UnitManagement.ownUnits.get(u.getID()).get(2) <
								defendPointIndex
						) {
					UnitManagement.ownUnits.get(u.getID())
							.set(2, UnitManagement.ownUnits.get(u.getID()).get
							(2) + 1);
				}

				double distance2cannon = 999999;

				// Only photon cannons count as defenses here, unlike attackAlongPath.
				for (Unit enemyU : bwapi.getEnemyUnits()) {
					if (enemyU.getTypeID() ==
							UnitType.UnitTypes.Protoss_Photon_Cannon
									.ordinal()) {
						double distance2test = Math.sqrt(
								Math.pow(u.getX() - enemyU.getX(), 2)
										+
										(Math.pow(u.getY() - enemyU.getY(), 2)));

						if (distance2test < distance2cannon) {
							distance2cannon = distance2test;
						}
					}
				}

				double distance2tank = 999999;

				for (Point p : UnitManagement.tankSpots) {
					double distance2test = Math.sqrt(
							Math.pow(u.getX() - p.x, 2)
									+
									(Math.pow(u.getY() - p.y, 2)));

					if (distance2test < distance2tank) {
						distance2tank = distance2test;
					}
				}

				assignTankLeader(bwapi);

				//Science vessels and others
				if (bwapi.getUnit(tankLeaderId) != null && (u.getTypeID() ==
						UnitType.UnitTypes.Terran_Science_Vessel.ordinal()
						|| u.getTypeID() ==
								UnitType.UnitTypes.Terran_Ghost.ordinal() ||
						u.getTypeID() ==
								UnitType.UnitTypes.Terran_Valkyrie.ordinal())) {
					// Support units attack toward the tank leader unless a cannon is within 448;
					// then they move to position (1,1).
					if (distance2cannon > 448) {
						bwapi.attack(u.getID(),
								bwapi.getUnit(tankLeaderId).getX(),
								bwapi.getUnit(tankLeaderId).getY());
					} else {
						bwapi.move(u.getID(), 1, 1);
					}
				}

				// Ground units near a tank spot and within 320 of a cannon gather on the tank
				// leader.
				if (distance2tank < 576
						                                                         &&
						bwapi.getUnit(tankLeaderId) != null && distance2cannon <= 320 && !(u
																				.getTypeID
																				() ==
												                UnitType.UnitTypes.Terran_Wraith
														                .ordinal()) && !(u.getTypeID() ==
				                                                                                                                                                                                                                 UnitType.UnitTypes.Terran_Valkyrie
						                                                                                                            .ordinal())
																																)
				{
					bwapi.attack(u.getID(),
							bwapi.getUnit(tankLeaderId).getX(),
							bwapi.getUnit(tankLeaderId).getY());

				}

				//Valkyries
				if (u.getTypeID() == UnitType.UnitTypes.Terran_Valkyrie
						                     .ordinal()) {
					// Valkyries already got an order above with the 448 threshold; this later
					// order replaces it, so a cannon between 352 and 448 away still means attack
					// for them.
					if (distance2cannon > 352) {
						if (bwapi.getUnit(tankLeaderId) != null) {
							bwapi.attack(u.getID(),
									bwapi.getUnit(tankLeaderId).getX(),
									bwapi.getUnit(tankLeaderId).getY());
						}
					} else {
						bwapi.move(u.getID(), 1, 1);
						}
					}

					// Ground units within 320 of a cannon are stopped, which replaces the gather
					// order issued just above.
					if (distance2cannon <= 320 && !(u.getTypeID() ==
					                                UnitType.UnitTypes.Terran_Wraith
							                                .ordinal()) && !(u.getTypeID() ==
											                                  UnitType.UnitTypes.Terran_Valkyrie
													                                  .ordinal()
								                                             )
						) {
						bwapi.stop(u.getID());
					}

					// Ground units more than 576 from every tank spot go on to their waypoint, or
					// to the bunker for marines; coming after the stop, this can re-send a unit
					// near a cannon.
					if (!(u.getTypeID() ==
						  UnitType.UnitTypes.Terran_Science_Vessel
								  .ordinal()) &&
						!(u.getTypeID() ==
						  UnitType.UnitTypes.Terran_Wraith
								  .ordinal()) &&
						!(u.getTypeID() ==
						  UnitType.UnitTypes.Terran_Valkyrie
								  .ordinal()) &&
						!(u.getTypeID() ==
						  UnitType.UnitTypes.Terran_Ghost
								  .ordinal()) && distance2tank > 576
						) {

						bwapi.attack(u.getID(), x, y);
					}
				}
			}

			/**
			 * While defense is 1, idle combat units go to the nearest choke point when there are
			 * no bunkers, or to UnitManagement.bunkerID when there is one.
			 */
			public static void sendUnitsToChokePoint(ELLARO bwapi) {
				if (defense == 1) {
					for (Unit unit : bwapi.getMyUnits()) {
						if (unit.getTypeID() ==
								UnitType.UnitTypes.Terran_SCV.ordinal() || unit
								                                                   .getTypeID
								                                                   () ==
														                                   UnitType.UnitTypes.Terran_Wraith
																                                     .ordinal()
																                     || unit
				                                                                           .getTypeID
				                                                                           () ==
				                                                                           UnitType.UnitTypes.Terran_Science_Vessel
						                                                                       .ordinal()
																																						 )
														   continue;

														   // Units with 500 or more hit points are left where
														   // they are.
														   if (unit.getHitPoints() >= 500) continue;

															if (UnitManagement
																				   .specialOrderIds
																		    .contains(unit.getID()))
							continue;

						if (unit.isIdle() && !unit.isAttackFrame()
								&& UnitManagement.bunkerCount == 0
								) {
							bwapi.attack(
									unit.getID(),
									MapManager.nearestChokePoint.x,
									MapManager.nearestChokePoint.y);
						}

						// bunkerID must be listed in UnitManagement.unitIds before its position is
						// read.
						if (unit.isIdle() && !unit.isAttackFrame()
								&& UnitManagement.bunkerCount != 0
								&& UnitManagement.bunkerID != -1
								&&
								UnitManagement.unitIds
										.contains(UnitManagement.bunkerID)
								) {
							bwapi.attack(unit.getID(),
									bwapi.getUnit(UnitManagement.bunkerID)
											.getX(),
									bwapi.getUnit(UnitManagement.bunkerID)
											.getY());
						}
					}
				}
			}

	/**
	 * Sends up to 8 marines to attack-move to base location bn and records them in scoutingUnits;
	 * bn must be a valid index into getBaseLocations.
	 */
	public static void scoutAllBases(ELLARO bwapi, int bn) {
		int marine2scout = 8;

		for (Unit unit : bwapi.getMyUnits()) {
			// Against an opponent whose name contains the listed string, no marine is sent.
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Marine.ordinal() &&
					!bwapi.getEnemies().get(0).getName().contains("Ivan Horak")) {
				if (marine2scout > 0) {
					marine2scout--;
					scoutingUnits.add(unit.getID());
					bwapi.attack(unit.getID(),
							MapManager.map.getBaseLocations().get(bn).getX(),
							MapManager.map.getBaseLocations().get(bn).getY());
				}
			}
		}
	}

	/**
	 * Orders up to 4 marines per call that are not yet in bunkerUnitIds to load into
	 * UnitManagement.bunkerID.
	 */
	public static void sendUnitsInBunker(ELLARO bwapi, int bunkerID) {
		int unitsInBunkerCount = 0;
		for (Unit unit : bwapi.getMyUnits()) {
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Marine.ordinal()) {
				if (unitsInBunkerCount < 4) {
					if (!MovementManager.bunkerUnitIds.contains(unit.getID())) {
						bwapi.load(UnitManagement.bunkerID, unit.getID());
						MovementManager.bunkerUnitIds.add(unit.getID());
						unitsInBunkerCount++;
						// Counts load orders issued, one per marine added above.
						UnitManagement.unitsInBunker++;
					}
				}
			}
		}
	}

	/**
	 * Stops the troop leader, but only while it is still among own units.
	 */
	public static void stopLeader(ELLARO bwapi, int seconds) {
		for (Unit unit : bwapi.getMyUnits()) {
			if (unit.getID() == leaderId) {
				bwapi.stop(leaderId);
			}
		}
	}

	/**
	 * For each bunker holding fewer than 4 units, orders the nearest unloaded marine inside; one
	 * marine per bunker per call.
	 */
	public static void forceUnitsInBunker(ELLARO bwapi) {
		for (Unit u : bwapi.getMyUnits()) {
			if (
					u.getTypeID() == UnitType.UnitTypes.Terran_Bunker.ordinal()
					&& u.getNumLoadedUnits() < 4
					) {
				double distance = 999999;
				int nearestId = -1;
				for (Unit w : bwapi.getMyUnits()) {
					if (
							w.getTypeID() ==
							UnitType.UnitTypes.Terran_Marine
									.ordinal() && !w.isLoaded()
							) {
						double distance2test =
								Math.sqrt(
										Math.pow(u.getX() - w.getX(), 2)
												+
												(Math.pow(u.getY() - w
														.getY(), 2)));

						if (distance2test < distance) {
							distance = distance2test;
							nearestId = w.getID();
						}
					}
				}
				bwapi.load(u.getID(), nearestId);

				// Setting entry 5 to 3 makes attackAlongPath, defendAlongPath and
				// assignTroopLeader skip this marine.
				if (UnitManagement.ownUnits.get(nearestId) != null) {
					UnitManagement.ownUnits.get(nearestId).set(5, 3);
				}
			}
		}
	}

	/**
	 * Sweeps each science vessel across the map in rows 320 apart: first to (160,160), then, each
	 * time it reaches a side band and more than 1000 frames have passed, to the opposite side one
	 * row lower.
	 */
	public static void scoutAir(ELLARO bwapi) {
		for (Unit unit : bwapi.getMyUnits()) {
			if (
					unit.getTypeID() ==
					UnitType.UnitTypes.Terran_Science_Vessel.ordinal()) {
				// Entry 5 of 99 keeps the vessel out of path movement; the vessel must already
				// have an ownUnits entry.
				UnitManagement.ownUnits.get(unit.getID()).set(5, 99);
				if (initAirScout) {
					bwapi.move(unit.getID(), 160, 160);
					initAirScout = false;
					framesSinceLastCheck = 0;
				}
				// Left band is x up to 320; on a 128-tile map, 4096 wide, a right turn targets x =
				// 3776.
				if (unit.getX() <= 320 && framesSinceLastCheck > 1000) {
					bwapi.move(unit.getID(),
							MapManager.map.getWidth() * 32 - 320,
							320 *
									airScoutLine);

					System.out.println("send right: " + airScoutLine);
					airScoutLine++;
					framesSinceLastCheck = 0;
				}
				if (unit.getX() >= MapManager.map.getWidth() * 32 - 320 &&
						framesSinceLastCheck > 1000) {
					bwapi.move(unit.getID(), 320, 320 * airScoutLine);

					System.out.println(
							"send left: " + airScoutLine + " position: " +
									unit.getX() + " " +
									MapManager.map.getWidth());

					airScoutLine++;
					framesSinceLastCheck = 0;
				}
			}
		}
	}

	/**
	 * Chooses the completed siege tank, in either mode, nearest the last attack point; with no
	 * tanks counted, marines compete too. attackPoints must not be empty.
	 */
	public static void assignTankLeader(ELLARO bwapi) {
		double distance = 99999999;
		for (Unit unit : bwapi.getMyUnits()) {
			if (
					(unit.getTypeID() ==
					 UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode
							 .ordinal()
								|| unit.getTypeID() ==
								   UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode
										   .ordinal()
								  ) &&
					unit.isCompleted()) {
				double distance2test = Math.sqrt(
						Math.pow(
								unit.getX() -
								MapManager.attackPoints
										.get(MapManager.attackPoints.size() -
												1).x, 2)
								+
								(Math.pow(unit.getY() -
										  MapManager.attackPoints
												  .get(MapManager.attackPoints
														               .size() - 1)
												  .y, 2)));
				if (distance2test < distance) {
					distance = distance2test;
					nearestTankToEnemyBase = unit.getID();
				}
			}
			//Without tanks, marines can lead as well
			if (UnitManagement.tankCount == 0 && (unit.getTypeID() ==
					UnitType.UnitTypes.Terran_Marine.ordinal() || unit.getTypeID() ==
					UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode
							.ordinal()) && unit.isCompleted()) {
				double distance2test = Math.sqrt(
						Math.pow(unit.getX() - MapManager.attackPoints
								.get(MapManager.attackPoints.size() -
										1).x, 2)
								+
								(Math.pow(unit.getY() - MapManager.attackPoints
										.get(MapManager.attackPoints
												.size() - 1)
										.y, 2)));
				if (distance2test < distance) {
					distance = distance2test;
					nearestTankToEnemyBase = unit.getID();
				}
			}
		}
		// With no candidate this keeps the previous choice, which may be a dead unit, so callers
		// null-check getUnit.
		tankLeaderId = nearestTankToEnemyBase;
	}

	/**
	 * Chooses the unit nearest waypoint attackPointIndex among eligible ground units, skipping
	 * units with entry 5 above 1, spider mines, wraiths, SCVs, vessels and units starting with 500
	 * or more hit points.
	 */
	public static void assignTroopLeader(ELLARO bwapi) {
		double distance = 99999999;
		for (Unit unit : bwapi.getMyUnits()) {
			if (UnitManagement.ownUnits.get(unit.getID()) == null)
				continue;

			if (
					UnitManagement.ownUnits.get(unit.getID()).get(5) > 1
					) continue;

                        if (unit.getTypeID() ==
                        UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal())
				continue;

			if (
					unit.getTypeID() ==
					UnitType.UnitTypes.Terran_Wraith.ordinal()
					) continue;

			if (unit.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal())
				continue;

			if (unit.getTypeID() ==
					UnitType.UnitTypes.Terran_Science_Vessel.ordinal())
				continue;

                        if (unit.getInitialHitPoints() >= 500) continue;

			double distance2test = Math.sqrt(
					Math.pow(
							unit.getX() -
							MapManager.attackPoints
									.get(attackPointIndex).x, 2)
							+
							(Math.pow(unit.getY() -
									  MapManager.attackPoints
											  .get
											          (attackPointIndex).y,
									2)));
			if (distance2test < distance) {
				distance = distance2test;
				nearestUnitToEnemyBase = unit.getID();
			}
		}
		leaderId = nearestUnitToEnemyBase;
	}

	/**
	 * Adds up the supply weights of own units within 480 of unitId, the unit itself included.
	 * Returns true (hold back) when the sum is below 70% of non-worker supply. Supply 120 halves
	 * to 60; minus 20 workers gives 40, and 40 * 0.7 = 28, so a sum of 25 holds back.
	 */
	public static boolean checkUnitsBehindUnitForStopOrder(ELLARO bwapi,
	                                                       int unitId) {
		int armySupply = 0;

		// For opponents whose name contains either listed string, units never hold back.
		if (bwapi.getEnemies().get(0).getName().contains("Ivan Horak") ||
				bwapi.getEnemies().get(0).getName().contains("Laptop")) {
			return false;
		}

		for (Unit unit : bwapi.getMyUnits()) {
			double distance =
					Math.sqrt(
							Math.pow(unit.getX() - bwapi.getUnit(unitId).getX(),
									2)
									+
									(Math.pow(unit.getY() - bwapi.getUnit
											(unitId).getY(), 2)));
			int maxDistance = 480;

			if (distance < maxDistance) {
				if (unit.getTypeID() ==
						UnitType.UnitTypes.Terran_Marine.ordinal()) {
					armySupply++;
				}
				if (unit.getTypeID() ==
						UnitType.UnitTypes.Terran_Medic.ordinal()) {
					armySupply++;
				}
				if (unit.getTypeID() ==
						UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode
								.ordinal() || unit.getTypeID() ==
						UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode
								.ordinal()) {
					armySupply += 2;
				}
				if (unit.getTypeID() ==
						UnitType.UnitTypes.Terran_Vulture.ordinal()) {
					armySupply += 2;
				}
				if (unit.getTypeID() ==
						UnitType.UnitTypes.Terran_Ghost.ordinal()) {
					armySupply++;
				}
				if (unit.getTypeID() ==
						UnitType.UnitTypes.Terran_Goliath.ordinal()) {
					armySupply += 2;
				}
				if (unit.getTypeID() ==
						UnitType.UnitTypes.Terran_Science_Vessel.ordinal()) {
					armySupply += 2;
				}
				if (unit.getTypeID() ==
						UnitType.UnitTypes.Terran_Battlecruiser.ordinal()) {
					armySupply += 6;
				}
				if (unit.getTypeID() ==
						UnitType.UnitTypes.Terran_Wraith.ordinal()) {
					armySupply += 2;
				}
			}
		}

		if (armySupply >= ((bwapi.getSelf().getSupplyUsed() / 2) -
				UnitManagement.workerCount) * 0.7) {
			leaderSupply = armySupply;
			return false;
		} else {
			leaderSupply = armySupply;
			return true;
		}
	}


	/**
	 * Updates attackPointIndex from the leader's position. The index steps forward when the leader
	 * is within 200 of the current point. Outside defense it snaps to the nearest point, or to the
	 * one after it when that is closer than the one before.
	 */
	public static void getNextAttackPoint(ELLARO bwapi) {
		double distance = 999999;
		double distance2test = 99999;
		double distance2previous = 99999;
		double distance2next = 99999;
		int nearestPointIndex = -1;
		int secondPointIndex = -1;

		double distance2n = Math.sqrt(
				Math.pow(
						MapManager.attackPoints
								.get(attackPointIndex).x - bwapi.getUnit
								(leaderId).getX(), 2)
						+
						(Math.pow(MapManager.attackPoints
								          .get(attackPointIndex).y -
								  bwapi.getUnit
										  (leaderId).getY(), 2)));

		for (int i = 0; i < MapManager.attackPoints.size(); i++) {
			distance2test = Math.sqrt(
					Math.pow(
							MapManager.attackPoints.get(i).x -
							bwapi.getUnit(leaderId).getX(), 2)
							+
							(Math.pow(
									MapManager.attackPoints.get(i).y -
									bwapi.getUnit(leaderId).getY(), 2)));

			if (distance2test < distance) {
				distance = distance2test;
				nearestPointIndex = i;
			}
		}

		if (MapManager.attackPoints.size() > nearestPointIndex + 1) {
			distance2next = Math.sqrt(
					Math.pow(
							MapManager.attackPoints.get(nearestPointIndex + 1).x -
							bwapi.getUnit(leaderId).getX(), 2)
							+
							(Math.pow(
									MapManager.attackPoints.get(
											nearestPointIndex + 1).y -
									bwapi.getUnit(leaderId).getY(), 2)));
		}

		// Point 0 has no previous point, so distance2previous stays 99999 and the next point wins
		// when one exists.
		if (nearestPointIndex != 0) {
			distance2previous = Math.sqrt(
					Math.pow(
							MapManager.attackPoints.get(nearestPointIndex - 1).x -
									bwapi.getUnit(leaderId).getX(), 2)
							+
							(Math.pow(
									MapManager.attackPoints.get(
											nearestPointIndex - 1).y -
									bwapi.getUnit(leaderId).getY(), 2)));
		}

		boolean lastAttackPoint = false;
		//No attack point after the nearest one
		if (MapManager.attackPoints.size() == nearestPointIndex + 1) {
			lastAttackPoint = true;
		}

		// Index 0 becomes 1 and the snap below is skipped, so at least two waypoints are needed.
		if (attackPointIndex == 0) {
			//Initial index
			lastAttackPoint = true;
			attackPointIndex++;
		}

		//Sets up if the PointIndex should be increased by 1
		//Check distance to the current point on the attack scheme
		distance2test = Math.sqrt(
				Math.pow(
						MapManager.attackPoints.get(attackPointIndex).x -
						bwapi.getUnit(leaderId).getX(), 2)
						+
						(Math.pow(MapManager.attackPoints
								          .get(attackPointIndex).y -
								  bwapi.getUnit(leaderId).getY(), 2)));
		// A leader 150 from point 3 of 6 moves the index to 4.
		if (distance2test < 200 && MapManager.attackPoints.size() >
				attackPointIndex + 1) {
			attackPointIndex++;
			System.out.println("Index enh.");
			lastAttackPoint = true;
		}

		// With point 2 nearest, the next point 157 away and the previous 300 away, the index
		// becomes 3.
		if (defense != 1 && !lastAttackPoint) {
			// The distance to the point after the nearest is compared with the distance to the
			// point before the nearest.
			if (distance2next < distance2previous) {
				attackPointIndex = nearestPointIndex + 1;
			} else {
				attackPointIndex = nearestPointIndex;
			}
		}
	}

	/**
	 * Each live unit whose entry 1 names a live unit attack-moves to that unit's position; the
	 * expansion explorer is also kept moving toward nextExpandTile.
	 */
	public static void doasyouretold(ELLARO bwapi) {
		for (int key : UnitManagement.ownUnits.keySet()) {

			if (bwapi.getUnit(key) == null) continue;

			if (
					UnitManagement.ownUnits.get(key).get(1)
							>= 0
					) {

				if (bwapi.getUnit(UnitManagement.ownUnits.get(key).get(1)) == null)
					continue;

				bwapi.attack(key,
						bwapi.getUnit(UnitManagement.ownUnits.get(key).get(1))
								.getX(),
						bwapi.getUnit(UnitManagement.ownUnits.get(key).get(1))
								.getY());
			}
		}

		// exploreExpand holds a unit id; once that unit is gone it is reset to 0, which ends this
		// order.
		if (BuildManager.exploreExpand > 0) {
			if (bwapi.getUnit(BuildManager.exploreExpand) != null) {
				// nextExpandTile is in tiles, so it is multiplied by 32.
				bwapi.move(BuildManager.exploreExpand,
						BuildManager.nextExpandTile.x * 32,
						BuildManager.nextExpandTile.y * 32);
			} else {
				BuildManager.exploreExpand = 0;
			}
		}
	}

	/**
	 * With supply above 190 or after frame 25000, each own unit within 320 of the enemy base calls
	 * GeneralMicro.scanAllBases, once per such unit.
	 */
	public static void scoutEveryWhere(ELLARO bwapi) {
		for (Unit u : bwapi.getMyUnits()) {
			double dist2e = Math.sqrt(
					Math.pow(u.getX() - MapManager.enemyBase.x, 2)
							+
							(Math.pow(u.getY() - MapManager.enemyBase.y, 2)));
			if (dist2e < 320 && (bwapi.getSelf().getSupplyUsed() > 190 ||
									     bwapi.getFrameCount() > 25000)) {
				GeneralMicro.scanAllBases(bwapi);
			}
		}
	}
}
