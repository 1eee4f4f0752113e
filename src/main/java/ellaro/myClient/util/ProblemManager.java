/*
 * Detects early threats near MapManager's home position and issues defensive commands, keeping its
 * progress in static fields shared between calls. checkProblems drives the early game: a zergling
 * seen before frame 4000 or within 384 of home sets earlyPoolDetected and runs sixPoolDefense.
 * Close non-worker enemies at low supply call solveEarlyPool, and close enemy workers while no
 * tank exists call solveWorkerHarass. These helpers run once per qualifying enemy, so their
 * commands repeat within one call. solveEnemyUnitsNearBase works separately, sending tracked army
 * units at an intruder and giving one siege tank a standing order against reavers.
 */
package ellaro.myClient.util;

import java.util.ArrayList;

import ellaro.ELLARO;
import ellaro.RennoDor;
import ellaro.model.Unit;
import ellaro.myClient.model.UnitManagement;
import ellaro.types.UnitType.UnitTypes;

public class ProblemManager {
	
	public static ArrayList<Problem> problemList = new ArrayList<Problem>();
	
	public static ArrayList<Integer> enemyIds = new ArrayList<Integer>();
	
	/**
	 * IDs of our own units sent to fight by solveEarlyPool; healthy SCVs are added there and
	 * dropped again once they fall under 25 hit points.
	 */
	public static ArrayList<Integer> defenderIds = new ArrayList<Integer>();
	
	public static boolean workerHarassSolved = false;
	public static boolean earlyPoolDetected = false;
	/**
	 * ID of the siege tank chosen to answer a reaver, or -1 before one is picked; a vanished tank
	 * is replaced on the next reaver sighting near home.
	 */
	public static int antiReaverTank = -1;
	/**
	 * ID of the single SCV sent at enemy workers, or -1 when there is none. checkProblems releases
	 * it when it strays beyond 640 from home or starts constructing, clearing workerHarassSolved
	 * so that another SCV can be picked.
	 */
	public static int antiWorkerHarassId = -1; 
	/**
	 * Lets the 100-mineral reservation be returned only once, the first time a bunker is found.
	 */
	public static boolean bunkerResetsMinSave = true;
	
	/**
	 * SCV picked to repair a damaged barracks; once set, it is reused on later calls.
	 */
	private static int repairBuildingScv = -1;
	
	public static void sixPoolDefense(ELLARO bwapi) {
		
		// Arms UnitManagement.gasStop with 75 only when it is 0 and the frame is before 9000.
		// While it stays above 0, the loop below cancels every one of our refineries and stops gas
		// gatherers.
		if(UnitManagement.gasStop == 0 && bwapi.getFrameCount() < 9000) {
			UnitManagement.gasStop = 75;
		}
		
		for(Unit u : bwapi.getMyUnits()) {
			if(UnitManagement.gasStop > 0) {
				if(u.getTypeID() == UnitTypes.Terran_Refinery.ordinal()) {
					bwapi.cancelConstruction(u.getID());
				}	
				// Gas gatherers are pulled only while minerals are under 200; for example, at 150
				// they stop, and at 220 they keep mining gas.
				if(u.isGatheringGas() && bwapi.getSelf().getMinerals() < 200) {
					bwapi.stop(u.getID());
				}
			}
		}
		
		// Plans a bunker only when none is counted or in progress. The reservation is topped up
		// only while it is below 100, so repeated calls don't stack it: for example, 40 becomes
		// 140 but 120 stays 120.
		if(earlyPoolDetected && UnitManagement.bunkerCount == 0 && 
				!RennoDor.weAreBuilding(UnitTypes.Terran_Bunker.ordinal())) {
			BuildManager.planDefenseBuilding(bwapi, UnitTypes.Terran_Bunker.ordinal(), 100);
			if(BuildManager.mineralsToSave < 100) BuildManager.mineralsToSave += 100;
		}
		

		boolean bunker = false;
		for(Unit b : bwapi.getMyUnits()) {
			if(b.getTypeID() == UnitTypes.Terran_Bunker.ordinal()) {
				bunker = true;
			}
		}
		// Returns the 100 minerals once any bunker unit exists; clearing the flag keeps later
		// calls from subtracting again.
		if(bunker && bunkerResetsMinSave) {
			BuildManager.mineralsToSave -= 100;
			bunkerResetsMinSave = false;
		}
		
	}
	
