/*
 * Keeps the bot's running picture of its own units, enemy units and build state in static lists,
 * maps and counters that the micro, build, map and movement managers also read and write. Each
 * method takes the ELLARO game handle, reads its own, enemy or neutral units, and then prunes
 * stale entries or issues orders. checkBuildingsAndUnits cancels surplus training, calls
 * updateOwnUnits, then rebuilds the counters, unitIds, gasIds and expandList from scratch.
 * sendWorkersToGas and sendWorkersToMinerals then read those values to send SCVs with rightClick,
 * so they see the counts from the last recount.
 */
package ellaro.myClient.model;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;

import ellaro.ELLARO;
import ellaro.RennoDor;
import ellaro.model.Unit;
import ellaro.myClient.micro.GeneralMicro;
import ellaro.myClient.micro.GhostMicro;
import ellaro.myClient.micro.ScienceVesselMicro;
import ellaro.myClient.util.BuildManager;
import ellaro.myClient.util.MapManager;
import ellaro.myClient.util.MovementManager;
import ellaro.myClient.util.ProblemManager;
import ellaro.types.OrderType;
import ellaro.types.TechType;
import ellaro.types.UnitType;

/**
 * All state is static, so every method works on one shared instance per process, and values carry
 * over from one call to the next.
 */
public class UnitManagement {
	
	/**
	 * Cleared and refilled with the ids of all own units on each checkBuildingsAndUnits call;
	 * afterwards it is used to test whether the leader and bunker ids still exist.
	 */
	public static ArrayList<Integer> unitIds = new ArrayList<Integer>();
	/**
	 * Pixel positions of enemy units of any type except probes. Entries are matched by exact
	 * coordinates, because Point equality compares x and y.
	 */
	public static ArrayList<Point> enemyBuildingPoints = new ArrayList<Point>();
	public static ArrayList<Integer> enemyBuildingIds = new ArrayList<Integer>();
	/**
	 * Pruned by checkSpecialOrder; entries are added elsewhere.
	 */
	public static ArrayList<Integer> specialOrderIds = new ArrayList<Integer>();
	/**
	 * Ids of completed refineries that still report resources above zero; sendWorkersToGas sends
	 * workers to each of them.
	 */
	public static ArrayList<Integer> gasIds = new ArrayList<Integer>();
	/**
	 * Pixel positions where an enemy siege-mode tank has been seen; an entry stays until
	 * checkForEnemyTanks finds nothing near it.
	 */
	public static ArrayList<Point> tankSpots = new ArrayList<Point>();
	public static ArrayList<Unit> unitList = new ArrayList<Unit>();
	
	/**
	 * Ids of completed command centers in the order they were first counted. Index 2 is treated as
	 * the third base when workers are sent to minerals, and index x + 1 is where surplus workers
	 * from base x go.
	 */
	public static ArrayList<Integer> expandList = new ArrayList<Integer>();
	/**
	 * SCV ids checked by checkRepairList. Before frame 10000, sendWorkersToMinerals leaves an SCV
	 * alone while its id is in this list.
	 */
	public static ArrayList<Integer> repairList = new ArrayList<Integer>();
	
	//ID; ID forbidden; ATP; DFP; nearestEnemy; order;
	public static HashMap<Integer, ArrayList<Integer>> ownUnits = new HashMap<Integer, ArrayList<Integer>>();

	
	public static Point tankSpotToRemove;
	
	/**
	 * Reset and recounted by checkBuildingsAndUnits; only completed valkyries count.
	 */
	public static int valkyrieCount = 0;
	
	/**
	 * Starts at 1 on each recount, then gains one per completed barracks and one per factory and
	 * per starport, finished or not.
	 */
	public static int unitProducerCount = 1;
	
	public static boolean onlyOnceHelp = true;
	
	/**
	 * Gate for the gas pull in manageGas. It is set back to true while any SCV still gathers gas,
	 * so the pull repeats on later calls.
	 */
	private static boolean firstGasStop = true;
	
	//Gebäude
	public static int workerCount = 4;
	/**
	 * Number of own SCVs gathering gas at the last recount; compared against three per refinery in
	 * sendWorkersToGas.
	 */
	public static int workerOnGas = 0;
	public static int refineryCount = 0;
	public static int ccCount = 1;
	public static int supplyDepotCount = 0;
	public static int ebayCount = 0;
	public static int turretCount = 0;
	public static int barracksCount = 0;
	public static int academyCount = 0;
	public static int comsatCount = 0;
	public static int machineShopCount = 0;
	public static int factoryCount = 0;
	public static int bunkerCount = 0;
	public static int starportCount= 0;
	public static int controlTowerCount = 0;
	public static int scienceFacilityCount = 0;
	public static int armoryCount = 0;
	public static int covertObsCount = 0;
	public static int physicsLabCount = 0;
	
	//Einheiten
	public static int marineCount = 0;
	public static int medicCount = 0;
	public static int tankCount = 0;
	public static int scienceVesselCount = 0;
	public static int vultureCount = 0;
	public static int goliathCount = 0;
	public static int ghostCount = 0;
	public static int dropshipCount = 0;
	public static int wraithCount = 0;
	public static int battleCruiserCount = 0;
	public static int spidermineCount = 0;
	
	public static int scoutingScvID = -1;
	public static int bunkerID = -1;
	/**
	 * Rebuilt on each recount as 8 per supply depot plus 10 per completed command center; for
	 * example, 3 depots and 1 center give 34.
	 */
	public static int realSupply = 0;
	/**
	 * Read when deciding whether to fill a bunker, allowing four units per bunker; it is not
	 * written in this class.
	 */
	public static int unitsInBunker = 0;
	
	/**
	 * Becomes 35 on the first gas pull in manageGas. Any non-zero value blocks the normal
	 * gas-worker branch in sendWorkersToGas unless minerals exceed 400.
	 */
	public static int gasStop = 0;
	
	/**
	 * Id of the SCV sent to resume an unfinished, unattended building in checkBuildPlaner, or -1
	 * when none is assigned.
	 */
	public static int scvReplacement = -1;
	
	/**
	 * Ids of own units that were seen under construction; an id is added once and never removed
	 * here.
	 */
	public static ArrayList<Object> buildingQueue = new ArrayList<Object>();
	public static ArrayList<Object> supposedBuildingQueue = new ArrayList<Object>();
	
	/**
	 * Read as a gate in checkSupplyStop, which needs a value above 60; it is not changed in this
	 * class.
	 */
	public static int supplyTimer = 0;
	
	/**
	 * Removes SCVs from the repair list and puts them on GeneralMicro.blackListRepair when an
	 * enemy targets them or they are under attack. A dead SCV is removed without blacklisting, and
	 * the call then returns, so at most one dead entry goes per call.
	 */
	public static void checkRepairList(ELLARO bwapi){	
		try{
		if(repairList.size() > 0){
			for (int i = 0; i < repairList.size(); i++){
				if(bwapi.getUnit(repairList.get(i)) == null){
					repairList.remove(i);
					return;
				}
				// After a removal in this loop the break leaves only the enemy scan. The
				// under-attack test below then reads whatever entry has moved into index i.
				for (Unit e : bwapi.getEnemyUnits()){
					if(e.getTargetUnitID() == repairList.get(i)){
						if (!GeneralMicro.blackListRepair.contains(repairList.get(i))){
							GeneralMicro.blackListRepair.add(repairList.get(i));
						}
						repairList.remove(i);
						break;
					}
				}
				// Any exception raised here, such as an index past the end after a removal, is
				// caught by the outer empty catch, which ends the call without any change beyond
				// removals already made.
				if((repairList.size() > 0 && repairList.get(i) != null && bwapi.getUnit(repairList.get(i)).isUnderAttack())){
					if (!GeneralMicro.blackListRepair.contains(repairList.get(i))){
						GeneralMicro.blackListRepair.add(repairList.get(i));
					}
					repairList.remove(i);
					return;
				}
				
			}
		}}catch(Exception e){}
	}
	
