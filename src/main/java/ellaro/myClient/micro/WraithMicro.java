/*
 * Gives orders to the player's wraiths through the ELLARO client each time a method here is
 * called. It covers scanning and chasing Protoss observers, cloaking and decloaking, pulling back
 * toward the tank leader or home, focus-firing priority targets, and defending home against
 * carriers. Positions come from MapManager, and the tank group is reached through
 * MovementManager.tankLeaderId. The static defWraiths list is shared: trapVajda's carrier branch
 * adds to it, and removeDeadWraiths prunes or clears it. wraithCircle is only read here, to exempt
 * listed wraiths from random kiting moves.
 */
package ellaro.myClient.micro;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.myClient.model.UnitManagement;
import ellaro.myClient.util.MapManager;
import ellaro.myClient.util.MovementManager;
import ellaro.types.UnitType.UnitTypes;

/**
 * Holds only static state and methods, so every caller shares the same defWraiths and
 * wraithCircle.
 */
public class WraithMicro {
	
	/**
	 * IDs of wraiths picked to defend home against carriers. trapVajda adds to it only while it
	 * holds fewer than 12 IDs, and removeDeadWraiths drops IDs whose unit lookup returns null.
	 */
	public static ArrayList<Integer> defWraiths = new ArrayList<Integer>();
	/**
	 * Only checked for keys in this class; a wraith whose ID is a key skips the random
	 * repositioning move in trapVajda.
	 */
	public static HashMap<Integer, Point> wraithCircle = new HashMap<Integer, Point>();

	/**
	 * Runs for each Comsat with more than 50 energy while the scan counter is 0. The counter check
	 * sits outside the observer loop, so one Comsat can scan several qualifying observers in the
	 * same call.
	 */
	public static void scanObservers(ELLARO bwapi){
		for (Unit u: bwapi.getMyUnits()){
			if (u.getTypeID() == UnitTypes.Terran_Comsat_Station.ordinal() && u.getEnergy() > 50){
				
				if (GeneralMicro.waitForNextScan == 0){
					for (Unit e: bwapi.getEnemyUnits()){
						if (e.getTypeID() == UnitTypes.Protoss_Observer.ordinal()){
							
							int wraithCount = 0;
							for (Unit wr: bwapi.getMyUnits()){
								if (wr.getTypeID() == UnitTypes.Terran_Wraith.ordinal()){
									
									// Euclidean pixel distance; the limit 17*32 is 544 px, i.e. 17
									// tiles of 32 px.
									double dist2o = Math.sqrt(Math.pow((wr.getX() - e.getX()), 2) + Math.pow((wr.getY() - e.getY()), 2));
									
									if (dist2o < (17*32)){
										wraithCount++;
									}
								}
							}
							// More than two means at least three wraiths nearby. With only two
							// wraiths at 500 px, the count is 2 and no scan happens.
							if (wraithCount > 2){
								GeneralMicro.scanPosition(bwapi,e.getX(),e.getY());
								for (Unit wr: bwapi.getMyUnits()){
									if (wr.getTypeID() == UnitTypes.Terran_Wraith.ordinal()){
										// Orders every wraith, not only the ones counted near the
										// observer.
										bwapi.attack(wr.getID(), e.getID());
									}
								}
		
								// Blocks further scans until the counter is back at 0; nothing in
								// this class lowers it.
								GeneralMicro.waitForNextScan = 6;
							}
						}
					}
				}
			}
		}	
	}
	