	public static void checkProblems(ELLARO bwapi) {
		
		for(Unit e : bwapi.getEnemyUnits()) {
			
			// The value 999999 keeps non-zerglings from ever passing the closeness test below.
			double distance2 = 999999;
			if(e.getTypeID() == UnitTypes.Zerg_Zergling.ordinal()) {
				distance2 = Math.sqrt(Math.pow((e.getX() 
						- MapManager.homePosX),2.0) + Math.pow((e.getY() - MapManager.homePosY),2.0));				
			}

			// Because && binds tighter than ||, this reads (zergling and (before frame 4000 or
			// within 384)) or earlyPoolDetected. Once the flag is set, every enemy in the loop
			// reruns sixPoolDefense.
			if((e.getTypeID() == UnitTypes.Zerg_Zergling.ordinal()) && 
					(bwapi.getFrameCount() < 4000 || distance2 < 12 * 32 )||earlyPoolDetected) {
				earlyPoolDetected = true;
				sixPoolDefense(bwapi);
			}
		}
		
		
		// Leash for the anti-harass SCV: beyond 640 from home it is stopped and released, so
		// solveWorkerHarass may choose a fresh one.
		if(antiWorkerHarassId > 0 && bwapi.getUnit(antiWorkerHarassId) != null) {
			double dist2home = Math.sqrt(Math.pow((bwapi.getUnit(antiWorkerHarassId).getX() 
					- MapManager.homePosX),2.0) + Math.pow((bwapi.getUnit(antiWorkerHarassId).getY() - MapManager.homePosY),2.0));
			if(dist2home > 20 * 32) {
				bwapi.stop(antiWorkerHarassId);
				antiWorkerHarassId = -1;
				workerHarassSolved = false;
			}
			// The unit is fetched again because the branch above may already have released the ID;
			// an SCV that started building is released without a stop command.
			if(bwapi.getUnit(antiWorkerHarassId) != null && bwapi.getUnit(antiWorkerHarassId).isConstructing()) {
				antiWorkerHarassId = -1;
				workerHarassSolved = false;
			}
		}

		for(Unit eUnit : bwapi.getEnemyUnits()) {
			
			if(enemyIds.contains(eUnit.getID())) continue; //enemy already checked
			
			// Non-worker enemies count only while used supply, halved and rounded down by integer
			// division, is under 30; for example, 58 gives 29 and qualifies, while 60 gives 30 and
			// does not. The range is 1000 from home.
			if((eUnit.getTypeID() != UnitTypes.Terran_SCV.ordinal() && 
					eUnit.getTypeID() != UnitTypes.Zerg_Drone.ordinal() && 
					eUnit.getTypeID() != UnitTypes.Protoss_Probe.ordinal())
					&& (bwapi.getSelf().getSupplyUsed() / 2) < 30) {
				double distance = Math.sqrt(Math.pow((eUnit.getX()-MapManager.homePosX),2.0) + Math.pow((eUnit.getY()-MapManager.homePosY),2.0));
				if(distance <= 1000) {
					solveEarlyPool(bwapi); //early pool check
				}	
			}
			
			// Enemy workers within 640 of home trigger the worker-harass response only while
			// UnitManagement.tankCount is 0.
			if((eUnit.getTypeID() == UnitTypes.Terran_SCV.ordinal() || 
					eUnit.getTypeID() == UnitTypes.Zerg_Drone.ordinal() || 
					eUnit.getTypeID() == UnitTypes.Protoss_Probe.ordinal()) &&
					UnitManagement.tankCount == 0) {
				double distance = Math.sqrt(Math.pow((eUnit.getX()-MapManager.homePosX),2.0) + Math.pow((eUnit.getY()-MapManager.homePosY),2.0));
				if(distance <= 20*32) {
					solveWorkerHarass(bwapi); //worker harass check
				}	
			}
		}
		

		
	}
	
	
	public static void solveEarlyPool(ELLARO bwapi) {	
		
		//build planning
		BuildManager.planUnit(bwapi, UnitTypes.Terran_Barracks.ordinal(), UnitTypes.Terran_Marine.ordinal(), 50, 1);

		boolean gotMarine = false;
		for(Unit u : bwapi.getMyUnits()) {
			if(u.getTypeID() == UnitTypes.Terran_Marine.ordinal()) {
				gotMarine = true;
			}
		}
		
		// Counts enemies within 480 of home. With none, no unit is commanded; a positive count
		// also guarantees that the nearest-enemy searches below find a target.
		int enemyCount = 0;
		
		for(Unit e : bwapi.getEnemyUnits()) {
			double distance = Math.sqrt(Math.pow((e.getX()-MapManager.homePosX),2.0) + Math.pow((e.getY()-MapManager.homePosY),2.0));
			if(distance <= 15 * 32) {
				enemyCount++;
			}
		}
		if(enemyCount == 0) {
			return;
		}
		
		//first fight marines
		for(Unit u : bwapi.getMyUnits()) {
			// Each listed defender that isn't constructing attacks its nearest enemy anywhere on
			// the map, not only near home.
			if(ProblemManager.defenderIds.contains(u.getID())) {
				if(u.isConstructing()) continue;
				double distance2enemy = 999999;
				Unit eUnit = null;
				for(Unit enemyU : bwapi.getEnemyUnits()) {
					double distance2test = Math.sqrt(Math.pow((u.getX()-enemyU.getX()),2.0) + Math.pow((u.getY()-enemyU.getY()),2.0));
					if(distance2test < distance2enemy) {
						distance2enemy = distance2test;
						eUnit = enemyU;
					}
				}
				bwapi.attack(u.getID(), eUnit.getID());
			}
		}
		
		//then worker attack
		for(Unit u : bwapi.getMyUnits()) {
			if(u.getTypeID() == UnitTypes.Terran_SCV.ordinal()) {
				double distance2enemy = 999999;
				Unit eUnit = null;
				for(Unit enemyU : bwapi.getEnemyUnits()) {
					double distance2test = Math.sqrt(Math.pow((u.getX()-enemyU.getX()),2.0) + Math.pow((u.getY()-enemyU.getY()),2.0));
					if(distance2test < distance2enemy) {
						distance2enemy = distance2test;
						eUnit = enemyU;
					}
				}
				// Defenders are capped at enemyCount * 2.5. For example, 2 enemies give 5: list
				// sizes 0 to 4 still admit a new SCV, so at most 5 join. SCVs in
				// UnitManagement.repairList or busy constructing are left alone.
				if(u.getHitPoints() >= 25 && defenderIds.size() < enemyCount * 2.5) {
					if( !UnitManagement.repairList.contains(u.getID()) && !u.isConstructing()) {
						bwapi.attack(u.getID(), eUnit.getID());
					}
				}
				if(!defenderIds.contains(u.getID()) && u.getHitPoints() >= 25 && 
						defenderIds.size() < enemyCount * 2.5 && !UnitManagement.repairList.contains(u.getID()) && !u.isConstructing()) {
					defenderIds.add(u.getID());
				}
				// An SCV under 25 hit points is stopped and removed from the list. remove(i) takes
				// the int index, and i-- rechecks the entry that shifted into slot i.
				if(u.getHitPoints() < 25 && defenderIds.size() >= 1) {
					for(int i = 0; i < defenderIds.size(); i++) {
						if(u.getID() == defenderIds.get(i)) {
							bwapi.stop(u.getID());
							defenderIds.remove(i);
							i--;
						}
					}
				}
			}
		}
		
	}
	
