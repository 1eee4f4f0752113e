/*
 * Runs per-frame micro routines for a Terran bot, each a static method that reads the game through
 * the ELLARO handle and issues unit orders: SCV repair of bunkers, builders and lifted barracks,
 * comsat scans, pushing into a scanned siege line, refinery planning against nearby probes,
 * barracks lifting and bunker targeting. The methods share mutable static state: waitForNextScan
 * holds back new sweeps, repairingSCV, scvToRepair and raxRepairScv remember chosen repairers
 * between calls, and baseIndex with scannedAllBases drives a rotating base scan. Several methods
 * also write into UnitManagement collections, so they affect each other only through that shared
 * state.
 */
package ellaro.myClient.micro;

import java.awt.Point;
import java.util.ArrayList;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.myClient.model.UnitManagement;
import ellaro.myClient.util.BuildManager;
import ellaro.myClient.util.EnemyManager;
import ellaro.myClient.util.MapManager;
import ellaro.myClient.util.ProblemManager;
import ellaro.types.TechType;
import ellaro.types.UnitType;

/**
 * Class that handles some general Micro, such as repairing, scanning and flying the barracks
 *
 */
public class GeneralMicro {
	
	/**
	 * Sweep cooldown: the sweep paths here fire only while it is 0 and set it to 5, 6 or 15; this
	 * class only ever raises it.
	 */
	public static int waitForNextScan = 0;