	/**
	 * Order slot 5 with value 7 is set back to 0 once the unit's ability use has nothing left to
	 * do. For science vessels and ghosts, that means the target id in slot 1 no longer resolves or
	 * is already matrixed or locked down; a ghost also has slot 0 set to -1.
	 */
	public static void checkAbilityOrder(ELLARO bwapi){
		for (Unit u : bwapi.getMyUnits()){
			if (ownUnits.containsKey(u.getID())){
				
				if(u.getTypeID() == UnitType.UnitTypes.Terran_Science_Vessel.ordinal() && ownUnits.get(u.getID()).get(5) == 7 && (bwapi.getUnit(ownUnits.get(u.getID()).get(1)) == null || bwapi.getUnit(ownUnits.get(u.getID()).get(1)).isDefenseMatrixed())){
					ownUnits.get(u.getID()).set(5, 0);
				}
				
				if(u.getTypeID() == UnitType.UnitTypes.Terran_Ghost.ordinal() && ownUnits.get(u.getID()).get(5) == 7 && (bwapi.getUnit(ownUnits.get(u.getID()).get(1)) == null || bwapi.getUnit(ownUnits.get(u.getID()).get(1)).isLockedDown())){
					ownUnits.get(u.getID()).set(5, 0);
					ownUnits.get(u.getID()).set(0, -1);
				}
				
				// For example, a vulture with 3 mines is reset anyway when the last recount found
				// 14 mines on the field; a vulture with 1 mine is reset at any count.
				if(u.getTypeID() == UnitType.UnitTypes.Terran_Vulture.ordinal() && ownUnits.get(u.getID()).get(5) == 7 && (u.getSpiderMineCount() <= 1 || spidermineCount >= 14)){
					ownUnits.get(u.getID()).set(5, 0);
				}
				
				// Battlecruisers leave order 7 whenever their energy drops below 150.
				if(u.getTypeID() == UnitType.UnitTypes.Terran_Battlecruiser.ordinal() && ownUnits.get(u.getID()).get(5) == 7 && u.getEnergy() < 150){
					ownUnits.get(u.getID()).set(5, 0);
				}
			}
		}
	}
	
	/**
	 * While any enemy siege-mode tank is within 160 pixels of GeneralMicro.tankSpotToCrush, the
	 * method returns at once and changes nothing. For example, a tank at (1000,1000) and a spot at
	 * (1100,1100) are about 141 apart, so the spot is kept.
	 */
	public static void checkCrushedTankLine(ELLARO bwapi){
		if(GeneralMicro.tankSpotToCrush != null){
			boolean foundTankline = false;
			for (Unit e : bwapi.getEnemyUnits()){
				double distance = Math.sqrt(Math.pow(e.getX() - GeneralMicro.tankSpotToCrush.x, 2) + Math.pow(e.getY() - GeneralMicro.tankSpotToCrush.y, 2));
				if (distance < 160 && e.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal()){
					foundTankline = true;
					return;
				}
			}
			// No tank is near, so the spot is cleared and every own unit with order 9 in slot 5
			// goes back to order 0.
			if(!foundTankline){
				GeneralMicro.tankSpotToCrush = null;
				for (int id : UnitManagement.ownUnits.keySet()){
					if (UnitManagement.ownUnits.get(id).get(5) == 9){
						UnitManagement.ownUnits.get(id).set(5, 0);
					}
				}
			}
		}
	}
	
	/**
	 * First records each newly seen siege-mode tank position, then drops at most one stale spot
	 * per pass and calls itself again until a full pass removes nothing. Each extra pass records
	 * tanks again, and it may scan again for spots still out of sight.
	 */
	public static void checkForEnemyTanks(ELLARO bwapi){
		
		for (Unit e : bwapi.getEnemyUnits()){
			if (e.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal()){
				Point tankspot = new Point();
				tankspot.x = e.getX();
				tankspot.y = e.getY();
				// Point equality means a tank that stays in place does not add a duplicate, but a
				// tank that sieges again at another pixel adds a new spot.
				if (!tankSpots.contains(tankspot)){
					tankSpots.add(tankspot);
				}
			}
		}
		
		boolean tankStillHere = false;
		boolean scannerUsed = false;
		boolean tankRemoved = false;
		
		for (Point ts : tankSpots){
			tankStillHere = false;
			scannerUsed = false;
			
			// Pixel positions are divided by 32 to get the tile that isVisible expects. In sight,
			// the spot is kept if any enemy unit of any type is within 128 pixels.
			if (bwapi.isVisible(ts.x / 32, ts.y / 32)){
				double distance = 99999;
				for (Unit e : bwapi.getEnemyUnits()){
					if (bwapi.getEnemyUnits().size() > 0){
						distance = Math.sqrt(Math.pow(e.getX() - ts.x, 2) + Math.pow(e.getY() - ts.y, 2));
						if (distance < 128){
							tankStillHere = true;
						}
					}
				}
			}
			else{
				// Out of sight, every comsat with more than 100 energy scans the spot and starts
				// GeneralMicro.tryBreakingTankline on it.
				for (Unit myUnit : bwapi.getMyUnits()){
					if (myUnit.getTypeID() == UnitType.UnitTypes.Terran_Comsat_Station.ordinal() && myUnit.getEnergy() > 100){
						bwapi.useTech(myUnit.getID(), TechType.TechTypes.Scanner_Sweep.ordinal(), ts.x, ts.y);
						GeneralMicro.tryBreakingTankline(bwapi, ts);
						scannerUsed = true;
					}
				}
				//no scanner available?
				if(!scannerUsed){
					tankStillHere = true;
				}
				
				// If a scan was issued, the spot is kept only if an enemy already known this frame
				// is within 64 pixels. Otherwise it is dropped in this same call.
				for (Unit e : bwapi.getEnemyUnits()){
					if (bwapi.getEnemyUnits().size() > 0){
						double distance = Math.sqrt(Math.pow(e.getX() - ts.x, 2) + Math.pow(e.getY() - ts.y, 2));
						if (distance < 64){
							tankStillHere = true;
						}
					}
				}
			}
			
			if (!tankStillHere){
				tankSpots.remove(ts);
				tankRemoved = true;
				// The break is needed because removing from tankSpots while the for-each loop
				// continues would throw ConcurrentModificationException; the recursive call below
				// resumes the check on the shortened list.
				break;
			}
		}
		if(tankRemoved){
			checkForEnemyTanks(bwapi);
		}
		
	}
	