	public static void solveWorkerHarass(ELLARO bwapi) {
		for(Unit u : bwapi.getMyUnits()) {
			// The first SCV that is mining but not carrying minerals becomes the responder, is
			// listed in UnitManagement.specialOrderIds and is ordered to attack each enemy in
			// turn. workerHarassSolved blocks a second pick until checkProblems releases it.
			if(u.isGatheringMinerals() && !u.isCarryingMinerals() && !workerHarassSolved) {
				workerHarassSolved = true;
				UnitManagement.specialOrderIds.add(u.getID());
				antiWorkerHarassId = u.getID();
				for(Unit e : bwapi.getEnemyUnits()) {
					bwapi.attack(u.getID(), e.getID());
				}
			}
			
			if(u.getID() == antiWorkerHarassId) {
				if(u.isConstructing()) continue;
				double distance = 999999;
				// Attacks the first enemy within 448 px of home; stops when enemies are seen but none
				// is near.
				for(Unit e : bwapi.getEnemyUnits()) {
					distance = Math.sqrt(Math.pow((e.getX() - MapManager.homePosX),2.0) + Math.pow((e.getY() - MapManager.homePosY),2.0));
					if(distance < 14 * 32) {
						bwapi.attack(u.getID(), e.getID());
						break;
					}
				}
				if(distance >= 14 * 32 && distance != 999999) {
					bwapi.stop(u.getID());
				}
			}
			
		}
		
		
		for(Unit u : bwapi.getMyUnits()) {
			// Applies to a unit reporting the barracks as its build type while
			// UnitManagement.barracksCount is 0. Under 50 hit points it gets a repairer: the first
			// mining SCV not carrying minerals, kept in repairBuildingScv. Later calls reissue the
			// repair with that same SCV.
			if(u.getBuildTypeID() == UnitTypes.Terran_Barracks.ordinal() && UnitManagement.barracksCount == 0) {
				if(u.getHitPoints() < 50 && repairBuildingScv < 0) {
					for(Unit r : bwapi.getMyUnits()) {
						if(r.isGatheringMinerals() && !r.isCarryingMinerals() && repairBuildingScv < 0) {
							repairBuildingScv = r.getID();
							bwapi.repair(r.getID(), u.getID());
						}
					}
				}
				if(u.getHitPoints() < 50 && repairBuildingScv > 0) {
					bwapi.repair(repairBuildingScv, u.getID());
				}
			}	
		}
			
	}
	
	
	public static void solveKilledConstructor(ELLARO bwapi) {
		
	}
	