	/**
	 * For each completed bunker, fills UnitManagement.repairList with SCV ids once an enemy counts
	 * as near, then orders them to repair. The list is capped at 2, or at 4 after frame 9000 or
	 * for some opponents. enemyNear is worked out for each bunker on its own.
	 */
	public static void repairBunker(ELLARO bwapi) {
		// Declared outside the loop but reset at each bunker, so one threatened bunker does not
		// mark the next one as threatened.
		boolean enemyNear = false;
		for (Unit u : bwapi.getMyUnits()) {

			if (u.getTypeID() == UnitType.UnitTypes.Terran_Bunker.ordinal() && u.isCompleted()) {
				double distance = 999999;
				enemyNear = false;
				
				// Before frame 10000, against EnemyManager.race value 2, the bunker counts as
				// threatened even with no enemy in sight.
				if(bwapi.getFrameCount()<10000 && EnemyManager.race == 2){
					enemyNear = true;
				}

				// Any enemy within 960 pixels counts only before frame 14000; from then on, with
				// the race rule also expired, enemyNear stays false and no repair is ordered.
				for (Unit e : bwapi.getEnemyUnits()) {
					distance = (Math
							.sqrt(Math.pow(e.getX() - u.getX(), 2) + Math.pow(e.getY() - u.getY(), 2)));
					if (distance <= 960 && bwapi.getFrameCount() < 14000) {
						enemyNear = true;
					}
				}
				// Do not repair bunkers against certain opponents
				boolean repairCondition = true;
				// Reads the first entry of getEnemies(), so at least one enemy player must exist;
				// matching names switch repair off, fully or before a frame limit.
				if(bwapi.getEnemies().get(0).getName().contains("Ivo Marten")){
					repairCondition = false;
				}
				if(bwapi.getEnemies().get(0).getName().contains("Lukas Brenner") && bwapi.getFrameCount() < 12000){
					repairCondition = false;
				}
				
				//Collect repairers once an enemy is near the bunker
				if((repairCondition || UnitManagement.repairList.size()<2) && enemyNear && ((UnitManagement.repairList.size()<4 && bwapi.getFrameCount()>9000) || UnitManagement.repairList.size()<2 || (bwapi.getEnemies().get(0).getName().contains("Felix Adler") && UnitManagement.repairList.size()<4) || (bwapi.getEnemies().get(0).getName().contains("Oskar Lindt") && UnitManagement.repairList.size()<4 && bwapi.getFrameCount()>8600) || (bwapi.getEnemies().get(0).getName().contains("Peter Hollis") && UnitManagement.repairList.size()<4 && bwapi.getFrameCount()>8800))){

					
					// The cap: under 2 ids an SCV may always be added; under 4 only after frame
					// 9000 or for certain opponent names. At frame 9500 with 3 ids a fourth is
					// added; at frame 8000 with 2 ids none is. Because the gate is
					// (repairCondition || size < 2), opponents that switch repair off still get up
					// to 2 repairers.
					for (Unit v : bwapi.getMyUnits()) {
						double dist2bunker = (Math
								.sqrt(Math.pow(v.getX() - u.getX(), 2) + Math.pow(v.getY() - u.getY(), 2)));						
						// Takes SCVs within 384 pixels of the bunker that are not yet listed. The
						// cap is tested again before each add, so the list stops growing at the
						// limit. Blacklisted ids are skipped except against one opponent name.
						if(dist2bunker < 384 &&  v.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal() && !UnitManagement.repairList.contains(v.getID()) && ((UnitManagement.repairList.size()<4 && bwapi.getFrameCount()>9000) || UnitManagement.repairList.size()<2 || (bwapi.getEnemies().get(0).getName().contains("Felix Adler") && UnitManagement.repairList.size()<4)) && (!blackListRepair.contains(v.getID()) || bwapi.getEnemies().get(0).getName().contains("Felix Adler"))){								
							UnitManagement.repairList.add(v.getID());
						}
					}
					
					//Mineral gatherers that are not carrying minerals also become repairers
					for (Unit w : bwapi.getMyUnits()) {						
						// Tops up the list from mineral gatherers not carrying minerals, at any
						// distance; here blacklisted ids are always skipped.
						if(w.isGatheringMinerals() && !w.isCarryingMinerals() && !blackListRepair.contains(w.getID()) && !UnitManagement.repairList.contains(w.getID()) && ((UnitManagement.repairList.size()<4 && bwapi.getFrameCount()>9000) || UnitManagement.repairList.size()<2 || (bwapi.getEnemies().get(0).getName().contains("Felix Adler") && UnitManagement.repairList.size()<4))){							
							UnitManagement.repairList.add(w.getID());								
						}						
					}
				}
				
				
				
				//Repairers fix the bunker, or move to it once it is at full health
				if((repairCondition || UnitManagement.repairList.size()<2) && enemyNear){
				// repairList is shared by all bunkers, so repairers gathered for one bunker are
				// also sent to every later threatened bunker. Ids of units that no longer exist
				// are skipped through the null checks.
				for (int repId : UnitManagement.repairList) {
					if (bwapi.getUnit(repId) != null) {
						if (bwapi.getUnit(u.getID()) != null) {
							// Units already repairing keep their order, so a working repairer is
							// not retargeted each frame.
							if(!bwapi.getUnit(repId).isRepairing()){
							double repairDist = Math
									.sqrt(Math.pow(bwapi.getUnit(repId).getX() - u.getX(), 2)
											+ Math.pow(bwapi.getUnit(repId).getY() - u.getY(), 2));

							// 350 is treated as full health: below it the SCV repairs; at exactly
							// 350 it moves onto the bunker to stand by.
							if (u.getHitPoints() < 350 && bwapi.getUnit(repId) != null) {

								bwapi.repair(repId, u.getID());
							}
							if (u.getHitPoints() == 350) {

								bwapi.move(repId, bwapi.getUnit(u.getID()).getX(), bwapi.getUnit(u.getID()).getY());
							}
							}
						}
					}
				}
				}

			}
		}
	}// repairBunker

	/**
	 * Position in originalMap's base list for the scanAllBases rotation.
	 */
	public static int baseIndex = 0;

	public static int spidermineDelay = 0;

	/**
	 * Set once the rotation has passed the last base; it enables the unexplored-tile sweeps in
	 * scanAllBases.
	 */
	public static boolean scannedAllBases = false;
	