	/**
	 * Drops at most one defense matrix target per call: the first one whose unit no longer
	 * resolves or already has the matrix, followed by an immediate return.
	 */
	public static void checkDefenseMatrix(ELLARO bwapi){
		if(ScienceVesselMicro.defenseMatrixTargets.size() > 0){
			for (int i = 0; i < ScienceVesselMicro.defenseMatrixTargets.size(); i++){
				if(bwapi.getUnit(ScienceVesselMicro.defenseMatrixTargets.get(i)) == null){
					ScienceVesselMicro.defenseMatrixTargets.remove(i);
					return;
				}
				if (bwapi.getUnit(ScienceVesselMicro.defenseMatrixTargets.get(i)).isDefenseMatrixed()){
					ScienceVesselMicro.defenseMatrixTargets.remove(i);
					return;
				}
			}
		}
	}
	
	/**
	 * Drops at most one lockdown target per call: the first one whose unit no longer resolves or
	 * is already locked down.
	 */
	public static void checkLockDown(ELLARO bwapi){
		if(GhostMicro.lockDownTargets.size() > 0){
			for (int i = 0; i < GhostMicro.lockDownTargets.size(); i++){
				if(bwapi.getUnit(GhostMicro.lockDownTargets.get(i)) == null){
					GhostMicro.lockDownTargets.remove(i);
					return;
				}
				if (bwapi.getUnit(GhostMicro.lockDownTargets.get(i)).isLockedDown()){
					GhostMicro.lockDownTargets.remove(i);
					return;
				}
			}
		}
	}
	