	public static void solveEnemyUnitsNearBase(ELLARO bwapi) {
		
		int enemyCount = 0;
		int defenderCount = 0;
		
		for(Unit e : bwapi.getEnemyUnits()) {
			if(bwapi.getEnemyUnits().size() > 0 && 
					e.getTypeID() != UnitTypes.Protoss_Observer.ordinal()) {
				double distance2base = Math.sqrt(Math.pow((e.getX() 
						- MapManager.homePosX),2.0) + Math.pow((e.getY() - MapManager.homePosY),2.0));
				
				// distance2exe becomes the distance to the nearest command center with at least 7
				// of our units within 320, the center itself included. Sparser centers are skipped
				// by forcing 999999; for example, 6 nearby units means the center is ignored.
				double distance2exe = 999999;
				for(Unit u : bwapi.getMyUnits()) {
					if(u.getTypeID() == UnitTypes.Terran_Command_Center.ordinal()) {
						double distance2test = Math.sqrt(Math.pow((e.getX() - u.getX()),2)
								+ Math.pow((e.getY() - u.getY()),2.0));
						int unitCount = 0;
						for(Unit w : bwapi.getMyUnits()) {
							double distance2cc = Math.sqrt(Math.pow((w.getX() - u.getX()),2)
									+ Math.pow((w.getY() - u.getY()),2.0));
							if(distance2cc < 10 * 32) {
								unitCount++;
							}
						}
						if(unitCount < 7) {
							distance2test = 999999;
						}
						if(distance2test < distance2exe) {
							distance2exe = distance2test;
						}
					}
				}
				
				// An enemy within 1280 of home, or within 320 of a busy center, gets defenders, up
				// to 4 per visible enemy (3 enemies allow 12). The break ends the scan after the
				// first such enemy, so one intruder is handled per call.
				if(distance2base < 40 * 32 || distance2exe < 10 * 32) {
					enemyCount++;
					for(Unit u : bwapi.getMyUnits()) {
						// Only units with an entry in UnitManagement.ownUnits whose slot 5 is at
						// most 5 and whose slot 4 is non-negative qualify; dropships, SCVs,
						// science vessels and wraiths are skipped. Writing 5 into slot 5 still
						// passes this test, so assigned units can be retargeted on the next call.
						if(UnitManagement.ownUnits.get(u.getID()) != null && 
								defenderCount < bwapi.getEnemyUnits().size() * 4 && 
								u.getTypeID() != UnitTypes.Terran_Dropship.ordinal() && 
								u.getTypeID() != UnitTypes.Terran_SCV.ordinal() && 
								u.getTypeID() != UnitTypes.Terran_Science_Vessel.ordinal() && 
								UnitManagement.ownUnits.get(u.getID()).get(5) <= 5 && 
								UnitManagement.ownUnits.get(u.getID()).get(4) >= 0
								&& u.getTypeID() != UnitTypes.Terran_Wraith.ordinal()) {
							
							defenderCount++;
							bwapi.attack(u.getID(), e.getX(), e.getY());
							UnitManagement.ownUnits.get(u.getID()).set(5, 5);
							UnitManagement.ownUnits.get(u.getID()).set(4, 1);
							UnitManagement.ownUnits.get(u.getID()).set(1, e.getID());
						}

					}	
					break;
				}	
			}
		

		}
		
		for(Unit e : bwapi.getEnemyUnits()) {
			double distance2base = Math.sqrt(Math.pow((e.getX() - MapManager.homePosX),2.0) + Math.pow((e.getY() - MapManager.homePosY),2.0));					
			// When a reaver is within 960 of home, a tank is chosen if none is assigned or the
			// assigned one is gone.
			if(distance2base < 30*32 && e.getTypeID() == UnitTypes.Protoss_Reaver.ordinal()) {
				//1 TANK GET SPECIAL ORDER
				if(antiReaverTank < 0 || bwapi.getUnit(antiReaverTank) == null) {
					for(Unit u : bwapi.getMyUnits()) {
						// A sieged tank always qualifies; a tank in tank mode qualifies only if it
						// is tracked in ownUnits. It stays in or goes into siege when any ground
						// enemy is within 384, otherwise it unsieges to move, and slot 5 marks the
						// special order.
						if(u.getTypeID() == UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal()
								|| (u.getTypeID() == UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal()
								&& bwapi.getUnit(antiReaverTank) == null && UnitManagement.ownUnits.keySet().contains(u.getID()))
								) {
							antiReaverTank = u.getID();
							boolean dontUnsiege = false;
							for(Unit e2 : bwapi.getEnemyUnits()) {
								double dist2t = Math.sqrt(Math.pow((u.getX() - e2.getX()),2.0) + Math.pow((u.getY() - e2.getY()),2.0));
								if(dist2t <= 12 * 32 && !bwapi.getUnitType(e2.getTypeID()).isFlyer()) {
									dontUnsiege = true;
								}
							}
							if(!dontUnsiege) {
								bwapi.unsiege(u.getID());
							}
							else {
								if(!u.isSieged()) {
									bwapi.siege(u.getID());
								}
							}
							UnitManagement.ownUnits.get(antiReaverTank).set(5, 5); //set special order
							break;
						}
					}
					// Beyond 384 from the reaver, the tank attack-moves to the reaver's position;
					// within that range it sieges.
					double distance2reaver = 999999;
					if(bwapi.getUnit(antiReaverTank) != null) {
						distance2reaver = Math.sqrt(Math.pow((e.getX() - bwapi.getUnit(antiReaverTank).getX()),2.0) + 
								Math.pow((e.getY() - bwapi.getUnit(antiReaverTank).getY()),2.0));
						if(distance2reaver > 12*32) {
							bwapi.attack(antiReaverTank, e.getX(), e.getY());
						}
						else {
							bwapi.siege(antiReaverTank);
						}
					}
				}
			}
			// Runs for reavers anywhere, not only near home: the assigned tank sieges within 384
			// and unsieges when farther, so it follows the reaver across calls.
			if(e.getTypeID() == UnitTypes.Protoss_Reaver.ordinal()) {
				if(bwapi.getUnit(antiReaverTank) != null) {
					double distance2inbaseReaver = Math.sqrt(Math.pow((e.getX() - bwapi.getUnit(antiReaverTank).getX()),2.0)+ 
							Math.pow((e.getY() - bwapi.getUnit(antiReaverTank).getY()),2.0));
					
					if(distance2inbaseReaver <= 12*32) {
						bwapi.siege(antiReaverTank);
					}
					if(bwapi.getUnit(antiReaverTank).isSieged() && distance2inbaseReaver > 12*32) {
						bwapi.unsiege(antiReaverTank);
					}
				}
			}
		}
	}

	
}