	/**
	 * Last point passed to tryBreakingTankline for which at least one unit got an attack order.
	 */
	public static Point tankSpotToCrush;
	
	/**
	 * SCV chosen to repair a damaged builder; -1 or the id of a dead unit when no repairer is
	 * active.
	 */
	public static int repairingSCV = 0;

	/**
	 * Builder found by repairSCVs at under 45 hit points.
	 */
	public static int scvToRepair = 0;

	/**
	 * SCV that repairs lifted barracks; starts at -1 and is replaced only when getUnit no longer
	 * finds it.
	 */
	private static int raxRepairScv = -1;
	
	public static int repairListSize = 0;

	/**
	 * Ids kept out of bunker repair, except against one opponent name; this class only reads it.
	 */
	public static ArrayList<Integer> blackListRepair = new ArrayList<>();
	
	/**
	 * Counts enemies within 320 pixels of the scanned point and own non-SCV units within 800, then
	 * attacks only with more than three own units per enemy or above 180 used supply. With 4
	 * enemies, 12 own units abort but 13 attack.
	 */
	public static void tryBreakingTankline(ELLARO bwapi, Point scanned){
		
		int enemyCount = 0;
		for (Unit e : bwapi.getEnemyUnits()) {
			double distance2spot = Math.sqrt(Math.pow(e.getX() - scanned.x, 2) + Math.pow(e.getY() - scanned.y, 2));
			if (distance2spot < 320) {
				enemyCount++;
			}
		}
		
		int myUnitCount = 0;
		for (Unit u : bwapi.getMyUnits()) {
			double distance2spot = Math.sqrt(Math.pow(u.getX() - scanned.x, 2) + Math.pow(u.getY() - scanned.y, 2));
			if (distance2spot < 800 && u.getTypeID() != UnitType.UnitTypes.Terran_SCV.ordinal()) {
				myUnitCount++;
			}
		}
		
		if(myUnitCount<=enemyCount*3 && bwapi.getSelf().getSupplyUsed() <= 180){
			return;
		}

		// Units with an enemy within 384 pixels stay where they are; the others within 800 of the
		// point, other than SCVs, dropships and science vessels, are unsieged and sent to attack
		// it.
		for (Unit u : bwapi.getMyUnits()) {
			double distance2spot = Math.sqrt(Math.pow(u.getX() - scanned.x, 2) + Math.pow(u.getY() - scanned.y, 2));
			double dist2nearestEnemy = 999999;
			for (Unit e : bwapi.getEnemyUnits()) {
				double dist2e = Math.sqrt(Math.pow(e.getX() - u.getX(), 2) + Math.pow(e.getY() - u.getY(), 2));
				if (dist2e < dist2nearestEnemy) {
					dist2nearestEnemy = dist2e;
				}
			}
			
			if (dist2nearestEnemy > 384 && distance2spot < 800 && u.getTypeID() != UnitType.UnitTypes.Terran_SCV.ordinal() && u.getTypeID() != UnitType.UnitTypes.Terran_Dropship.ordinal() && u.getTypeID() != UnitType.UnitTypes.Terran_Science_Vessel.ordinal()) {
				bwapi.unsiege(u.getID());
				bwapi.attack(u.getID(), scanned.x, scanned.y);
				// Writes 9 into slot 5 of the unit's ownUnits entry, but only when the unit has
				// one.
				if (UnitManagement.ownUnits.keySet().contains(u.getID()))
					UnitManagement.ownUnits.get(u.getID()).set(5, 9);
				tankSpotToCrush = scanned;
			}
		}
	}
	