	public static void checkSupplyStop(ELLARO bwapi){
		// Counts our units whose build type is a Supply Depot. More than
		// two such units sets the supply stop.
		int supplyPlanned = 0;
		for (Unit u: bwapi.getMyUnits()){
			if(u.getBuildTypeID() == UnitType.UnitTypes.Terran_Supply_Depot.ordinal()){
				supplyPlanned++;
			}
		}
		if(supplyPlanned > 2){
			BuildManager.supplyStop = true;
		}
		else{
			BuildManager.supplyStop = false;
		}
		
		// Supply values are halved before comparing. For example, a total of 300 and 291 used
		// gives 150 and 145, so 5 are free, which is at most 6 and below 180, so after frame 10500
		// a depot is planned with the value 100.
		if(bwapi.getFrameCount() > 10500 && supplyTimer > 60 && bwapi.getSelf().getSupplyTotal()/2 < 180 && bwapi.getSelf().getSupplyTotal()/2 - bwapi.getSelf().getSupplyUsed()/2 <= 6){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Supply_Depot.ordinal(), 100);
		}
	}
	
	/**
	 * Runs four separate passes over the list. Each removal is followed by i-- so that the entry
	 * moved into the freed index is checked too.
	 */
	public static void checkSpecialOrder(ELLARO bwapi){
		if (specialOrderIds.size() > 0){
			for (int i = 0; i < specialOrderIds.size(); i++){
				if(bwapi.getUnit(specialOrderIds.get(i)) == null){
					specialOrderIds.remove(i);
					i--;
				}
				
			}
		}
		// Pass one has already removed ids that do not resolve, so passes two to four can call
		// methods on getUnit's result without a null check within this call.
		if (specialOrderIds.size() > 0){
			for (int i = 0; i < specialOrderIds.size(); i++){
				if(bwapi.getUnit(specialOrderIds.get(i)) != null && bwapi.getUnit(specialOrderIds.get(i)).isIdle()){
					specialOrderIds.remove(i);
					i--;
				}
			}
		}
		// Science vessels leave the list once their energy is 100 or below, or once they are under
		// a Move order; ghosts are checked the same way below with an AttackMove order.
		if (specialOrderIds.size() > 0){
			for (int i = 0; i < specialOrderIds.size(); i++){
				if(bwapi.getUnit(specialOrderIds.get(i)).getTypeID() == UnitType.UnitTypes.Terran_Science_Vessel.ordinal() 
						&& (bwapi.getUnit(specialOrderIds.get(i)).getEnergy() <= 100 || bwapi.getUnit(specialOrderIds.get(i)).getOrderID() == OrderType.OrderTypes.Move.ordinal())){
					specialOrderIds.remove(i);
					i--;
				}
			}
		}
		
		if (specialOrderIds.size() > 0){
			for (int i = 0; i < specialOrderIds.size(); i++){
				if(bwapi.getUnit(specialOrderIds.get(i)).getTypeID() == UnitType.UnitTypes.Terran_Ghost.ordinal() 
						&& (bwapi.getUnit(specialOrderIds.get(i)).getEnergy() <= 100 || bwapi.getUnit(specialOrderIds.get(i)).getOrderID() == OrderType.OrderTypes.AttackMove.ordinal())){
					specialOrderIds.remove(i);
					i--;
				}
			}
		}
	}
	
	/**
	 * BuildManager.buildingSpots maps a building spot to the worker id building there. The first
	 * entry whose worker is gone or no longer constructing is removed, and the loop breaks right
	 * away because removing during iteration over keySet would fail on the next step.
	 */
	public static void checkBuildingSpots(ELLARO bwapi){
		
		
		for (Point key : BuildManager.buildingSpots.keySet()){
			
			if(bwapi.getUnit(BuildManager.buildingSpots.get(key)) == null){
				BuildManager.buildingSpots.remove(key);
				break;
			}
			
			if (!bwapi.getUnit(BuildManager.buildingSpots.get(key)).isConstructing()){
				BuildManager.buildingSpots.remove(key);
				break;
			}
			
		}
		
		
	}
	
	/**
	 * Keeps BuildManager.buildPlaner, a map from building type to assigned worker, in line with
	 * the game. The map is cleared step by step, and an unfinished building left without a worker
	 * gets an SCV sent back to it.
	 */
	public static void checkBuildPlaner(ELLARO bwapi){
		checkBuildingSpots(bwapi);
		
		//Bereits in Arbeit genommen
		for (Unit u : bwapi.getMyUnits()){
			// A planned type that now has a unit under construction leaves the plan; a command
			// center also releases 400 of the saved minerals.
			if (BuildManager.buildPlaner.containsKey(u.getTypeID()) && u.isBeingConstructed()){
				BuildManager.buildPlaner.remove(u.getTypeID());
				if (u.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal()){
					BuildManager.mineralsToSave -= 400;
				}
				
			}
		}
		
		//Arbeiter erledigt die geplanten Bauten,eintrag löschen
		for (int worker : BuildManager.buildPlaner.values()){
			
			//Arbeiter tot..
			if(bwapi.getUnit(worker) == null){
				// A dead worker's entry is removed and the method returns, because going on
				// iterating values() after a removal would fail. That return also skips the later
				// steps and the second checkBuildingSpots call.
				for (int key : BuildManager.buildPlaner.keySet()){
					if (BuildManager.buildPlaner.get(key) == worker){
						BuildManager.buildPlaner.remove(key);
						return;
					}
				}
				continue;
			}
			
			// A worker that is back to gathering minerals or gas has finished or dropped its job,
			// so its entry is removed, again followed by a return.
			if(!(bwapi.getUnit(worker).isGatheringMinerals()) && !(bwapi.getUnit(worker).isGatheringGas())){
				continue;
			}
			for (int key : BuildManager.buildPlaner.keySet()){
				if (BuildManager.buildPlaner.get(key) == worker){
					BuildManager.buildPlaner.remove(key);
					return;
				}
			}
		}
		
		for(Unit b : bwapi.getMyUnits()){
			// After frame 9000, any unit that is neither complete nor being worked on is cancelled
			// unless it is a bunker or barracks.
			if (!b.isBeingConstructed() && !b.isCompleted() &&
					b.getTypeID() != UnitType.UnitTypes.Terran_Bunker.ordinal() &&
					b.getTypeID() != UnitType.UnitTypes.Terran_Barracks.ordinal() &&
					bwapi.getFrameCount() > 9000){
				bwapi.cancelConstruction(b.getID());
			}
			// The remaining unattended buildings, or any of them at frame 9000 or earlier, get one
			// idle or mining SCV that is not carrying minerals. It is sent only when no live
			// replacement SCV is already assigned.
			if (!b.isBeingConstructed() && !b.isCompleted() && 
					!(b.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal()) &&
					!(b.getTypeID() == UnitType.UnitTypes.Terran_Marine.ordinal()) &&
					!(b.getTypeID() == UnitType.UnitTypes.Terran_Vulture.ordinal()) &&
					!(b.getTypeID() == UnitType.UnitTypes.Terran_Goliath.ordinal()) &&
					!(b.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal()) &&
					!(b.getTypeID() == UnitType.UnitTypes.Terran_Science_Vessel.ordinal()) &&
					!(b.getTypeID() == UnitType.UnitTypes.Terran_Battlecruiser.ordinal()) &&
					!(b.getTypeID() == UnitType.UnitTypes.Terran_Medic.ordinal()) &&
					!(b.getTypeID() == UnitType.UnitTypes.Terran_Ghost.ordinal()) &&
					!(b.getTypeID() == UnitType.UnitTypes.Terran_Wraith.ordinal()) &&
					!(b.getTypeID() == UnitType.UnitTypes.Terran_Refinery.ordinal()) &&
					!(b.getTypeID() == UnitType.UnitTypes.Terran_Dropship.ordinal()) &&

					(b.getTypeID() == UnitType.UnitTypes.Terran_Bunker.ordinal() ||
							b.getTypeID() == UnitType.UnitTypes.Terran_Barracks.ordinal() ||
							bwapi.getFrameCount() <= 9000)){
				
				for(Unit u : bwapi.getMyUnits()){
					if(!(u.isIdle()) && !(u.isGatheringMinerals())){
						continue;
					}
					if(u.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal()){
						if (!u.isCarryingMinerals()){
							if(!(scvReplacement >= 0 && bwapi.getUnit(scvReplacement) != null)){
								bwapi.rightClick(u.getID(), b.getID());
								scvReplacement = u.getID();
							}
						}
					}
				}
			}
			// The replacement id is kept while that SCV lives and the current unit is not under
			// construction. A dead replacement, or an iterated unit under construction, resets it
			// to -1.
			if(bwapi.getUnit(scvReplacement) != null && !b.isBeingConstructed()){
				continue;
			}
			scvReplacement = -1;
		}
		checkBuildingSpots(bwapi);
	}
	
	/**
	 * For each own unit under construction whose type is in BuildManager.buildingQueue, removes
	 * one matching entry. For example, two depots under construction remove two depot entries.
	 */
	public static void checkBuildingQueue(ELLARO bwapi){
		for (Unit u : bwapi.getMyUnits()){
			if(BuildManager.buildingQueue.contains(u.getTypeID()) && u.isBeingConstructed()){
				for(int i = 0; i < BuildManager.buildingQueue.size(); i++){
					if(BuildManager.buildingQueue.get(i) == u.getTypeID()){
						BuildManager.buildingQueue.remove(i);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Checks only the head of BuildManager.builderIds. The head is removed, and
	 * BuildManager.buildingQueue is cleared, when its builder no longer resolves, is gathering, is
	 * constructing, or when the entry that becomes head after such a removal no longer resolves,
	 * so up to three heads can go in one call.
	 */
	public static void checkBuilders(ELLARO bwapi){
		if(BuildManager.builderIds.size() > 0){
			if(bwapi.getUnit(BuildManager.builderIds.get(0)) == null){
				BuildManager.builderIds.remove(0);
				BuildManager.buildingQueue.clear();
			}
			else{
				if (bwapi.getUnit(BuildManager.builderIds.get(0)).isGatheringMinerals() || bwapi.getUnit(BuildManager.builderIds.get(0)).isGatheringGas()){
					BuildManager.builderIds.remove(0);
					BuildManager.buildingQueue.clear();
				}
				if(BuildManager.builderIds.size() > 0 && bwapi.getUnit(BuildManager.builderIds.get(0)) != null){
					if (bwapi.getUnit(BuildManager.builderIds.get(0)).isConstructing()){
						BuildManager.buildingQueue.clear();
						BuildManager.builderIds.remove(0);
					}
				}
				if(BuildManager.builderIds.size() > 0 && bwapi.getUnit(BuildManager.builderIds.get(0)) == null){
					BuildManager.buildingQueue.clear();
					BuildManager.builderIds.remove(0);
				}
				
			}
		}
	}
	
	public static void checkDefenders(ELLARO bwapi){
		if(ProblemManager.defenderIds == null || ProblemManager.defenderIds.size() < 1){
			return;
		}
		// Defenders that no longer resolve or have fewer than 25 hit points are removed; i--
		// rechecks the entry that moves into the freed index.
		for (int i = 0; i < ProblemManager.defenderIds.size();i++){
			if(bwapi.getUnit(ProblemManager.defenderIds.get(i)) == null){
				ProblemManager.defenderIds.remove(i);
				i--;
			}
			else{
				if(bwapi.getUnit(ProblemManager.defenderIds.get(i)).getHitPoints() < 25){
					ProblemManager.defenderIds.remove(i);
					i--;
				}
			}
		}
	}
	
	public static void checkExpansions(ELLARO bwapi){
		// Removes only the first command center id that no longer resolves; any others wait for
		// later calls.
		for (int i = 0; i < expandList.size(); i++){
			if (bwapi.getUnit(expandList.get(i)) == null){
				expandList.remove(i);
				break;
			}
		}
	}
	
	public static void collectWorkers(ELLARO bwapi){
		for(Unit u : bwapi.getMyUnits()){
			if (u.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal()){
				if(!(u.isAccelerating())){
					if(!(u.isMoving())){
						if(!(u.isGatheringGas())){
							if(!(u.isGatheringMinerals())){
								
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Registers each own unit id not yet in ownUnits with an empty value list.
	 */
	public static void checkMobileUnits(ELLARO bwapi){
		for(Unit u : bwapi.getMyUnits()){
			if(!(ownUnits.keySet().contains(u.getID()))){
				ownUnits.put(u.getID(), new ArrayList<Integer>());
				//damit wird unit dann hinzugefügt
			}
		}
	}
	
	//rekursiv laufen lassen
	public static void removeIds(ELLARO bwapi){
		// Removes the first id that no longer resolves, then calls itself to scan again from index
		// 0. The recursion goes as deep as the number of dead ids.
		for (int i = 0; i < unitIds.size(); i++){
			if (bwapi.getUnit(unitIds.get(i)) == null){
				unitIds.remove(i);
				removeIds(bwapi);
				return;
			}
		}
	}
	
	/**
	 * Raises MovementManager.attackPointIndex from the unit ATPs, adds new units with default
	 * values, removes one dead unit, and lifts order 5 once the home area is free of enemies.
	 */
	public static void updateOwnUnits(ELLARO bwapi){
		
		//GlobalAttackPointIndex
		int globalAtp  = MovementManager.attackPointIndex;
		
		//höchster ATP
		for (int id : ownUnits.keySet()){
			// The comparison uses the value read on entry, so each live unit above it overwrites
			// the index in map order. For example, with a start of 2 and units at 5 and then 4,
			// the result is 4.
			if((bwapi.getUnit(id) != null && ownUnits.get(id).get(2) >  globalAtp)){
				MovementManager.attackPointIndex = ownUnits.get(id).get(2);
			}
		}
		
		
		
		//neue hinzufügen
		for(Unit u : bwapi.getMyUnits()){
			if(!(ownUnits.containsKey(u.getID()))){
				ArrayList<Integer> values = new ArrayList<Integer>();
				
				// New units start as [-1, -1, defendPointIndex, defendPointIndex, 0, 0] in the
				// slot order given above the ownUnits field.
				values.add(-1);
				values.add(-1);
				values.add(MovementManager.defendPointIndex);
				values.add(MovementManager.defendPointIndex);
				//Enemy nearest
				values.add(0);
				//Order
				values.add(0);
				
				ownUnits.put(u.getID(), values);
			}
		}
		
		//tote entfernen
		for (int id : ownUnits.keySet()){
			if (bwapi.getUnit(id) == null){
				// Only one dead id goes per call; the break avoids continuing the keySet iteration
				// after a removal.
				ownUnits.remove(id);
				break;
			}
		}
		
		for (int id : ownUnits.keySet()){
			if(ownUnits.get(id).get(5) == 5){
				boolean enemyDetected = false;
				for (Unit e : bwapi.getEnemyUnits()){
					// An enemy within 1280 pixels of the home position keeps order 5 in place;
					// with none in range, the unit goes back to order 0.
					double distance2base = Math.sqrt(Math.pow(e.getX() - MapManager.homePosX, 2) + Math.pow(e.getY() - MapManager.homePosY, 2));
					if(distance2base <= 1280){enemyDetected = true;}
				}
				if(!enemyDetected && ownUnits.get(id).get(5) <= 10){
					ownUnits.get(id).set(5, 0);
				}
			}
		}
	}
	
	public static void checkBuildingsAndUnits(ELLARO bwapi){
		// Surplus training is cancelled before counting so the recount sees the trimmed queues.
		checkQueuesAndCancel(bwapi);
		
		// Every counter is zeroed before the loop, so all counts describe only the units returned
		// by this frame's getMyUnits.
		unitProducerCount = 1;
		workerCount = 0;
		workerOnGas = 0;
		spidermineCount = 0;
		ebayCount = 0;
		turretCount = 0;
		barracksCount = 0;
		academyCount = 0;
		comsatCount = 0;
		machineShopCount = 0;
		factoryCount = 0;
		refineryCount = 0;
		supplyDepotCount = 0;
		bunkerCount = 0;
		starportCount= 0;
		controlTowerCount = 0;
		scienceFacilityCount = 0;
		armoryCount = 0;
		ccCount = 0;
		covertObsCount = 0;
		physicsLabCount = 0;
		valkyrieCount = 0;
		
		//Einheiten
		marineCount = 0;
		medicCount = 0;
		tankCount = 0;
		scienceVesselCount = 0;
		vultureCount = 0;
		goliathCount = 0;
		ghostCount = 0;
		dropshipCount = 0;
		wraithCount = 0;
		battleCruiserCount = 0;
		
		unitIds.clear();
		
		realSupply = 0;
		
		// updateOwnUnits runs before the count loop, so the ownUnits map already holds the units
		// counted below.
		updateOwnUnits(bwapi);
		
		for (Unit unit : bwapi.getMyUnits()) {
			if(!unitIds.contains(unit.getID())){
				unitIds.add(unit.getID());
			}
			
			
			removeIds(bwapi);
			
			
			// Without an assigned builder, no minerals or gas are kept in reserve.
			if (BuildManager.getToBuildWorker == -1){
				BuildManager.mineralsToSave = 0;
				BuildManager.gasToSave = 0;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal()){
				workerCount++;
				
				if(unit.isGatheringGas()){
					workerOnGas++;
				}
			}
			// Once a unit of the type being saved for exists and is not finished, its reserved
			// cost is released and the saved type is reset to 0.
			if (unit.getTypeID() == BuildManager.unitSaveOrdinal){
				if(!unit.isCompleted()){
					BuildManager.minsForUnit = 0;
					BuildManager.gasForUnit = 0;
					BuildManager.unitSaveOrdinal = 0;
				}
			}
			
			// A builder that no longer resolves, or one that is idle, gathering, repairing or
			// attacking again, ends the building reservation and unblocks building.
			if (bwapi.getUnit(BuildManager.getToBuildWorker) == null){
				BuildManager.buildingBlocker = false;
				BuildManager.mineralsToSave = 0;
				BuildManager.gasToSave = 0;
				BuildManager.getToBuildWorker = -1;
				
			}
				
			if (unit.getID() == BuildManager.getToBuildWorker && (unit.isIdle() || unit.isGatheringMinerals() || unit.isGatheringGas() || unit.isRepairing() || unit.isAttacking())){
				BuildManager.buildingBlocker = false;
				BuildManager.mineralsToSave = 0;
				BuildManager.gasToSave = 0;
				BuildManager.getToBuildWorker = -1;
				
			}
				
			//Bauarbeiten
			if (unit.isBeingConstructed() && !buildingQueue.contains(unit.getID())){
				buildingQueue.add(unit.getID());
				BuildManager.buildingBlocker = false;
				BuildManager.getToBuildWorker = -1;
				BuildManager.mineralsToSave = 0;
				BuildManager.gasToSave = 0;
			}
						
			
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Engineering_Bay.ordinal()){
				ebayCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Supply_Depot.ordinal()){
				supplyDepotCount++;
				realSupply += 8;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Refinery.ordinal() && unit.isCompleted()){
				refineryCount++;
				// A completed refinery is added to gasIds while it has resources left, and removed
				// by index as soon as its resources reach zero.
				if(!gasIds.contains(unit.getID()) && bwapi.getUnit(unit.getID()).getResources() > 0){
					gasIds.add(unit.getID());
				}
				if (bwapi.getUnit(unit.getID()).getResources() <= 0){
					for (int ind = 0; ind < gasIds.size(); ind++){
						if(gasIds.get(ind) == unit.getID()){
							gasIds.remove(ind);
							break;
						}
					}
				}
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Missile_Turret.ordinal()){
				turretCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Barracks.ordinal() && unit.isCompleted()){
				barracksCount++;
				unitProducerCount++;
	
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Academy.ordinal()){
				academyCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Comsat_Station.ordinal()){
				comsatCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Machine_Shop.ordinal()){
				machineShopCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Bunker.ordinal()){
				bunkerCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Factory.ordinal()){
				factoryCount++;
				unitProducerCount++;
	
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Control_Tower.ordinal()){
				controlTowerCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Starport.ordinal()){
				starportCount++;
				unitProducerCount++;
	
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Science_Facility.ordinal()){
				scienceFacilityCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Armory.ordinal()){
				armoryCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Physics_Lab.ordinal()){
				physicsLabCount++;
			}
			// A completed command center counts for supply. The first time its id is seen, 40
			// candidate building tiles are added around it, using x offsets of 0, ±7, ±14 and ±21
			// and y offsets in steps of 4. For example, a center at tile (50,60) adds (64,68)
			// first.
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal() && unit.isCompleted()){
				ccCount++;
				realSupply += 10;
				
				if (!expandList.contains(unit.getID())){
					expandList.add(unit.getID());
					
					int tX = unit.getTileX();
					int tY = unit.getTileY();
					
					MapManager.buildingPoints.add(new Point(tX + 14, tY + 8));
					MapManager.buildingPoints.add(new Point(tX + 14, tY + 4));
					MapManager.buildingPoints.add(new Point(tX + 14, tY));
					MapManager.buildingPoints.add(new Point(tX + 14, tY - 4));
					MapManager.buildingPoints.add(new Point(tX + 14, tY - 8));
					
					MapManager.buildingPoints.add(new Point(tX - 14, tY + 8));
					MapManager.buildingPoints.add(new Point(tX - 14, tY + 4));
					MapManager.buildingPoints.add(new Point(tX - 14, tY));
					MapManager.buildingPoints.add(new Point(tX - 14, tY - 4));
					MapManager.buildingPoints.add(new Point(tX - 14, tY - 8));
					
					MapManager.buildingPoints.add(new Point(tX + 7, tY + 8));
					MapManager.buildingPoints.add(new Point(tX + 7, tY - 8));
					
					MapManager.buildingPoints.add(new Point(tX - 7, tY + 8));
					MapManager.buildingPoints.add(new Point(tX - 7, tY - 8));
					
					MapManager.buildingPoints.add(new Point(tX, tY + 8));
					MapManager.buildingPoints.add(new Point(tX, tY - 8));
					
					MapManager.buildingPoints.add(new Point(tX + 21, tY + 12));
					MapManager.buildingPoints.add(new Point(tX + 21, tY + 8));
					MapManager.buildingPoints.add(new Point(tX + 21, tY + 4));
					MapManager.buildingPoints.add(new Point(tX + 21, tY));
					MapManager.buildingPoints.add(new Point(tX + 21, tY - 4));
					MapManager.buildingPoints.add(new Point(tX + 21, tY - 8));
					MapManager.buildingPoints.add(new Point(tX + 21, tY - 12));
					
					MapManager.buildingPoints.add(new Point(tX - 21, tY + 12));
					MapManager.buildingPoints.add(new Point(tX - 21, tY + 8));
					MapManager.buildingPoints.add(new Point(tX - 21, tY + 4));
					MapManager.buildingPoints.add(new Point(tX - 21, tY));
					MapManager.buildingPoints.add(new Point(tX - 21, tY - 4));
					MapManager.buildingPoints.add(new Point(tX - 21, tY - 8));
					MapManager.buildingPoints.add(new Point(tX - 21, tY - 12));
					
					MapManager.buildingPoints.add(new Point(tX + 14, tY + 12));
					MapManager.buildingPoints.add(new Point(tX + 14, tY - 12));
					
					MapManager.buildingPoints.add(new Point(tX - 14, tY + 12));
					MapManager.buildingPoints.add(new Point(tX - 14, tY - 12));
					
					MapManager.buildingPoints.add(new Point(tX + 7, tY + 12));
					MapManager.buildingPoints.add(new Point(tX + 7, tY - 12));
					
					MapManager.buildingPoints.add(new Point(tX - 7, tY + 12));
					MapManager.buildingPoints.add(new Point(tX - 7, tY - 12));
					
					MapManager.buildingPoints.add(new Point(tX, tY + 12));
					MapManager.buildingPoints.add(new Point(tX, tY - 12));
				}
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Covert_Ops.ordinal()){
				covertObsCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Marine.ordinal() && unit.isCompleted()){
				marineCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Medic.ordinal() && unit.isCompleted()){
				medicCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Valkyrie.ordinal() && unit.isCompleted()){
				valkyrieCount++;
			}
			
			// Tanks count in both modes, but only when completed.
			if ((unit.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal() || unit.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal()) && unit.isCompleted()){
				tankCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Science_Vessel.ordinal()){
				scienceVesselCount++;
			}
			if(unit.getTypeID() == UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal()){
				spidermineCount++;
			}
			
			if(unit.getTypeID() == UnitType.UnitTypes.Terran_Vulture.ordinal()){
				vultureCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Goliath.ordinal()){
				goliathCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Ghost.ordinal()){
				ghostCount++;
			}
			if(unit.getTypeID() == UnitType.UnitTypes.Terran_Dropship.ordinal()){
				dropshipCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Wraith.ordinal()){
				wraithCount++;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Battlecruiser.ordinal()){
				// Battlecruisers count only at 90 energy or more.
				if(unit.getEnergy() >= 90){
					battleCruiserCount++;
				}
			}
			
			
			//ForceSupplyDepot
			
			if(BuildManager.supposedSupplyDepotCount > supplyDepotCount
					&& !(BuildManager.buildPlaner.keySet().contains(UnitType.UnitTypes.Terran_Supply_Depot.ordinal()))
					&& !(RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Supply_Depot.ordinal()))
					&& ((bwapi.getSelf().getSupplyTotal() - bwapi.getSelf().getSupplyUsed())/2  < 4)){
				// This is re-evaluated for every unit, so the value from the last iteration wins,
				// and by then supplyDepotCount holds the full count. For example, 20 total and 14
				// used gives 3 free after halving, which is below 4.
				BuildManager.forceSupplyDepot = true;
					
			
			}
			else {
				BuildManager.forceSupplyDepot = false;
			}
			
			// Per iteration, only the last dead command center id found is removed.
			int index2remove = -1;
			for(int i = 0; i < expandList.size(); i++){
				if (bwapi.getUnit(expandList.get(i)) == null){
					index2remove = i;
				}
			}
			if (index2remove >= 0){
				expandList.remove(index2remove);
			}
			
			//Einheiten in Bunker
			if (bunkerCount > 0 && unitsInBunker < bunkerCount * 4 && unit.getTypeID() == UnitType.UnitTypes.Terran_Bunker.ordinal()){
				// bunkerCount here counts only bunkers iterated so far. Each bunker met while
				// unitsInBunker is below four per counted bunker becomes bunkerID and gets units
				// sent to it.
				bunkerID = unit.getID();
				MovementManager.sendUnitsInBunker(bwapi, bunkerID);
			}
		}
		
		// Leader and bunker ids are reset to -1 when they are not among this frame's own unit ids.
		if (!unitIds.contains(MovementManager.leaderId)){
			MovementManager.leaderId = -1;
		}
		
		if(!unitIds.contains(bunkerID)){
			bunkerID = -1;
		}
		
	}
	
	/**
	 * Any factory, starport, barracks, command center or science facility with more than one
	 * queued unit gets cancelTrain called with -2 as its slot argument.
	 */
	private static void checkQueuesAndCancel(ELLARO bwapi) {
		for (Unit unit : bwapi.getMyUnits()) {
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Factory.ordinal() ||
					unit.getTypeID() == UnitType.UnitTypes.Terran_Starport.ordinal() ||
					unit.getTypeID() == UnitType.UnitTypes.Terran_Barracks.ordinal() ||
					unit.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal() ||
					unit.getTypeID() == UnitType.UnitTypes.Terran_Science_Facility.ordinal()) {
				if (unit.getTrainingQueueSize() > 1) {
					bwapi.cancelTrain(unit.getID(), -2);
				}
			}
		}
	}
	
	/**
	 * Records the pixel position of every visible enemy except probes, including mobile units, and
	 * drops a point once its tile is in sight and no enemy stands on that exact pixel.
	 */
	public static void checkEnemyBuildings(ELLARO bwapi){
		for (Unit unit : bwapi.getEnemyUnits()){
			Point targetPoint = new Point(unit.getX() ,unit.getY());
			if (!enemyBuildingPoints.contains(targetPoint)){
				if (unit.getTypeID() != UnitType.UnitTypes.Protoss_Probe.ordinal()){
					enemyBuildingPoints.add(targetPoint);	
				}
			}
		}
		
		for (int i = 0; i < enemyBuildingPoints.size(); i++){
			if (bwapi.isVisible(enemyBuildingPoints.get(i).x / 32, enemyBuildingPoints.get(i).y / 32)){
				boolean buildingAlive = false;
				for (Unit unit : bwapi.getEnemyUnits()){
					// Positions must match exactly, so a unit that moved by one pixel leaves its
					// old point to be dropped and adds a new one.
					if (unit.getX() == enemyBuildingPoints.get(i).x && unit.getY() == enemyBuildingPoints.get(i).y){
						buildingAlive = true;
					}
				}
				if (!buildingAlive){
					enemyBuildingPoints.remove(i);
					i--;
				}
			}
		}
	}
	
	
	/**
	 * The last mineral-gathering SCV in iteration order becomes the scout; if none is mining, the
	 * old id stays.
	 */
	public static void assignScoutingWorker(ELLARO bwapi){
		for(Unit unit : bwapi.getMyUnits()){
			if(unit.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal()){
				if(unit.isGatheringMinerals()){
					scoutingScvID = unit.getID();
				}
			}
		}
	}
	
	public static void stopMassSupply(ELLARO bwapi){
		int supplyBuilding = 0;
		for (Unit u : bwapi.getMyUnits()){
			// Depots under construction are counted in iteration order. Once the fourth is
			// counted, cancel and stop are sent to it and to each such depot iterated after it.
			if(u.isBeingConstructed() && u.getTypeID() == UnitType.UnitTypes.Terran_Supply_Depot.ordinal() && !u.isCompleted()){
				supplyBuilding++;
				if (supplyBuilding >= 4){
					bwapi.cancelConstruction(u.getID());
					bwapi.stop(u.getID());
				}
			}
		}
	}

	
	/**
	 * On frame 0 each SCV is sent to the nearest mineral field not being gathered, and a field
	 * taken this pass is not given again. Later calls balance workers across expansions in three
	 * phases.
	 */
	public static void sendWorkersToMinerals(ELLARO bwapi) {
		if(bwapi.getFrameCount() == 0){
			ArrayList<Integer> blackList = new ArrayList<Integer>();
			for (Unit u : bwapi.getMyUnits()){
				if(u.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal()){
					int closestId = -1;
					double closestDist = 999999;
					for (Unit n : bwapi.getNeutralUnits()){
						if (n.getTypeID() == UnitType.UnitTypes.Resource_Mineral_Field.ordinal()){
							double distance = Math.sqrt(Math.pow(n.getX() - u.getX(), 2) + Math.pow(n.getY() - u.getY(), 2));
							
							if(distance < closestDist){
								if(!n.isBeingGathered()){
									if(!blackList.contains(n.getID())){
										closestDist = distance;
										closestId = n.getID();
									}
								}
							}
						}
					}
					if(closestId != -1){
						bwapi.rightClick(u.getID(), closestId);
						blackList.add(closestId);
					}
				}
			}
			return;
		}
		
		
		// Phase one: for each base, idle SCVs within 224 pixels of it are counted. The first 21
		// are sent to the mineral field nearest that base and the rest to the field nearest the
		// next base, if that one exists.
		int closestId = -1;
		double closestDist = 99999999;
		
		Point pos = new Point(MapManager.homePosX, MapManager.homePosY);
		
			//Schicke Arbeiter vom ersten Expand auch zum zweiten
		for (int x = 0; x < expandList.size(); x++){
			if(bwapi.getUnit(expandList.get(x)) == null){
				continue;
			}
			pos = new Point(bwapi.getUnit(expandList.get(x)).getX(), bwapi.getUnit(expandList.get(x)).getY());
			closestId = -1;
			int workerCount = 0;
			for (Unit w : bwapi.getMyUnits()){
				double dist2third = 999999;
				// SCVs mining within 384 pixels of the third base are left out of all moves.
				if(expandList.size() >= 3 && bwapi.getUnit(expandList.get(2)) != null){
					dist2third = Math.sqrt(Math.pow(w.getX() - bwapi.getUnit(expandList.get(2)).getX(), 2) + Math.pow(w.getY() - bwapi.getUnit(expandList.get(2)).getY(), 2));
				}
				if (dist2third < 384 && w.isGatheringMinerals()){
					continue;
				}
				if(w.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal() && !(w.isRepairing()) && !(w.isAttacking())){
					// The scout, the expansion explorer, builders and SCVs on the repair list
					// before frame 10000 are never taken.
					if (w.isIdle() && w.getID() != scoutingScvID && BuildManager.exploreExpand != w.getID() && !(w.isConstructing()) && (!repairList.contains(w.getID()) || bwapi.getFrameCount() > 10000)){
						double distanceToCC = Math.sqrt(Math.pow(w.getX() - pos.x, 2) + Math.pow(w.getY() - pos.y, 2));
						if(distanceToCC < 224){
							workerCount++;
							if(workerCount <= 7 * 3){
								for (Unit neu : bwapi.getNeutralUnits()){
									if (neu.getTypeID() == UnitType.UnitTypes.Resource_Mineral_Field.ordinal()){
										double distance = Math.sqrt(Math.pow(neu.getX() - pos.x, 2) + Math.pow(neu.getY() - pos.y, 2));
										
										if(closestId == -1 || distance < closestDist){
											closestDist = distance;
											closestId = neu.getID();
										}
									}
								}
								if(closestId != -1){
									bwapi.rightClick(w.getID(), closestId);
								}
									
							}
							else{
								if (expandList.size() > x + 1 && bwapi.getUnit(expandList.get(x + 1)) != null){
									Point nextPos = new Point(bwapi.getUnit(expandList.get(x + 1)).getX(), bwapi.getUnit(expandList.get(x + 1)).getY());
									closestId = -1;
									for (Unit neu : bwapi.getNeutralUnits()){
										if (neu.getTypeID() == UnitType.UnitTypes.Resource_Mineral_Field.ordinal()){
											double distance = Math.sqrt(Math.pow(neu.getX() - nextPos.x, 2) + Math.pow(neu.getY() - nextPos.y, 2));
											
											if(closestId == -1 || distance < closestDist){
												closestDist = distance;
												closestId = neu.getID();
											}
										}
									}
									if(closestId != -1){
										bwapi.rightClick(w.getID(), closestId);
									}
								}
							}
						}
					}
				}
			}
		}
			
			closestId = -1;
			closestDist = 99999999;
			
			// Phase two: for each pair of consecutive bases, the limit is 2 per mineral field
			// within 320 pixels of the first. For example, 8 fields give 16, so 19 miners within
			// 224 pixels lead to 3 being moved to the field nearest the next base.
			for (int x = 0; x < expandList.size(); x++){
				if (expandList.size() > x + 1 && bwapi.getUnit(expandList.get(x)) != null && bwapi.getUnit(expandList.get(x + 1)) != null){
					
					int workerLimit = 0;
					pos = new Point(bwapi.getUnit(expandList.get(x)).getX(), bwapi.getUnit(expandList.get(x)).getY());
					closestId = -1;
					int workerCount = 0;
					
					
					for (Unit neu : bwapi.getNeutralUnits()){
						double distanceToCC = Math.sqrt(Math.pow(neu.getX() - pos.x, 2) + Math.pow(neu.getY() - pos.y, 2));
						if (distanceToCC <= 320 && neu.getTypeID() == UnitType.UnitTypes.Resource_Mineral_Field.ordinal()){
							workerLimit += 2;
						}
					}
					
					for(Unit w : bwapi.getMyUnits()){
						if(w.isGatheringMinerals()){
							double distanceToCC = Math.sqrt(Math.pow(w.getX() - pos.x, 2) + Math.pow(w.getY() - pos.y, 2));
							if(distanceToCC < 224){
								if(w.isGatheringMinerals()){
									workerCount++;
								}
								
							}
						}
					}
					
					for(Unit w : bwapi.getMyUnits()){
							double distanceToCC = Math.sqrt(Math.pow(w.getX() - pos.x, 2) + Math.pow(w.getY() - pos.y, 2));
							
							if(workerCount > workerLimit && w.isGatheringMinerals() && distanceToCC < 224 && BuildManager.exploreExpand != w.getID() && expandList.size() > x + 1){
								Point pos2 = new Point(bwapi.getUnit(expandList.get(x + 1)).getX(), bwapi.getUnit(expandList.get(x + 1)).getY());
								
								for (Unit neu : bwapi.getNeutralUnits()){
									if (neu.getTypeID() == UnitType.UnitTypes.Resource_Mineral_Field.ordinal()){
										double distance = Math.sqrt(Math.pow(neu.getX() - pos2.x, 2) + Math.pow(neu.getY() - pos2.y, 2));
										
										if(closestId == -1 || distance < closestDist){
											closestDist = distance;
											closestId = neu.getID();
										}
									}
								}
								
								if(closestId != -1){
									
									double dist2third = 999999;
									if(expandList.size() >= 3 && bwapi.getUnit(expandList.get(2)) != null){
										dist2third = Math.sqrt(Math.pow(w.getX() - bwapi.getUnit(expandList.get(2)).getX(), 2) + Math.pow(w.getY() - bwapi.getUnit(expandList.get(2)).getY(), 2));
									}
									if (dist2third < 384 && w.isGatheringMinerals()){
										continue;
									}
									else{
										bwapi.rightClick(w.getID(), closestId);
										workerCount--;
									}
									
								}
							}
						
					}
				}
				
			}
			
			// Phase three: each idle SCV still eligible goes to the nearest mineral field that
			// lies within 384 pixels of any own command center.
			closestDist = 999999;
			for (Unit unit : bwapi.getMyUnits()){
				if(unit.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal() && (!repairList.contains(unit.getID()) || bwapi.getFrameCount() > 10000) && !(unit.isRepairing()) && !(unit.isAttacking()) && !(unit.isConstructing())){
					if(unit.isIdle() && unit.getID() != scoutingScvID && BuildManager.exploreExpand != unit.getID()){
						closestId = -1;
						for (Unit neu : bwapi.getNeutralUnits()){
							if (neu.getTypeID() == UnitType.UnitTypes.Resource_Mineral_Field.ordinal()){
								double distance = Math.sqrt(Math.pow(neu.getX() - unit.getX(), 2) + Math.pow(neu.getY() - unit.getY(), 2));
								
								boolean nearCC = false;
								for (Unit w : bwapi.getMyUnits()){
									if(w.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal()){
										double distance2cc = Math.sqrt(Math.pow(neu.getX() - w.getX(), 2) + Math.pow(neu.getY() - w.getY(), 2));
										if(distance2cc < 384){
											nearCC = true;
										}
									}
								}
								
								// The first field near a command center is always taken, and after
								// that only closer ones, so the choice is the nearest among fields
								// near a center.
								if(closestId == -1 || distance < closestDist){
									if(nearCC){
										closestDist = distance;
										closestId = neu.getID();
									}
								}
							}
						}
						if(closestId != -1){
							
							double dist2third = 999999;
							if(expandList.size() >= 3 && bwapi.getUnit(expandList.get(2)) != null){
								dist2third = Math.sqrt(Math.pow(unit.getX() - bwapi.getUnit(expandList.get(2)).getX(), 2) + Math.pow(unit.getY() - bwapi.getUnit(expandList.get(2)).getY(), 2));
							}
							if (dist2third < 384 && unit.isGatheringMinerals()){
								continue;
							}
							else{
								bwapi.rightClick(unit.getID(), closestId);
							}
							
						}
					}
				}
			}
	}
	
	
	/**
	 * Once cumulative gas reaches 200, sets gasStop to 35 if it was 0. Every gas gatherer not
	 * carrying gas is then right-clicked onto the nearest neutral unit of any type.
	 */
	public static void manageGas(ELLARO bwapi){
		if(bwapi.getSelf().getCumulativeGas() >= 200 && firstGasStop){
			firstGasStop = false;
			if(gasStop == 0){
				gasStop += 35;
			}
			
			for (Unit u : bwapi.getMyUnits()){
				if(u.isGatheringGas()){
					// Any SCV still gathering gas sets the flag back to true, so the pull repeats
					// on later calls until no one is on gas.
					firstGasStop = true;
				}
				if(u.isGatheringGas() && !u.isCarryingGas()){
					double dist = 999999;
					double dist2test = 999999;
					int closeId = -1;
					for (Unit neu : bwapi.getNeutralUnits()){
						dist2test = Math.sqrt(Math.pow(neu.getX() - u.getX(), 2) + Math.pow(neu.getY() - u.getY(), 2));
						if (dist2test < dist){
							dist = dist2test;
							closeId = neu.getID();
						}
					}
					bwapi.rightClick(u.getID(), closeId);
				}
			}
		}
	}
	
	public static void sendWorkersToGas(ELLARO bwapi){
		// Runs only after frame 4000 and with fewer than three gas workers per refinery. It also
		// needs either no gas stop and fewer than 12 gas workers, or more than 400 minerals; for
		// example, 2 refineries and 4 gas workers pass, since 4 is below 6.
		if( ((workerOnGas < 3 * refineryCount && gasStop == 0 && workerOnGas < 12) || (bwapi.getSelf().getMinerals() > 400 && workerOnGas < 3 * refineryCount)) && bwapi.getFrameCount() > 4000){
			// Holds the workers ordered in this call so that no worker is given two refineries.
			ArrayList<Integer> sent = new ArrayList<Integer>();
			for (int x = 0; x < gasIds.size(); x++){
				
				// Each refinery gets three orders, each given to the first mineral gatherer that
				// is not carrying minerals and has not been sent yet.
				for (int i = 0; i < 3; i++){
					for (Unit wu : bwapi.getMyUnits()){
						if (wu.isGatheringMinerals() && !wu.isCarryingMinerals() && !sent.contains(wu.getID())){
							bwapi.rightClick(wu.getID(), gasIds.get(x));
							sent.add(wu.getID());
							break;
						}
					}
				}
			}
		}
	}
	
}
