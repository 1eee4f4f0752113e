/*
 * Issues Terran build, train, addon, research and upgrade orders through the ELLARO handle, with
 * every spending decision gated by resource reservations kept in static fields. The placement
 * methods pick an SCV and ask RennoDor for a tile, often picking the SCV again nearest that tile.
 * They record the build in buildingSpots, builderIds, buildingQueue and buildPlaner and add its
 * cost to mineralsToSave and gasToSave. Each gate requires the current stock to cover the new cost
 * plus those reservations plus minsForUnit and gasForUnit, which saveForUnit sets and forceUnit
 * clears once the saved unit is trained. Nothing in this class removes buildPlaner entries or
 * lowers mineralsToSave, so a placed type stays blocked and its cost stays reserved until other
 * code resets them.
 */
package ellaro.myClient.util;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;

import ellaro.ELLARO;
import ellaro.RennoDor;
import ellaro.model.BaseLocation;
import ellaro.model.Unit;
import ellaro.myClient.mapLocations.MapInfo;
import ellaro.myClient.micro.GeneralMicro;
import ellaro.myClient.model.UnitManagement;
import ellaro.types.UnitType;

public class BuildManager {
	/**
	 * Minerals and gas held back for buildings already ordered; the plan methods only ever add to
	 * these.
	 */
	public static int mineralsToSave = 0;
	public static int gasToSave = 0;
	/**
	 * Cost of the unit registered by saveForUnit; every gate adds these so other spending cannot
	 * use them until forceUnit trains that unit and zeroes them.
	 */
	public static int minsForUnit = 0;
	public static int gasForUnit = 0;
	/**
	 * Unit type and producing building type recorded by saveForUnit for forceUnit; forceUnit
	 * resets only unitSaveOrdinal.
	 */
	public static int unitSaveOrdinal = 0;
	public static int buildSaveOrdinal = 0;
	/**
	 * Neither tile list is read or written in this class.
	 */
	public static ArrayList<Point> noSupplyBuildTile = new ArrayList<Point>();
	public static ArrayList<Point> testBuildTile = new ArrayList<Point>();
	/**
	 * Appended together on each placed build: the type ordinal, and the worker id.
	 */
	public static ArrayList<Integer> buildingQueue = new ArrayList<Integer>();
	/**
	 * Tile to worker for each placed build; checked so the same tile or the same SCV is not booked
	 * twice by the methods that test it.
	 */
	public static HashMap<Point,Integer> buildingSpots = new HashMap<Point,Integer>();	
	public static ArrayList<Integer> builderIds = new ArrayList<Integer>();
	/**
	 * Type ordinal to builder id; while a key is present, every placement method except
	 * planBuildingVajda refuses to plan that type again.
	 */
	public static HashMap<Integer, Integer> buildPlaner = new HashMap<Integer, Integer>();
	/**
	 * Tile of the expansion being scouted; planExpand sets it and resets it to (0,0) when the
	 * scouting SCV is used to build.
	 */
	public static Point nextExpandTile = new Point();
	/**
	 * Set in planExpand when UnitManagement.ccCount is 2; planDefenseBuilding puts supply depots
	 * near it, multiplying by 32 to get pixels.
	 */
	public static Point thirdBase = new Point();
	public static int preferredBuildColoumn;
	/**
	 * Id of the SCV sent to scout the next expansion, or 0 when none is out.
	 */
	public static int exploreExpand = 0;
	
	/**
	 * Set true by each placement and never cleared here.
	 */
	public static boolean buildingBlocker = false;
	public static boolean forceSupplyDepot = false;
	public static boolean supplyStop = false;
	/**
	 * Counts depots placed while forceSupplyDepot was false.
	 */
	public static int supposedSupplyDepotCount = 0;
	public static String supposedBuilding;
	/**
	 * Builder of the latest placement; -1 until the first one.
	 */
	public static int getToBuildWorker = -1;