	/**
	 * For each wraith, finds the nearest detected observer, whether an observer or cannon lies
	 * within 256 px, and whether a corsair is close. It then either attacks the observer or backs
	 * off toward the tanks.
	 */
	public static void focusObserver(ELLARO bwapi){
		
		for (Unit u: bwapi.getMyUnits()){
			if (u.getTypeID() == UnitTypes.Terran_Wraith.ordinal()){
				
				boolean detected = false;
				// Starting at 999999 lets the first real distance always win the nearest
				// comparison.
				double distance2test = 999999f;
				double distance2e = 999999f;
				int nearId = -1;
				boolean corsairNear = false;
				
				for (Unit e: bwapi.getEnemyUnits()){
					if (e.getTypeID() == UnitTypes.Protoss_Observer.ordinal()){
						
						if (e.isDetected()){
							distance2test = Math.sqrt(Math.pow((u.getX() - e.getX()), 2) + Math.pow((u.getY() - e.getY()), 2));
							if (distance2test < distance2e){
								distance2e = distance2test;
								nearId = e.getID();
							}
						}
					}
					
					if (e.getTypeID() == UnitTypes.Protoss_Observer.ordinal() || e.getTypeID() == UnitTypes.Protoss_Photon_Cannon.ordinal()){
						distance2test = Math.sqrt(Math.pow((u.getX() - e.getX()), 2) + Math.pow((u.getY() - e.getY()), 2));
						if (distance2test < 256){
							detected = true;
						}
					}
					
					// The corsair counts only if it is under 12 tiles (384 px) and also closer
					// than the nearest detected observer found earlier in the enemy list.
					if (e.getTypeID() == UnitTypes.Protoss_Corsair.ordinal()){
						distance2test = Math.sqrt(Math.pow((u.getX() - e.getX()), 2) + Math.pow((u.getY() - e.getY()), 2));
						if (distance2test < distance2e){
							if (distance2test < (12*32)){
								corsairNear = true;
							}
						}
					}
					
				}
				// Attacks the nearest detected observer when it is within 25 tiles (800 px), but
				// only while no corsair is close.
				if (nearId != -1){
					if (distance2e < (25*32)){
						if (corsairNear == false)
							bwapi.attack(u.getID(), nearId);
					}
				}
				
				if (corsairNear == true){
					if (u.isCloaked() == false || detected == true){

						// With a tank leader present, every tank pass measures the leader, so the
						// result is the leader's distance. Otherwise it is the distance to the
						// last tank in the list. With no tanks, it stays 999999 and never triggers
						// the retreat home.
						double dist2t = 999999f;
						for (Unit t : bwapi.getMyUnits()){
							if (t.getTypeID() == UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal() || t.getTypeID() == UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal()){
								
								if (bwapi.getUnit(MovementManager.tankLeaderId) != null){
									
									dist2t = Math.sqrt(Math.pow((u.getX() - bwapi.getUnit(MovementManager.tankLeaderId).getX()), 2) +
											Math.pow((u.getY() - bwapi.getUnit(MovementManager.tankLeaderId).getY()), 2));
								}
								else{
									
									dist2t = Math.sqrt(Math.pow((u.getX() - t.getX()), 2) +
											Math.pow((u.getY() - t.getY()), 2));
								}
							}
						}
						
						// Within 10 tiles (320 px) of the tanks, the wraith goes home; at 300 px
						// it goes home, at 400 px it attack-moves to the leader instead.
						if (dist2t < (10*32)){
							bwapi.move(u.getID(), MapManager.homePosX, MapManager.homePosY);
						}
						else if (bwapi.getUnit(MovementManager.tankLeaderId) != null){
							
							bwapi.attack(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());
						}
					}
					else if (u.isCloaked() == true && detected == false && nearId != -1){
						
						bwapi.attack(u.getID(), nearId);
					}
				}
			}
		}
	}
	