	/**
	 * Stops at the first completed, constructing SCV under 45 hit points within 800 pixels of home
	 * that is not itself the repairer.
	 */
	public static void repairSCVs(ELLARO bwapi){
		
		boolean repairNeeded = false;
		for(Unit u : bwapi.getMyUnits()){
			double dist = (Math.sqrt(Math.pow(u.getX() - MapManager.homePosX, 2) + Math.pow(u.getY() - MapManager.homePosY, 2)));
			if(u.getHitPoints()<45 && u.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal() && u.isConstructing() && u.isCompleted() && u.getID()!=repairingSCV && dist < 800){
				repairNeeded = true;
				scvToRepair = u.getID();
				break;
			}
		}
		
		int nearestId = -1;
		//Pick the nearest
		if(repairNeeded && bwapi.getUnit(repairingSCV) == null){
			double distance = 999999;
			for(Unit u : bwapi.getMyUnits()){
				if(u.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal() && (u.isIdle() || u.isGatheringMinerals()) && u.getID()!=scvToRepair && !u.isCarryingMinerals() ){
						double distance2test = Math.sqrt(Math.pow(u.getX() - bwapi.getUnit(scvToRepair).getX(), 2) + Math.pow(u.getY() - bwapi.getUnit(scvToRepair).getY(), 2));
						if (distance2test < distance && distance2test < 640 && ProblemManager.antiWorkerHarassId != u.getID()) {
							distance = distance2test;
							nearestId = u.getID();
						}					
				}
			}
			repairingSCV = nearestId;
		}
		
		// Stays 999999 unless a repair is needed and both units exist, so the check below also
		// runs on those frames.
		double dist = 999999;
		if(repairNeeded && bwapi.getUnit(repairingSCV) != null && bwapi.getUnit(scvToRepair) != null){
			dist =Math.sqrt(Math.pow(bwapi.getUnit(scvToRepair).getX() - MapManager.homePosX, 2) + Math.pow(bwapi.getUnit(scvToRepair).getY() - MapManager.homePosY, 2));
		if(dist<800){
			bwapi.repair(repairingSCV, scvToRepair);
		}
		}
		
		// With no repair needed, dist is still 999999, so the repairer is stopped and cleared on
		// every such call, for example right after the builder passes 45 hit points.
		if(dist > 800){
			bwapi.stop(repairingSCV);
			repairingSCV = -1;
		}
		
	}
	
	
	/**
	 * Three passes share the cooldown: cloaked units of the listed types, burrowed units, and
	 * enemy spider mines. Each pass needs own units close by before sweeping.
	 */
	public static void scan(ELLARO bwapi) {

		for (Unit unit : bwapi.getEnemyUnits()) {
			if (unit.isCloaked() && unit.isVisible() && !unit.isDetected() && waitForNextScan == 0
					&& (unit.getTypeID() == UnitType.UnitTypes.Terran_Wraith.ordinal()
							|| unit.getTypeID() == UnitType.UnitTypes.Protoss_Dark_Templar.ordinal()
							|| unit.getTypeID() == UnitType.UnitTypes.Protoss_Dragoon.ordinal()
							|| unit.getTypeID() == UnitType.UnitTypes.Protoss_Observer.ordinal())) {
				int unitInRange = 0;
				for (Unit myU : bwapi.getMyUnits()) {
					double distance = 999999;
					// Own units count only if they are not SCVs or spider mines and have under 450
					// hit points, and only when the cloaked unit is not an Observer. Goliaths and
					// wraiths are measured in every case, so an Observer is counted against only
					// those two.
					if (myU.getTypeID() != UnitType.UnitTypes.Terran_SCV.ordinal()
							&& myU.getHitPoints() < 450 && unit.getTypeID() != UnitType.UnitTypes.Protoss_Observer.ordinal() && myU.getTypeID() != UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal()) {
						distance = Math.sqrt(Math.pow(unit.getX() - myU.getX(), 2) + Math.pow(unit.getY() - myU.getY(), 2));
					}
					if(myU.getTypeID() == UnitType.UnitTypes.Terran_Goliath.ordinal() || myU.getTypeID() == UnitType.UnitTypes.Terran_Wraith.ordinal()){
						distance = Math.sqrt(Math.pow(unit.getX() - myU.getX(), 2) + Math.pow(unit.getY() - myU.getY(), 2));
					}
					if (distance < 224) {
						unitInRange += 1;
					}
				}

				// Needs at least 3 own units within 224 pixels; setting the cooldown inside the
				// comsat loop lets just the first comsat with 50 energy fire.
				if (unitInRange > 2) {

					for (Unit myUnit : bwapi.getMyUnits()) {
						if (myUnit.getTypeID() == UnitType.UnitTypes.Terran_Comsat_Station.ordinal() && myUnit.getEnergy() >= 50
								&& waitForNextScan == 0) {
							bwapi.useTech(myUnit.getID(), TechType.TechTypes.Scanner_Sweep.ordinal(), unit.getX(), unit.getY());
							waitForNextScan = 5;
						}
					}
				}

			}
		}
		for (Unit unit : bwapi.getEnemyUnits()) {
			// A burrowed, undetected enemy is swept when one qualifying own unit is within 384
			// pixels.
			if (unit.isBurrowed() && unit.isVisible() && !unit.isDetected() && waitForNextScan == 0) {
				boolean unitInRange = false;

				for (Unit myU : bwapi.getMyUnits()) {
					double distance = 999999;
					if (myU.getTypeID() != UnitType.UnitTypes.Terran_SCV.ordinal()
							&& myU.getHitPoints() < 450 && unit.getTypeID() != UnitType.UnitTypes.Protoss_Observer.ordinal() && myU.getTypeID() != UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal()) {
						distance = Math.sqrt(Math.pow(unit.getX() - myU.getX(), 2) + Math.pow(unit.getY() - myU.getY(), 2));
					}
					if (distance < 384 ) {
						unitInRange = true;
					}
				}

				if (unitInRange) {
					for (Unit myUnit : bwapi.getMyUnits()) {
						if (myUnit.getTypeID() == UnitType.UnitTypes.Terran_Comsat_Station.ordinal() && myUnit.getEnergy() >= 50
								&& waitForNextScan == 0) {
							bwapi.useTech(myUnit.getID(), TechType.TechTypes.Scanner_Sweep.ordinal(), unit.getX(), unit.getY());
							waitForNextScan = 5;
						}
					}
				}

			}
		}

		for (Unit unit : bwapi.getEnemyUnits()) {
			// Enemy spider mines are swept when a qualifying own unit is within 192 pixels, with
			// the longer cooldown of 15.
			if (unit.getTypeID() == UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal() && waitForNextScan == 0) {
				boolean unitInRange = false;

				for (Unit myU : bwapi.getMyUnits()) {
					double distance = 999999;
					if (myU.getTypeID() != UnitType.UnitTypes.Terran_SCV.ordinal()
							&& myU.getHitPoints() < 450 && unit.getTypeID() != UnitType.UnitTypes.Protoss_Observer.ordinal()&& myU.getTypeID() != UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal()) {
						distance = Math.sqrt(Math.pow(unit.getX() - myU.getX(), 2) + Math.pow(unit.getY() - myU.getY(), 2));
					}
					if (distance < 192 ) {
						unitInRange = true;
					}
				}

				if (unitInRange) {
					for (Unit myUnit : bwapi.getMyUnits()) {
						if (myUnit.getTypeID() == UnitType.UnitTypes.Terran_Comsat_Station.ordinal() && myUnit.getEnergy() >= 50
								&& waitForNextScan == 0) {
							bwapi.useTech(myUnit.getID(), TechType.TechTypes.Scanner_Sweep.ordinal(), unit.getX(), unit.getY());
							waitForNextScan = 15;
						}
					}
				}

			}
		}

	}