	/**
	 * Places a building that costs both minerals and gas, only when the stock covers that cost on
	 * top of all reservations and buildPlaner has no entry for the type.
	 */
	public static void planBuilding(ELLARO bwapi, int ordinal, int minerals, int gas){
		if(bwapi.getSelf().getMinerals() >= minerals + mineralsToSave + minsForUnit 
				&& bwapi.getSelf().getGas() >= gas + gasToSave + gasForUnit){
			if(!buildPlaner.containsKey(ordinal)){
			// This first worker is only used to query a build tile. The next lookup then replaces it
			// with the SCV nearest that tile.
			int worker = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_SCV.ordinal(),MapInfo.homePositionX, MapInfo.homePositionY);

			Point buildTile = RennoDor.getBuildTile(worker, ordinal, MapInfo.homePositionX, MapInfo.homePositionY);
			worker = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_SCV.ordinal(),buildTile.x*32,buildTile.y*32);
			// A negative tile coordinate is taken as no tile found, and nothing is recorded or
			// reserved.
			if(buildTile.x >= 0 && buildTile.y >= 0){
				// Skipped if the tile is already booked or the SCV picked near it already holds
				// another booking.
				if(!buildingSpots.keySet().contains(buildTile) && !buildingSpots.values().contains(worker)){
				buildingQueue.add(ordinal);
				buildingSpots.put(buildTile, worker);	
				builderIds.add(worker);
				
				bwapi.build(worker, buildTile.x, buildTile.y, ordinal);
				
				// From here on, every gate sees this cost as spent, for example 300 stock with 150
				// reserved leaves 150 for the next check.
				mineralsToSave += minerals;
				gasToSave += gas;
				buildingBlocker = true;
				getToBuildWorker = worker;
				buildPlaner.put(ordinal, worker);
				
				// This overload and planBuildingVajda raise UnitManagement.supplyDepotCount, while
				// the mineral-only placement methods raise supposedSupplyDepotCount instead.
				if(ordinal == UnitType.UnitTypes.Terran_Supply_Depot.ordinal()){
					UnitManagement.supplyDepotCount++;
				}
			}			
			}}
		}
	}

	/**
	 * Same placement as the gas-costing planBuilding, but gated by
	 * RennoDor.weAreBuildingHowMany(ordinal, 4) being false rather than by buildPlaner, so several
	 * of one type can be placed; buildPlaner then keeps only the latest builder for that type.
	 */
	public static void planBuildingVajda(ELLARO bwapi, int ordinal, int minerals, int gas){
		if(bwapi.getSelf().getMinerals() >= minerals + mineralsToSave + minsForUnit 
				&& bwapi.getSelf().getGas() >= gas + gasToSave + gasForUnit){
			if(!RennoDor.weAreBuildingHowMany(ordinal,4)){
				System.out.println("plant that factory");
			int worker = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_SCV.ordinal(),MapInfo.homePositionX, MapInfo.homePositionY);

			Point buildTile = RennoDor.getBuildTile(worker, ordinal, MapInfo.homePositionX, MapInfo.homePositionY);
			worker = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_SCV.ordinal(),buildTile.x*32,buildTile.y*32);
			if(buildTile.x >= 0 && buildTile.y >= 0){
				if(!buildingSpots.keySet().contains(buildTile) && !buildingSpots.values().contains(worker)){
				buildingQueue.add(ordinal);
				buildingSpots.put(buildTile, worker);	
				builderIds.add(worker);
				
				bwapi.build(worker, buildTile.x, buildTile.y, ordinal);
				
				mineralsToSave += minerals;
				gasToSave += gas;
				buildingBlocker = true;
				getToBuildWorker = worker;
				buildPlaner.put(ordinal, worker);
				
				if(ordinal == UnitType.UnitTypes.Terran_Supply_Depot.ordinal()){
					UnitManagement.supplyDepotCount++;
				}			
			}}
		}}
	}
	public static void planBuilding(ELLARO bwapi, int ordinal, int minerals){
		// && binds tighter than ||. Either there are enough minerals and the type is not yet
		// planned, or it is a supply depot with at most 2 raw supply free and weAreBuilding for
		// the depot is false. In the second case neither minerals nor buildPlaner are checked.
		if(bwapi.getSelf().getMinerals() >= minerals + mineralsToSave + minsForUnit && 
				!buildPlaner.containsKey(ordinal)
				|| (bwapi.getSelf().getSupplyTotal() - bwapi.getSelf().getSupplyUsed() <= 2) 
				&& ordinal == UnitType.UnitTypes.Terran_Supply_Depot.ordinal() 
				&& !RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Supply_Depot.ordinal())){
			
			// Missile turrets take both their first SCV and their tile from around
			// MapManager.nearestChokePoint; every other type searches around the home position.
			int worker = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_SCV.ordinal(),MapInfo.homePositionX, MapInfo.homePositionY);
			if(ordinal == UnitType.UnitTypes.Terran_Missile_Turret.ordinal()){
				worker = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_SCV.ordinal(), MapManager.nearestChokePoint.x, MapManager.nearestChokePoint.y);
			}
			Point buildTile = RennoDor.getBuildTile(worker, ordinal, MapInfo.homePositionX, MapInfo.homePositionY);
			if(ordinal == UnitType.UnitTypes.Terran_Missile_Turret.ordinal()){
				buildTile = RennoDor.getBuildTile(worker, ordinal, MapManager.nearestChokePoint.x, MapManager.nearestChokePoint.y);
			}
			worker = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_SCV.ordinal(),(buildTile.x)*32,(buildTile.y)*32);

			if(buildTile.x >= 0 && buildTile.y >= 0){
				
				if(!buildingSpots.keySet().contains(buildTile) && !buildingSpots.values().contains(worker)){
				builderIds.add(worker);
				buildingSpots.put(buildTile, worker);	
				buildingQueue.add(ordinal);
				
				bwapi.build(worker, buildTile.x, buildTile.y, ordinal);
				
				mineralsToSave += minerals;
				// Only minerals are reserved; this overload has no gas cost.
				buildingBlocker = true;
				getToBuildWorker = worker;
				buildPlaner.put(ordinal, worker);
				
				// A depot placed while forceSupplyDepot is set is not counted here.
				if(ordinal == UnitType.UnitTypes.Terran_Supply_Depot.ordinal() && !forceSupplyDepot){
					supposedSupplyDepotCount++;
				}
				if(ordinal == UnitType.UnitTypes.Terran_Engineering_Bay.ordinal()){
					UnitManagement.ebayCount++;
					
				}
				if(ordinal == UnitType.UnitTypes.Terran_Missile_Turret.ordinal()){
					UnitManagement.turretCount++;
				}
			}
		}}
	}
	/**
	 * Trains one unit at the first idle building of the given type. Free supply is halved raw
	 * supply with integer division, so 20 total and 15 used gives 2, enough for supply up to 2.
	 * Nothing is trained while forceSupplyDepot is set, and no resources are reserved.
	 */
	public static void planUnit(ELLARO bwapi, int ordinalBuilding, int ordinalUnit, int minerals,int gas, int supply){
		if(bwapi.getSelf().getMinerals() >= minerals + mineralsToSave + minsForUnit 
				&& bwapi.getSelf().getGas() >= gas + gasToSave + gasForUnit 
				&& (bwapi.getSelf().getSupplyTotal()-bwapi.getSelf().getSupplyUsed())/2 >= supply
				&& !forceSupplyDepot){

		for(Unit unit : bwapi.getMyUnits()){
			if(unit.getTypeID() == ordinalBuilding){
				if(unit.getTrainingQueueSize() == 0){
					// Tanks and Valkyries are only trained at a building that has an addon. Otherwise
					// the loop moves on to the next building.
					if(UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal() == ordinalUnit || UnitType.UnitTypes.Terran_Valkyrie.ordinal() == ordinalUnit){
						if(unit.getAddOnID() > 0){
							bwapi.train(unit.getID(), ordinalUnit);
							break;
						}					
					}else if(ordinalUnit == UnitType.UnitTypes.Terran_Goliath.ordinal() && unit.getAddOnID() > 0){
						if(bwapi.getEnemies().get(0).getName().contains("Petr Svoboda") 
								|| bwapi.getEnemies().get(0).getName().contains("Laptop")){
							bwapi.train(unit.getID(), ordinalUnit);
							break;}
					}else{
						bwapi.train(unit.getID(), ordinalUnit);
						break;
					}
				}
			}
		}
		}
	}
	/**
	 * Mineral-only training with the same gate and one order per call. Vultures get an extra rule:
	 * when gas is above 100 and a building has a Machine Shop attached, the Vulture is held back
	 * there. That hold is dropped whenever 1.5 times tankCount exceeds vultureCount.
	 */
	public static void planUnit(ELLARO bwapi, int ordinalBuilding, int ordinalUnit, int minerals, int supply){
		boolean noVulture = false;
		boolean addon = false;
		if(bwapi.getSelf().getMinerals() >= minerals + mineralsToSave + minsForUnit && (bwapi.getSelf().getSupplyTotal()-bwapi.getSelf().getSupplyUsed())/2 >= supply
				&& !forceSupplyDepot){

		for(Unit unit : bwapi.getMyUnits()){
			if(unit.getTypeID() == ordinalBuilding){
				if(UnitType.UnitTypes.Terran_Vulture.ordinal() == ordinalUnit
						&& bwapi.getSelf().getGas() > 100){
					addon = false;
					noVulture = true;
					for(Unit u : bwapi.getMyUnits()){
						// The shop counts only at tile (x+4, y+1) relative to this building's
						// tile.
						if(u.getTypeID() == UnitType.UnitTypes.Terran_Machine_Shop.ordinal() && 
								u.getTileX()==unit.getTileX()+4 && u.getTileY()==unit.getTileY()+1){
							addon = true;
						}
					}
				}
				// For example 2 tanks and 3 Vultures gives 3.0 > 3, which is false, so the hold
				// stays; 4 tanks and 5 Vultures gives 6.0 > 5, so the Vulture is trained.
				if((double)UnitManagement.tankCount*1.5 > UnitManagement.vultureCount){
					noVulture = false;
					addon = false;
				}
				// Busy buildings are skipped, and the loop stops after the first train order.
				if(unit.getTrainingQueueSize() == 0 && !(addon && noVulture)){
					bwapi.train(unit.getID(), ordinalUnit);
					break;
				}
			}
		}
		}
	}
	/**
	 * Trains the unit registered by saveForUnit at the first idle building of buildSaveOrdinal. It
	 * needs stock for that unit's own cost plus the building reservations, and halved free supply
	 * of at least 2 whatever the unit. The saved cost and unit type are cleared only once a train
	 * order has been issued.
	 */
	public static void forceUnit(ELLARO bwapi){
		if(bwapi.getSelf().getMinerals() >= minsForUnit + mineralsToSave && bwapi.getSelf().getGas() >= gasForUnit + gasToSave 
				&& (bwapi.getSelf().getSupplyTotal()-bwapi.getSelf().getSupplyUsed())/2 >= 2){
		for(Unit unit : bwapi.getMyUnits()){
			if(unit.getTypeID() == buildSaveOrdinal){
				if(unit.getTrainingQueueSize() == 0){
					// A siege tank waits for a Factory with an addon, and the loop moves on past
					// other buildings.
					if(UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal() == unitSaveOrdinal){
						if(unit.getAddOnID() > 0 && unit.getTypeID()==UnitType.UnitTypes.Terran_Factory.ordinal()){
							bwapi.train(unit.getID(), unitSaveOrdinal);						
							minsForUnit = 0;
							gasForUnit = 0;
							unitSaveOrdinal = 0;
							break;
						}					
					}else if(UnitType.UnitTypes.Terran_Valkyrie.ordinal() == unitSaveOrdinal){
						// Likewise a Valkyrie waits for a Starport with a Control Tower.
						if(unit.getAddOnID() > 0 && unit.getTypeID() ==UnitType.UnitTypes.Terran_Starport.ordinal()){
							bwapi.train(unit.getID(), unitSaveOrdinal);						
							minsForUnit = 0;
							gasForUnit = 0;
							unitSaveOrdinal = 0;
							break;
						}
					}else{
						bwapi.train(unit.getID(), unitSaveOrdinal);
						
						minsForUnit = 0;
						gasForUnit = 0;
						unitSaveOrdinal = 0;
						break;
					}
				}
			}
		}
		}
	}
	/**
	 * Addons are costed at 50 minerals and 50 gas here, and a Nuclear Silo at 100 each.
	 */
	public static void buildAddon(ELLARO bwapi, int ordBuild, int ordAddon){
		int mins = 50;
		int gas = 50;
		
		if(UnitType.UnitTypes.Terran_Nuclear_Silo.ordinal() == ordAddon){
			mins = 100;
			gas = 100;
		}
		
		// The check covers one addon's cost once, before the loop; reserved amounts are not
		// raised.
		if(bwapi.getSelf().getMinerals() >= mins + mineralsToSave + minsForUnit && bwapi.getSelf().getGas() >= gas + gasToSave + gasForUnit){

		// There is no break, so every idle building of ordBuild gets the addon order in the same
		// call.
		for(Unit unit : bwapi.getMyUnits()){			
			if(unit.getTypeID() == ordBuild){
				if(unit.getTrainingQueueSize() ==0){ 
				bwapi.buildAddon(unit.getID(),ordAddon);
				}
			}
		}
		}
	}
	/**
	 * Same pattern as buildAddon: one cost check, then a research order at every idle building of
	 * ordBuild, with nothing reserved.
	 */
	public static void planTech(ELLARO bwapi, int ordBuild, int ordTech, int minerals, int gas){
		if(bwapi.getSelf().getMinerals() >= minerals + mineralsToSave + minsForUnit && bwapi.getSelf().getGas() >= gas + gasToSave + gasForUnit){

		for(Unit unit : bwapi.getMyUnits()){			
			if(unit.getTypeID() == ordBuild){
				if(unit.getTrainingQueueSize() ==0){ 
				bwapi.research(unit.getID(),ordTech);
				}
			}
		}
		}
	}
	/**
	 * Same as planTech but issues upgrade orders.
	 */
	public static void planUpgrade(ELLARO bwapi, int ordBuild, int ordTech, int minerals, int gas){
		if(bwapi.getSelf().getMinerals() >= minerals + mineralsToSave + minsForUnit && bwapi.getSelf().getGas() >= gas + gasToSave + gasForUnit){

		for(Unit unit : bwapi.getMyUnits()){			
			if(unit.getTypeID() == ordBuild){
				if(unit.getTrainingQueueSize() ==0){ 
				bwapi.upgrade(unit.getID(),ordTech);
				}
			}
		}
		}
	}


	/**
	 * Places a mineral-costed building near the Command Center farthest from
	 * MapManager.homePosX/homePosY. The builder is the first SCV mining but not carrying minerals,
	 * or else the SCV nearest home. Booked tiles and workers in buildingSpots are not checked
	 * here.
	 */
	public static void planDefenseBuildingAtLastExpand(ELLARO bwapi, int ordinal, int minerals){
		if(bwapi.getSelf().getMinerals() >= minerals + mineralsToSave + minsForUnit && 
				!buildPlaner.containsKey(ordinal)){
			int worker = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_SCV.ordinal(),MapInfo.homePositionX, MapInfo.homePositionY);
			for(Unit u: bwapi.getMyUnits()){
				if(u.isGatheringMinerals() && !u.isCarryingMinerals()){
					worker = u.getID();
					break;
				}
			}
			Point buildTile = new Point(-1,-1);
			double dist2base = 0;
			int farId = -1;
			double dist2test = 0;
			// dist2test starts at 0, so a Command Center exactly at the home position never wins.
			// With only that one, farId stays -1 and the home position is used.
			for(Unit u : bwapi.getMyUnits()){
				if(u.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal()){
					dist2base = Math.sqrt(Math.pow(u.getX()-MapManager.homePosX, 2)+Math.pow(u.getY()-MapManager.homePosY, 2));
					if(dist2base > dist2test){
						dist2test = dist2base;
						farId = u.getID();
					}
				}
			}
			if(farId > 0){
				buildTile = RennoDor.getDefenseBuildTile(worker, ordinal, bwapi.getUnit(farId).getX(), bwapi.getUnit(farId).getY());
			}else{
				buildTile = RennoDor.getDefenseBuildTile(worker, ordinal, MapManager.homePosX, MapManager.homePosY);
			}
			
			// An unexplored tile gets the SCV walked there and the call returns with nothing
			// reserved, so a later call can place it; -1 means no tile.
			if(buildTile.x != -1 && !bwapi.isExplored(buildTile.x, buildTile.y)){
				bwapi.move(worker, buildTile.x*32, buildTile.y*32);
				return;
			}
			if(buildTile.x == -1) {
				return;
			}
			

			buildingQueue.add(ordinal);
			buildingSpots.put(buildTile, worker);	
			builderIds.add(worker);
			bwapi.build(worker, buildTile.x, buildTile.y, ordinal);			
			mineralsToSave += minerals;
			buildingBlocker = true;
			getToBuildWorker = worker;
			buildPlaner.put(ordinal, worker);
			
			if(ordinal == UnitType.UnitTypes.Terran_Supply_Depot.ordinal() && !forceSupplyDepot){
				supposedSupplyDepotCount++;
			}
			if(ordinal == UnitType.UnitTypes.Terran_Engineering_Bay.ordinal()){
				UnitManagement.ebayCount++;
			}
			if(ordinal == UnitType.UnitTypes.Terran_Missile_Turret.ordinal()){
				UnitManagement.turretCount++;
			}
		}
	}
	/**
	 * Places a mineral-costed defensive building. The builder is the first SCV that is mining
	 * without carrying minerals and is not ProblemManager.antiWorkerHarassId, or else the SCV
	 * nearest home. Turrets use the SCV nearest the choke instead.
	 */
	public static void planDefenseBuilding(ELLARO bwapi, int ordinal, int minerals){
		if(bwapi.getSelf().getMinerals() >= minerals + mineralsToSave + minsForUnit && 
				!buildPlaner.containsKey(ordinal)){
			int worker = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_SCV.ordinal(),MapInfo.homePositionX, MapInfo.homePositionY);
			for(Unit u: bwapi.getMyUnits()){
				if(u.isGatheringMinerals() && !u.isCarryingMinerals() && ProblemManager.antiWorkerHarassId != u.getID()){
					worker = u.getID();
					break;
				}
			}
			if(ordinal == UnitType.UnitTypes.Terran_Missile_Turret.ordinal()){
				worker = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_SCV.ordinal(), MapManager.nearestChokePoint.x, MapManager.nearestChokePoint.y);
			}
			Point buildTile;
			// Targets the third entry of MapManager.attackPoints, or defenseSpot1x/defenseSpot1y
			// once an early pool has been detected.
			if(!ProblemManager.earlyPoolDetected){
			 buildTile = RennoDor.getDefenseBuildTile(worker, ordinal, MapManager.attackPoints.get(2).x, MapManager.attackPoints.get(2).y);
			}else{
				 buildTile = RennoDor.getDefenseBuildTile(worker, ordinal, MapManager.defenseSpot1x, MapManager.defenseSpot1y);
			}
			if(ordinal == UnitType.UnitTypes.Terran_Supply_Depot.ordinal()){
				// placed near the third base
				buildTile = RennoDor.getDefenseBuildTile(worker, ordinal, thirdBase.x*32, thirdBase.y*32);
			}
			
			// Same unexplored-tile handling as planDefenseBuildingAtLastExpand: move first, build
			// on a later call.
			if(buildTile.x != -1 && !bwapi.isExplored(buildTile.x, buildTile.y)){
				bwapi.move(worker, buildTile.x*32, buildTile.y*32);
				return;
			}
			if(buildTile.x == -1) {
				return;
			}
			

			buildingQueue.add(ordinal);
			buildingSpots.put(buildTile, worker);	
			builderIds.add(worker);
			bwapi.build(worker, buildTile.x, buildTile.y, ordinal);			
			mineralsToSave += minerals;
			buildingBlocker = true;
			getToBuildWorker = worker;
			buildPlaner.put(ordinal, worker);
			
			if(ordinal == UnitType.UnitTypes.Terran_Supply_Depot.ordinal() && !forceSupplyDepot){
				supposedSupplyDepotCount++;
			}
			if(ordinal == UnitType.UnitTypes.Terran_Engineering_Bay.ordinal()){
				UnitManagement.ebayCount++;
			}
			if(ordinal == UnitType.UnitTypes.Terran_Missile_Turret.ordinal()){
				UnitManagement.turretCount++;
			}
		}
	}
	/**
	 * Orders a new Command Center. It first scouts the site with an SCV and builds once every tile
	 * of the site has been explored.
	 */
	public static void planExpand(ELLARO bwapi){
		int ordinal = UnitType.UnitTypes.Terran_Command_Center.ordinal();
		int minerals = 400;
		// Reserves 400 minerals on every call, even before the build goes ahead, unless at least
		// 400 is already reserved. For example, 100 saved becomes 500, while 500 saved stays 500.
		// The build then needs the stock to cover all reservations, those for a unit included.
		if(mineralsToSave < 400){
		mineralsToSave += 400;
		}
		if(bwapi.getSelf().getMinerals() >= mineralsToSave + minsForUnit && 
			!buildPlaner.containsKey(ordinal) && 
			(exploreExpand == 0 || nextExpandTile.x != 0)){
			
			int worker = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_SCV.ordinal(),MapInfo.homePositionX, MapInfo.homePositionY);
			int ccCount = 0;
			for(Unit u : bwapi.getMyUnits()){
				if(u.getTypeID()==UnitType.UnitTypes.Terran_Command_Center.ordinal()){
					ccCount++;
				}
			}
			Point buildTile = new Point();
			// With ccCount Command Centers, the preset MapManager.expandTile entry at ccCount-1 is
			// used when it exists, so 1 CC takes index 0; otherwise the best free base location is
			// searched.
			if(MapManager.expandTile.size() <= ccCount-1){
				int tx = 0;int ty = 0;
				double distance = 999999;
				BaseLocation suited = null;
				for(BaseLocation bl : MapManager.map.getBaseLocations()){
					tx = bl.getTx();
					ty = bl.getTy();
					boolean next = false;
					Point blackListCheck = new Point(tx,ty);
					for(Unit u : bwapi.getMyUnits()){
						// A base is skipped if any of our units stands on its tile or it is on
						// MapManager.expandBlackList.
						if(u.getTileX()==tx && u.getTileY()==ty){
							next = true;
						}
					}
					if(MapManager.expandBlackList.contains(blackListCheck)){
						next = true;
					}
					if(next){
						continue;
					}
					// prefer bases close to home and far from the enemy
					double distance2test = Math.sqrt(Math.pow((tx*32)-MapManager.homePosX, 2)+Math.pow((ty*32)-MapManager.homePosY, 2))*2 
							- Math.sqrt(Math.pow((tx*32)-MapManager.enemyBase.x, 2)+Math.pow((ty*32)-MapManager.enemyBase.y, 2));
						// Lowest score wins: home 1000 and enemy 3000 pixels away scores 2000-3000
						// = -1000, which beats home 800 and enemy 1000 scoring 1600-1000 = 600.
						if(distance2test < distance){
							distance = distance2test;
							suited = bl;
						}
					}
				if(suited != null){
					buildTile = new Point(suited.getTx(),suited.getTy());
					if(UnitManagement.ccCount == 2){
						thirdBase = buildTile;
					}
					
					nextExpandTile = buildTile;
				}
			}else{
				buildTile = MapManager.expandTile.get(ccCount-1);
				nextExpandTile = buildTile;
			}
			
			// Checks the 4-by-3 tile block starting at buildTile.
			if(!bwapi.isExplored(buildTile.x, buildTile.y) 
					|| !bwapi.isExplored(buildTile.x+1, buildTile.y)
					|| !bwapi.isExplored(buildTile.x+2, buildTile.y)
					|| !bwapi.isExplored(buildTile.x+3, buildTile.y)

					|| !bwapi.isExplored(buildTile.x, buildTile.y+1) 
					|| !bwapi.isExplored(buildTile.x+1, buildTile.y+1)
					|| !bwapi.isExplored(buildTile.x+2, buildTile.y+1)
					|| !bwapi.isExplored(buildTile.x+3, buildTile.y+1)

					|| !bwapi.isExplored(buildTile.x, buildTile.y+2) 
					|| !bwapi.isExplored(buildTile.x+1, buildTile.y+2)
					|| !bwapi.isExplored(buildTile.x+2, buildTile.y+2)
					|| !bwapi.isExplored(buildTile.x+3, buildTile.y+2)
					
					){
				// send a worker to explore the expansion site first
				if(exploreExpand == 0){
					// On one particular map, matched by name or hash, with more than one entry in
					// expandList, the SCV comes from RennoDor.getNearestWorkerForElectricCircuit
					// around the second expansion's unit.
					if((MapManager.map.getName().contains("Electric")
							|| MapManager.map.getHash().contains("9505d618c63a0959f0c0bfe21c253a2ea6e58d26"))
							&& UnitManagement.expandList.size() > 1){
						worker = RennoDor.getNearestWorkerForElectricCircuit(UnitType.UnitTypes.Terran_SCV.ordinal(),bwapi.getUnit(UnitManagement.expandList.get(1)).getX(),bwapi.getUnit(UnitManagement.expandList.get(1)).getY());
					}
					bwapi.move(worker, buildTile.x*32, buildTile.y*32);
					// Recording the scout stops further scouts from being sent and makes later
					// calls wait for nextExpandTile.
					exploreExpand = worker;
					UnitManagement.specialOrderIds.add(worker);
				}
				return;
			}else{
				worker = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_SCV.ordinal(),buildTile.x*32, buildTile.y*32);
			}
			// The same map rule overrides the SCV picked near the site.
			if((MapManager.map.getName().contains("Electric")
					|| MapManager.map.getHash().contains("9505d618c63a0959f0c0bfe21c253a2ea6e58d26"))
					&& UnitManagement.expandList.size() > 1){
				worker = RennoDor.getNearestWorkerForElectricCircuit(UnitType.UnitTypes.Terran_SCV.ordinal(),bwapi.getUnit(UnitManagement.expandList.get(1)).getX(),bwapi.getUnit(UnitManagement.expandList.get(1)).getY());
			}
			if(buildTile.x != -1){
				if(!buildingSpots.keySet().contains(buildTile) && 
						!buildingSpots.values().contains(worker)){
					// Once the scout exists, it builds in place of the SCV chosen above, and the
					// scouting state is reset for the next expansion.
					if(exploreExpand > 0){
						worker = exploreExpand;
						exploreExpand = 0;
						nextExpandTile = new Point(0,0);
					}
					// From the third Command Center on, a builder within 320 pixels of the site
					// scans it and gets an attack order there before the build order.
					if(ccCount>=2 && bwapi.getUnit(worker)!=null){
						double dist2exp = Math.sqrt(Math.pow(buildTile.x*32-bwapi.getUnit(worker).getX(), 2)+Math.pow(buildTile.y*32-bwapi.getUnit(worker).getY(),2));
						if(dist2exp <= 320){
							GeneralMicro.scanPosition(bwapi, buildTile.x*32, buildTile.y*32);
							bwapi.attack(worker, buildTile.x*32, buildTile.y*32);
						}
					}
					builderIds.add(worker);
					buildingSpots.put(buildTile, worker);
					bwapi.build(worker, buildTile.x, buildTile.y, ordinal);
					
					// No cost is added to mineralsToSave here; the 400 topped up at the start is
					// what stays reserved.
					buildingQueue.add(ordinal);				
					buildingBlocker = true;
					getToBuildWorker = worker;
					
					buildPlaner.put(ordinal, worker);
					
					
					if(ordinal == UnitType.UnitTypes.Terran_Supply_Depot.ordinal() && !forceSupplyDepot){
						supposedSupplyDepotCount++;
					}
					if(ordinal == UnitType.UnitTypes.Terran_Engineering_Bay.ordinal()){
						UnitManagement.ebayCount++;
					}
			}
		}
		}
	}

	
	//reserves resources for a unit
	public static void saveForUnit(int minerals, int gas, int ordinal, int buildOrdinal){
		// Overwrites any earlier saved unit, so only one unit is saved at a time.
		minsForUnit = minerals;
		gasForUnit = gas;
		unitSaveOrdinal = ordinal;
		buildSaveOrdinal = buildOrdinal;
	}
	//true while a supply depot is still under construction
	public static boolean ignoreForceSupply(ELLARO bwapi){
		// Returns on the first unfinished depot, and false when there are none or all are
		// complete.
		for(Unit u : bwapi.getMyUnits()){
			if(u.getTypeID()== UnitType.UnitTypes.Terran_Supply_Depot.ordinal()){
				if(!u.isCompleted()){
					return true;
				}
			}
		}
		return false;
	}
}