	/**
	 * Cloaks hurt wraiths and decides whether each one is revealed. Revealed wraiths pull back,
	 * and hidden ones attack the nearest priority target.
	 */
	public static void cloakWraithsAndFocusFire(ELLARO bwapi){	
		for (Unit u: bwapi.getMyUnits()){
			if (u.getTypeID() == UnitTypes.Terran_Wraith.ordinal() && u.isCompleted()){
				
				boolean detected = false;
				double distance2test = 999999f;
				
				if (u.getTypeID() == UnitTypes.Terran_Wraith.ordinal()){

					// Cloaks only when uncloaked, under attack or below 120 HP, and above 62
					// energy. Being under attack, or cloaked with under 10 energy, also counts as
					// revealed.
					if (u.isCloaked() == false && (u.isUnderAttack() || u.getHitPoints() < 120) && u.isCompleted() && u.getEnergy() > 62){
						bwapi.cloak(u.getID());
					}
					if (u.isUnderAttack() == true){
						detected = true;
					}
					if (u.isCloaked() == true && u.getEnergy() < 10){
						detected = true;
					}
				}
				
				double distance = 999999f;
				boolean cannon = false;
				
				for (Unit e: bwapi.getEnemyUnits()){
					
					distance = Math.sqrt(Math.pow((u.getX() - e.getX()), 2) + Math.pow((u.getY() - e.getY()), 2));
					
					// Mobile detectors count within 9 tiles (288 px) unless blinded.
					if (e.getTypeID() == UnitTypes.Protoss_Observer.ordinal() || e.getTypeID() == UnitTypes.Terran_Science_Vessel.ordinal() || e.getTypeID() == UnitTypes.Zerg_Overlord.ordinal()){
						if (e.isBlind() == false){
							if (distance <= 9*32){
								detected = true;
							}
						}
					}
					// Static detectors and scanner sweeps count within 13 tiles (416 px). They
					// also set cannon, which sends the wraith to the map centre instead of to the
					// tanks.
					if (e.getTypeID() == UnitTypes.Protoss_Photon_Cannon.ordinal() || e.getTypeID() == UnitTypes.Terran_Missile_Turret.ordinal() || e.getTypeID() == UnitTypes.Zerg_Spore_Colony.ordinal() || e.getTypeID() == UnitTypes.Spell_Scanner_Sweep.ordinal()){
						if (e.isBlind() == false){
							if (distance <= 13*32){
								detected = true;
								cannon = true;
							}
						}
					}
				}
				
				if (detected == true){
					// Writes 12 at index 5 of this wraith's UnitManagement.ownUnits entry, which
					// must already exist. The other branches write 11 when a target is found and 0
					// when none is.
					UnitManagement.ownUnits.get(u.getID()).set(5, 12);
					
					if (bwapi.getUnit(MovementManager.tankLeaderId) != null){
						
						if (cannon == false){
							
							bwapi.move(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());
						}
						else{
							
							// Map size times 32 gives pixels, and halving gives the centre; a
							// 128x128 map yields (2048, 2048).
							bwapi.rightClick(u.getID(), (MapManager.map.getWidth() / 2) * 32, (MapManager.map.getHeight() / 2) * 32);
						}
					}
					else {
						
						if (cannon == false){

							// Without a tank leader, the first attack point is the fallback, so
							// MapManager.attackPoints must be non-empty here.
							bwapi.move(u.getID(), MapManager.attackPoints.get(0).x, MapManager.attackPoints.get(0).y);
						}
						else{
							
							bwapi.rightClick(u.getID(), (MapManager.map.getWidth() / 2) * 32, (MapManager.map.getHeight() / 2) * 32);
						}
					}
					
				}
				else{
					
					distance = 99999f;
					distance2test = 99999f;
					int nearestEnemy = -1;
					
					for (Unit e: bwapi.getEnemyUnits()){
						// Priority target types; the nearest one within 150 tiles (4800 px) is
						// attacked.
						if (e.getTypeID() == UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal() || e.getTypeID() == UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal() || e.getTypeID() == UnitTypes.Terran_SCV.ordinal() ||
							e.getTypeID() == UnitTypes.Terran_Battlecruiser.ordinal() || e.getTypeID() == UnitTypes.Protoss_Carrier.ordinal() || e.getTypeID() == UnitTypes.Protoss_Arbiter.ordinal() ||
							e.getTypeID() == UnitTypes.Protoss_High_Templar.ordinal() || e.getTypeID() == UnitTypes.Protoss_Reaver.ordinal() || e.getTypeID() == UnitTypes.Protoss_Corsair.ordinal() ||
							e.getTypeID() == UnitTypes.Zerg_Defiler.ordinal() || e.getTypeID() == UnitTypes.Zerg_Mutalisk.ordinal() || e.getTypeID() == UnitTypes.Zerg_Lurker.ordinal() ||
							e.getTypeID() == UnitTypes.Zerg_Guardian.ordinal() || e.getTypeID() == UnitTypes.Zerg_Queen.ordinal()){
							
							distance2test = Math.sqrt(Math.pow((u.getX() - e.getX()), 2) + Math.pow((u.getY() - e.getY()), 2));
							if (distance2test<distance){
								if (distance2test < (150*32) ){
									distance = distance2test;
									nearestEnemy = e.getID();
								}
							}
							if (e.getTypeID() == UnitTypes.Protoss_Observer.ordinal()){
								if (distance2test < (12*32)){
									nearestEnemy = e.getID();
									break;
								}
							}
						}
					}
					// -1 means none found.
					if (nearestEnemy != -1){
						
						UnitManagement.ownUnits.get(u.getID()).set(5, 11);
						
						bwapi.attack(u.getID(), nearestEnemy);
					}
					else{
						
						UnitManagement.ownUnits.get(u.getID()).set(5, 0);
					}
				}
			}
		}
	}