	/**
	 * Needs 50 energy, which pays for one sweep.
	 */
	public static void scanPosition(ELLARO bwapi, int x, int y) {

		// Only the first comsat that qualifies fires, because setting the cooldown fails the check
		// for the rest.
		for (Unit myUnit : bwapi.getMyUnits()) {
			if (myUnit.getTypeID() == UnitType.UnitTypes.Terran_Comsat_Station.ordinal() && myUnit.getEnergy() >= 50
					&& waitForNextScan == 0) {
				bwapi.useTech(myUnit.getID(), TechType.TechTypes.Scanner_Sweep.ordinal(), x, y);
				waitForNextScan = 6;
			}
		}
	}

	public static void solveIntruders(ELLARO bwapi) {

	}
	/**
	 * Each enemy Probe within 640 pixels of home triggers its own refinery planning call with 100,
	 * so two probes give two calls in one frame.
	 */
	public static void preventGasSteal(ELLARO bwapi) {

		for (Unit e : bwapi.getEnemyUnits()) {
			if (e.getTypeID() == UnitType.UnitTypes.Protoss_Probe.ordinal()) {
				double dist = (Math
						.sqrt(Math.pow(MapManager.homePosX - e.getX(), 2) + Math.pow(MapManager.homePosY - e.getY(), 2)));
				if (dist <= (640)) {
					System.out.println("gaaas");
					BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Refinery.ordinal(), 100);
				}
			}
		}

	}

	/**
	 * Each call with a comsat of at least 102 energy and no cooldown moves the rotation on by one
	 * base, whether or not a sweep fired.
	 */
	public static void scanAllBases(ELLARO bwapi) {

		for (Unit u : bwapi.getMyUnits()) {
			if (u.getTypeID() == UnitType.UnitTypes.Terran_Comsat_Station.ordinal() && u.getEnergy() >= 102
					&& waitForNextScan == 0) {

				// Base coordinates are in pixels; dividing them by 32 below gives the tile to test
				// for visibility.
				int x = MapManager.originalMap.getBaseLocations().get(baseIndex).getX();
				int y = MapManager.originalMap.getBaseLocations().get(baseIndex).getY();

				// Only after a full rotation: scans tiles from (1,1) and sweeps the first
				// unexplored one, 96 pixels past its corner; the cooldown then blocks the rest of
				// the loop.
				for (int x2 = 1; x2 < MapManager.map.getWidth(); x2++) {
					for (int y2 = 1; y2 < MapManager.map.getHeight(); y2++) {
						if (!bwapi.isExplored(x2, y2) && waitForNextScan == 0 && scannedAllBases) {
								bwapi.useTech(u.getID(), TechType.TechTypes.Scanner_Sweep.ordinal(), x2 * 32 + 96, y2 * 32 + 96);
								waitForNextScan = 6;
						}
					}
				}

				// This check ignores the cooldown, so it can sweep in the same call as the tile
				// loop above.
				if (!bwapi.isVisible(x / 32, y / 32)) {
					bwapi.useTech(u.getID(), TechType.TechTypes.Scanner_Sweep.ordinal(), x, y);
					waitForNextScan = 6;
				}

				// With 4 bases and index 3, the index wraps to 0 and scannedAllBases becomes true.
				if (baseIndex + 1 < MapManager.originalMap.getBaseLocations().size()) {
					baseIndex++;
				} else {
					scannedAllBases = true;
					baseIndex = 0;
				}

			}
		}

	}

	public static void flyBarracks(ELLARO bwapi) {
		
		for (Unit u : bwapi.getMyUnits()) {
			
			// Acts only on completed barracks, and only once at least 4 marines exist or frame
			// 10000 has passed.
			if( (UnitManagement.marineCount<4 && bwapi.getFrameCount()<=10000) || u.getTypeID() != UnitType.UnitTypes.Terran_Barracks.ordinal() || !u.isCompleted()){
				continue;
			}
			
			
			if(!u.isLifted()){
				bwapi.lift(u.getID());
				// Each barracks must already have an ownUnits entry; 77 is written into slot 5
				// both when lifting and while airborne.
				UnitManagement.ownUnits.get(u.getID()).set(5, 77);
			}
			else{
				
				double dist2test = 999999;
				double distv2e = 999999;
				int nearId = -1;
				UnitManagement.ownUnits.get(u.getID()).set(5, 77);
				// Finds the vulture nearest the enemy base for the barracks to follow.
				for(Unit v : bwapi.getMyUnits()){
					if(v.getTypeID() == UnitType.UnitTypes.Terran_Vulture.ordinal()){
						distv2e = Math.sqrt(Math.pow(MapManager.enemyBase.x - v.getX(), 2) + Math.pow(MapManager.enemyBase.y - v.getY(), 2));
						if(distv2e < dist2test){
							dist2test = distv2e;
							nearId = v.getID();
						}
					}					
				}
				
				// Above 750 hit points the barracks follows that vulture, or the repair SCV while
				// it is alive.
				if(u.getHitPoints()>750){
					if(bwapi.getUnit(nearId)!= null){
					if(bwapi.getUnit(raxRepairScv) == null){
					bwapi.move(u.getID(), bwapi.getUnit(nearId).getX(), bwapi.getUnit(nearId).getY());
					}
					else{
						bwapi.move(u.getID(), bwapi.getUnit(raxRepairScv).getX(), bwapi.getUnit(raxRepairScv).getY());
					}
					}
				}
				else{
					// Assigns the first mineral gatherer not carrying minerals; later matches are
					// ignored because getUnit then finds the chosen id.
					for(Unit w : bwapi.getMyUnits()){						
						if(w.isGatheringMinerals() && !w.isCarryingMinerals()){
							if(bwapi.getUnit(raxRepairScv) == null){
								raxRepairScv = w.getID();
							}
						}
					}
					
					// The SCV is ordered to repair every frame while the barracks is at 750 hit
					// points or less.
					if(bwapi.getUnit(raxRepairScv)!=null){
					bwapi.repair(raxRepairScv, u.getID());
					}
					
					if(bwapi.getUnit(raxRepairScv)!=null){
					
						double dist2scv = Math.sqrt(Math.pow(u.getX() - bwapi.getUnit(raxRepairScv).getX(), 2) + Math.pow(u.getY() - bwapi.getUnit(raxRepairScv).getY(), 2));
					
						if(dist2scv > 160 ){
							bwapi.move(u.getID(), bwapi.getUnit(raxRepairScv).getX(), bwapi.getUnit(raxRepairScv).getY());
						}
						else{
							bwapi.move(u.getID(), bwapi.getUnit(raxRepairScv).getX(), bwapi.getUnit(raxRepairScv).getY());
						}
					}
				}
				
			}
		}
	}

	/**
	 * For each loaded marine, finds the nearest enemy and orders an attack on it.
	 */
	public static void bunkerFocus(ELLARO ellaRo) {
	
		int bestId = -1;
		
		for(Unit u: ellaRo.getMyUnits()){
			if(u.getTypeID() == UnitType.UnitTypes.Terran_Marine.ordinal() && u.isLoaded()){
				double dist2e = 999999;
				double dist2test = 999999;
				int nearId = -1;
				for(Unit e : ellaRo.getEnemyUnits()){
					dist2e = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2));
					if(dist2e < dist2test){
						dist2test = dist2e;
						nearId = e.getID();
						
					}					
				}
				
				// Ids above 0 count as targets; bestId only records that some marine found one,
				// and each marine still attacks its own nearest enemy.
				if(nearId>0 && bestId<0){
					bestId = nearId;
					ellaRo.attack(u.getID(), nearId);
				}
				
				if(bestId > 0){
					ellaRo.attack(u.getID(), nearId);	
					System.out.println("234");
				}				
					
			}			
		}		
	}
}// GeneralMicro