	/**
	 * Clears the defender list when no enemy is within 60 tiles (1920 px) of home. Otherwise it
	 * drops defenders whose unit is gone.
	 */
	public static void removeDeadWraiths(ELLARO bwapi){
		
		boolean removed = false;
		boolean noNear = true;
		for (Unit e: bwapi.getEnemyUnits()){
			
			double distance2base = Math.sqrt(Math.pow((MapManager.homePosX - e.getX()), 2) + Math.pow((MapManager.homePosY - e.getY()), 2));
			
			if (distance2base < (60*32)){
				
				noNear = false;
			}
		}
		if (noNear == true){
			
			defWraiths.clear();
		}
		
		if (defWraiths.size() > 0){
			// Each pass removes the first ID whose lookup is null, then stops and recurses. Three
			// dead IDs therefore take four calls, and the last call finds none.
			for (int i = 0; i < defWraiths.size(); i++){
	
				Unit wr = bwapi.getUnit(defWraiths.get(i));
				
				if (wr == null){
					defWraiths.remove(i);
					removed = true;
					break;
				}
			}
		}
		if (removed == true){
			removeDeadWraiths(bwapi);
		}
	}
	
	/**
	 * For each completed wraith, handles corsair threats first, then carriers and cannons, with
	 * kiting near the tank group.
	 */
	public static void trapVajda(ELLARO bwapi){
		
		for (Unit u: bwapi.getMyUnits()){
			if (u.getTypeID() == UnitTypes.Terran_Wraith.ordinal() && u.isCompleted()){
			
				boolean detected = false;
				double distance2test = 999999f;
				double distance2e = 999999f;
				int nearId = -1;
				boolean corsair = false;
				
				for (Unit e: bwapi.getEnemyUnits()){
					
					// Revealed if an observer or cannon lies within 256 px (8 tiles).
					if (e.getTypeID() == UnitTypes.Protoss_Observer.ordinal() || e.getTypeID() == UnitTypes.Protoss_Photon_Cannon.ordinal()){
						distance2test = Math.sqrt(Math.pow((u.getX() - e.getX()), 2) + Math.pow((u.getY() - e.getY()), 2));
						if (distance2test < 256){
							detected = true;
						}
					}
				}
				
				for (Unit p : bwapi.getEnemyUnits()){
					
					double distance2corsair = 999999f;
					
					// Non-corsairs keep the 999999 distance, so only a corsair within 15 tiles
					// (480 px) sets the flag, and not while the wraith is cloaked and unrevealed.
					if (p.getTypeID() == UnitTypes.Protoss_Corsair.ordinal()){
						distance2corsair = Math.sqrt(Math.pow((u.getX() - p.getX()), 2) + Math.pow((u.getY() - p.getY()), 2));
					}
					if (distance2corsair < (15*32) & (u.isCloaked() && !detected)==false){
						corsair = true;
					}
				}
				
				if (nearId != 1){
					if (distance2e < (25*32)){
						if (corsair == false)
							bwapi.attack(u.getID(), nearId);
					}
				}
				
				if (corsair == true && (u.isCloaked() == false || detected == true)){
					
					double dist2t = 999999f;
					for (Unit t : bwapi.getMyUnits()){
						if (t.getTypeID() == UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal() || t.getTypeID() == UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal()){
							
							if (bwapi.getUnit(MovementManager.tankLeaderId) != null){
								
								dist2t = Math.sqrt(Math.pow((u.getX() - bwapi.getUnit(MovementManager.tankLeaderId).getX()), 2) +
										Math.pow((u.getY() - bwapi.getUnit(MovementManager.tankLeaderId).getY()), 2));
							}
							else{
								
								dist2t = Math.sqrt(Math.pow((u.getX() - t.getX()), 2) +
										Math.pow((u.getY() - t.getY()), 2));
							}
						}
					}
					
					// Near the tanks, the wraith kites: it repositions while its air weapon cools
					// down, and it attack-moves to the leader once the cooldown is 0.
					if (dist2t < (10*32)){
						
						if (u.getAirWeaponCooldown() > 0 && !u.isAttackFrame() && wraithCircle.keySet().contains(u.getID()) == false){
							
							double dist2eR = 999999f;
							double dist2hR = 999999f;
							int randWidth = 1;
							int randHeight = 1;
							
							// pick random map points until one lies closer to our base than to the enemy base
							while (dist2hR >= dist2eR){
								
								
								Random r = new Random();
								randWidth = r.nextInt(MapManager.map.getWidth() *32);
								randHeight = r.nextInt(MapManager.map.getHeight() *32);
								
								dist2hR = Math.sqrt(Math.pow((MapManager.homePosX - randWidth), 2) + Math.pow((MapManager.homePosY - randHeight), 2));
								dist2eR = Math.sqrt(Math.pow((MapManager.enemyBase.x - randWidth), 2) + Math.pow((MapManager.enemyBase.y - randHeight), 2));
							}
							
							bwapi.move(u.getID(), randWidth, randHeight);
						}
						if (!u.isAttackFrame() && u.getAirWeaponCooldown() == 0 && bwapi.getUnit(MovementManager.tankLeaderId) != null){
							
							bwapi.attack(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());
						}
					}
					// Skips the supply-based branches for this wraith.
					continue;
				}
				
				if ((bwapi.getSelf().getSupplyUsed() / 2) <= 200){
					if (bwapi.getEnemyUnits().size() == 0){
						
						// With no enemy visible at all, the wraith attack-moves home.
						bwapi.attack(u.getID(), MapManager.homePosX, MapManager.homePosY);
						continue;
					}
					else{
						boolean cannon = false;
						
						for (Unit p : bwapi.getEnemyUnits()){
							
							double distance2cannon = 999999f;
							if (p.getTypeID() == UnitTypes.Protoss_Photon_Cannon.ordinal()){
								
								distance2cannon = Math.sqrt(Math.pow((u.getX() - p.getX()), 2) + Math.pow((u.getY() - p.getY()), 2));
							}
							// A cannon within 12 tiles (384 px) sets the flag; non-cannons keep
							// 999999 and never do.
							if (distance2cannon < (12*32)){
								cannon = true;
							}
						}
						
						for (Unit e: bwapi.getEnemyUnits()){
							
							double distance2enemy = Math.sqrt(Math.pow((u.getX() - e.getX()), 2) + Math.pow((u.getY() - e.getY()), 2));
							
							// Any carrier within 60 tiles (1920 px) of the wraith is attacked when
							// no cannon is near.
							if (distance2enemy < (60*32) && cannon == false){
								
								// An attack order is issued for each qualifying carrier in list
								// order.
								if (e.getTypeID() == UnitTypes.Protoss_Carrier.ordinal()){
									
									bwapi.attack(u.getID(), e.getID());
								}
							}
						}
						// Same pull-back rule as in focusObserver: home when within 10 tiles of
						// the tanks, otherwise attack-move to the leader.
						if (cannon == true){
							
							double dist2t = 999999f;
							for (Unit t : bwapi.getMyUnits()){
								if (t.getTypeID() == UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal() || t.getTypeID() == UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal()){
									
									if (bwapi.getUnit(MovementManager.tankLeaderId) != null){
										
										dist2t = Math.sqrt(Math.pow((u.getX() - bwapi.getUnit(MovementManager.tankLeaderId).getX()), 2) +
												Math.pow((u.getY() - bwapi.getUnit(MovementManager.tankLeaderId).getY()), 2));
									}
									else{
										
										dist2t = Math.sqrt(Math.pow((u.getX() - t.getX()), 2) +
												Math.pow((u.getY() - t.getY()), 2));
									}
								}
							}
							
							if (dist2t < (10*32)){
								bwapi.move(u.getID(), MapManager.homePosX, MapManager.homePosY);
							}
							else if (bwapi.getUnit(MovementManager.tankLeaderId) != null){
								
								bwapi.attack(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());
							}
						}
						continue;
					}
				}
				// Looks for a cannon within 11 tiles and the nearest carrier within 12 tiles (384
				// px).
				if ((bwapi.getSelf().getSupplyUsed() / 2) < 190){
				
					double dist2e = 999999f;
					double dist2test = 999999f;
					nearId = -1;
					boolean cannon = false;
					
					for (Unit e: bwapi.getEnemyUnits()){
						dist2e = Math.sqrt(Math.pow((u.getX() - e.getX()), 2) + Math.pow((u.getY() - e.getY()), 2));
						
						if (e.getTypeID() == UnitTypes.Protoss_Photon_Cannon.ordinal()){
							if (dist2e < 11*32){
								cannon = true;
							}
						}
						if (e.getTypeID() == UnitTypes.Protoss_Carrier.ordinal()){
							
							dist2e = Math.sqrt(Math.pow((u.getX() - e.getX()), 2) + Math.pow((u.getY() - e.getY()), 2));
						}
						if (dist2e < dist2test){
							if (e.getTypeID() == UnitTypes.Protoss_Carrier.ordinal()){
								if (dist2e < (12*32)){
									dist2test = dist2e;
									nearId = e.getID();
								}
							}
						}
					}
					
					if (nearId < 0){

						if (bwapi.getUnit(MovementManager.tankLeaderId) != null){
							
							double dist2tank = Math.sqrt(Math.pow((u.getX() - bwapi.getUnit(MovementManager.tankLeaderId).getX()), 2) +
									Math.pow((u.getY() - bwapi.getUnit(MovementManager.tankLeaderId).getY()), 2));
							
							// More than 8 tiles (256 px) from the leader: move to the leader if a
							// cannon is near, otherwise right-click the point (1,1).
							if (dist2tank > (8*32)){
								if (cannon == true){
									bwapi.move(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());
								}
								else{
									bwapi.rightClick(u.getID(), 1, 1);
								}
							}
							else{
								
								if (u.getAirWeaponCooldown() > 0 && !u.isAttackFrame() && wraithCircle.keySet().contains(u.getID()) == false){
									
									double dist2eR = 999999f;
									double dist2hR = 999999f;
									int randWidth = 1;
									int randHeight = 1;
									
									// pick random map points until one lies closer to our base than to the enemy base
									while (dist2hR >= dist2eR){
										
										Random r = new Random();
										randWidth = r.nextInt(MapManager.map.getWidth() *32);
										randHeight = r.nextInt(MapManager.map.getHeight() *32);
										
										dist2hR = Math.sqrt(Math.pow((MapManager.homePosX - randWidth), 2) + Math.pow((MapManager.homePosY - randHeight), 2));
										dist2eR = Math.sqrt(Math.pow((MapManager.enemyBase.x - randWidth), 2) + Math.pow((MapManager.enemyBase.y - randHeight), 2));
									}	
									bwapi.move(u.getID(), randWidth, randHeight);
								}
								if (!u.isAttackFrame() && u.getAirWeaponCooldown() == 0){
									bwapi.attack(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());
								}
							}
						}
						
					}
					else{
						// Measures the carrier's distance to the tank leader, left at 999999 when
						// there is no leader, so it then counts as far.
						double dist2tank = 999999f;
						if (bwapi.getUnit(MovementManager.tankLeaderId) != null){
							
							dist2tank = Math.sqrt(Math.pow((bwapi.getUnit(nearId).getX() - bwapi.getUnit(MovementManager.tankLeaderId).getX()), 2) +
									Math.pow((bwapi.getUnit(nearId).getY() - bwapi.getUnit(MovementManager.tankLeaderId).getY()), 2));
						}
						
						// A carrier more than 20 tiles (640 px) from the leader pulls this wraith
						// into the defender list.
						if (dist2tank > 20*32 && defWraiths.size() < 12 && defWraiths.contains(u.getID()) == false){
							
							defWraiths.add(u.getID());
						}
						
						// Defenders attack carriers within 50 tiles of home here, and again within
						// 60 tiles below.
						if (defWraiths.contains(u.getID()) && dist2tank > 20*32){
							for (Unit e: bwapi.getEnemyUnits()){
								
								double distance2base = Math.sqrt(Math.pow((MapManager.homePosX - e.getX()), 2) + Math.pow((MapManager.homePosY - e.getY()), 2));
								
								if (distance2base < (50*32)){
									
									if (e.getTypeID() == UnitTypes.Protoss_Carrier.ordinal()){
										
										bwapi.attack(u.getID(), e.getID());
									}
								}
							}
						}
						
						// Non-defenders attack the nearest carrier, which is already under 12
						// tiles away.
						if (defWraiths.contains(u.getID()) == false){
							if (dist2test < 20*32){
								bwapi.attack(u.getID(), nearId);
							}
						}

						if (defWraiths.contains(u.getID())){
							for (Unit e: bwapi.getEnemyUnits()){
								
								double distance2base = Math.sqrt(Math.pow((MapManager.homePosX - e.getX()), 2) + Math.pow((MapManager.homePosY - e.getY()), 2));
								
								if (distance2base < (60*32)){
									
									if (e.getTypeID() == UnitTypes.Protoss_Carrier.ordinal()){
										
										bwapi.attack(u.getID(), e.getID());
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Cloaks an uncloaked wraith when it is under attack or any enemy is within 16 tiles (512 px),
	 * and decloaks a cloaked one when no enemy is that close. The flag next limits each wraith to
	 * one order.
	 */
	public static void cloakForVajda(ELLARO bwapi){
		
		for (Unit u: bwapi.getMyUnits()){
			if (u.getTypeID() == UnitTypes.Terran_Wraith.ordinal() && u.isCompleted()){
				
				boolean next = false;
				
				if (u.isCloaked() == false){
					
					if (u.isUnderAttack()){
						bwapi.cloak(u.getID());
						next = true;
					}
					double dist2w = 999999f;
					
					for (Unit e: bwapi.getEnemyUnits()){
						dist2w = Math.sqrt(Math.pow((u.getX() - e.getX()), 2) + Math.pow((u.getY() - e.getY()), 2));
						if (dist2w < 16*32 && next == false){
							bwapi.cloak(u.getID());
							next = true;
						}
					}
				}
				else if (u.isCloaked() == true){
					
					// With no enemy visible, it decloaks at once and the later checks do nothing.
					if (bwapi.getEnemyUnits().size() == 0 && next == false){
						bwapi.decloak(u.getID());
						next = true;
					}
					
					double dist2w = 999999f;
					for (Unit e:bwapi.getEnemyUnits()){
						dist2w = Math.sqrt(Math.pow((u.getX() - e.getX()), 2) + Math.pow((u.getY() - e.getY()), 2));
						
						if (dist2w < 16*32 && next == false){
							next = true;
						}
					}
					// Reached when no enemy is within 512 px; an enemy at 600 px leaves next
					// false, so the wraith decloaks.
					if (next == false)
						bwapi.decloak(u.getID());
				}
			}
		}
	}
}
