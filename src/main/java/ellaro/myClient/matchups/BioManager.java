/*
 * Holds two static entry points for bio play against Terran, both taking the ELLARO client:
 * playAgainstTerranAct runs the macro plan (scouting, army positioning, supply, addons, tech, unit
 * production, buildings, expansions), and playAgainstTerranGameUpdate sets up home and enemy
 * positions on frame 0 and then runs per-frame micro. The two share no locals; they coordinate
 * through static fields on the manager classes, such as UnitManagement's unit counts,
 * BuildManager's flags and queues, and MovementManager's attack and defend point indexes. The
 * frame-0 branch fills MapInfo and MapManager home coordinates and MovementManager.enemyBase1
 * before the map, attack-point, minefield and scouting setup calls run.
 */
package ellaro.myClient.matchups;

import java.awt.Point;

import ellaro.ELLARO;
import ellaro.RennoDor;
import ellaro.model.Unit;
import ellaro.myClient.mapLocations.MapInfo;
import ellaro.myClient.micro.BattleCruiserMicro;
import ellaro.myClient.micro.GeneralMicro;
import ellaro.myClient.micro.GhostMicro;
import ellaro.myClient.micro.GoliathMicro;
import ellaro.myClient.micro.MarineMicro;
import ellaro.myClient.micro.ScienceVesselMicro;
import ellaro.myClient.micro.TankMicro;
import ellaro.myClient.micro.VultureMicro;
import ellaro.myClient.micro.WraithMicro;
import ellaro.myClient.model.Tech;
import ellaro.myClient.model.UnitManagement;
import ellaro.myClient.util.BuildManager;
import ellaro.myClient.util.EnemyManager;
import ellaro.myClient.util.MapManager;
import ellaro.myClient.util.MovementManager;
import ellaro.myClient.util.ProblemManager;
import ellaro.myClient.util.ScoutManager;
import ellaro.types.TechType;
import ellaro.types.UnitType;
import ellaro.types.UpgradeType;

/**
 * Main class for managing bio play style.
 */
public class BioManager {
	
	/**
	 * Act logic for against terran.
	 * 
	 * @param bwapi The ELLARO client.
	 */
	public static void playAgainstTerranAct(final ELLARO bwapi){
		
			UnitManagement.checkSupplyStop(bwapi);
			MovementManager.doasyouretold(bwapi); // Walk path to target
			UnitManagement.checkDefenders(bwapi);
			ProblemManager.checkProblems(bwapi);
			ProblemManager.solveEnemyUnitsNearBase(bwapi);
			UnitManagement.checkRepairList(bwapi);
			GeneralMicro.repairBunker(bwapi);
			MovementManager.updateAttackPointIndex(bwapi);
			UnitManagement.checkExpansions(bwapi); // for ordered expansions
			UnitManagement.checkAbilityOrder(bwapi); // Call for spiderMines, nukeStrike Etc..
			UnitManagement.checkCrushedTankLine(bwapi);
			UnitManagement.checkForEnemyTanks(bwapi);
			UnitManagement.checkLockDown(bwapi);
			UnitManagement.checkDefenseMatrix(bwapi);
			UnitManagement.checkSpecialOrder(bwapi); // Talks to buildmanager, spawns a building, lab etc..
			
			
			UnitManagement.checkBuildPlaner(bwapi);
			UnitManagement.checkBuilders(bwapi);
			UnitManagement.checkBuildingQueue(bwapi);
			
			UnitManagement.checkBuildingsAndUnits(bwapi);
			UnitManagement.checkEnemyBuildings(bwapi);
			
			EnemyManager.checkEnemy(bwapi);
		    // Advances the counter by a fixed 30 on every call, not by the number of frames that
		    // actually passed.
		    MovementManager.framesSinceLastCheck = MovementManager.framesSinceLastCheck + 30;
		    
			Tech.checkTech(bwapi);
			UnitManagement.stopMassSupply(bwapi);
			VultureMicro.dropHarass(bwapi);
			MovementManager.scoutEveryWhere(bwapi);

			//Get a detector when the enemy has cloaked units
			if(UnitManagement.scienceFacilityCount > 0 && UnitManagement.scienceVesselCount == 0 && EnemyManager.cloakedCount > 0){
				// Saves for a Science Vessel from a Starport once a Science Facility exists, no
				// vessel is alive and EnemyManager has counted cloaked units.
				BuildManager.saveForUnit(100, 225, UnitType.UnitTypes.Terran_Science_Vessel.ordinal(), UnitType.UnitTypes.Terran_Starport.ordinal());
			}
			
			//PUMP TANKS
			int facWithAddonID = -1;
			// Keeps the ID of the last Factory in the list with an add-on ID above zero; -1 means
			// none qualified.
			for (Unit u : bwapi.getMyUnits()) {
		    	if(u.getTypeID() == UnitType.UnitTypes.Terran_Factory.ordinal() && u.getAddOnID() > 0){
		    		facWithAddonID = u.getID();//Make sure we sign up one of our factories with addon
		    	}
		    }
			// Saves for a Siege Tank only when no gas is already reserved, a Factory with an
			// add-on exists, gas is under 100, and that Factory is not training.
			if(BuildManager.gasForUnit == 0 && facWithAddonID > 0 && bwapi.getSelf().getGas() < 100 && !bwapi.getUnit(facWithAddonID).isTraining()){
				BuildManager.saveForUnit(150, 100, UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(), UnitType.UnitTypes.Terran_Factory.ordinal());
			}
			
			ScienceVesselMicro.placeDefenseMatrix(bwapi);
			GhostMicro.lockDown(bwapi);
			BattleCruiserMicro.yamatoGun(bwapi); // use Yamato Gun on enemy 
			BattleCruiserMicro.repairBattlecruiser(bwapi); // Pull back to repair bay!
			GeneralMicro.repairSCVs(bwapi);
			
			
			//ALWAYS ACTIVE MICRO
			//-----------------------------------------------------------------
			if(bwapi.getSelf().getSupplyUsed()/2 > 50){
				// Supply values are doubled, so this branch runs above 50 in-game supply: a used
				// value of 102 halves to 51 and attacks, while 100 halves to 50 and defends.
				VultureMicro.fallBack = false;
				TankMicro.attackMode = 1;
				MovementManager.attackMode = 9;
				MovementManager.attackAlongPath(bwapi);
				MovementManager.defense = 0;
			}else{
				MovementManager.attackMode = 0;
				MovementManager.defendAlongPath(bwapi);
				MovementManager.defense = 1;
			}
			
			if(UnitManagement.marineCount > 2 || UnitManagement.vultureCount > 0 || UnitManagement.tankCount > 0){
				// Once any army exists, both indexes move from 0 to 1; the lines below push them
				// further when spider mines or a bunker exist.
				if(MovementManager.attackPointIndex == 0){
					MovementManager.attackPointIndex++;
					MovementManager.defendPointIndex++;
				}
				if(UnitManagement.spidermineCount > 0 && MovementManager.attackPointIndex == 1){MovementManager.attackPointIndex++;}
				if(UnitManagement.spidermineCount > 0 && MovementManager.defendPointIndex == 1){MovementManager.defendPointIndex++;}
				// With a bunker, both indexes advance together, but only while the attack index is
				// still 1.
				if(UnitManagement.bunkerCount > 0 && MovementManager.attackPointIndex == 1){MovementManager.attackPointIndex++; MovementManager.defendPointIndex++;}
			}
			
			//During normal play get scv scouting, will be overridden, go back to mining, or build scout later when we have intel.
			if(UnitManagement.workerCount == 11 && !ScoutManager.isScouting){
				// Fires only at exactly 11 workers, and setting isScouting keeps it from assigning
				// a second scout.
				UnitManagement.assignScoutingWorker(bwapi);
				ScoutManager.isScouting = true;
			}
			ScoutManager.sendScvToScout(bwapi);
			
			MovementManager.forceUnitsInBunker(bwapi);
			MarineMicro.stimMarines(bwapi);
			TankMicro.siegeSiegeTanks(bwapi);
		
		//----------------------------------
		VultureMicro.checkMineBlock(bwapi);
		VultureMicro.layMines(bwapi);
		WraithMicro.cloakWraithsAndFocusFire(bwapi);
		VultureMicro.layMinesAtPosition(bwapi); // Defense
		VultureMicro.fallBack(bwapi);
		
		//-----------------------------------------------------------------
		UnitManagement.sendWorkersToMinerals(bwapi);
		UnitManagement.sendWorkersToGas(bwapi);
		
		//Expansion
		if(UnitManagement.vultureCount >= 3 && UnitManagement.bunkerCount >= 0 && UnitManagement.ccCount == 1 && !BuildManager.buildingQueue.contains(UnitType.UnitTypes.Terran_Command_Center.ordinal()) && !RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Command_Center.ordinal())){
			BuildManager.planExpand(bwapi);
			// The attack index moves from 1 to 2 only here or in the army block above, so this
			// runs at most once per expansion step.
			if(MovementManager.attackPointIndex == 1){
				MovementManager.attackPointIndex++;
				// Every own unit gets an order: unsiege when no ground enemy is nearby, otherwise
				// siege if not already sieged.
				for (Unit u : bwapi.getMyUnits()) {
					boolean dontUnsiege = false;
					for (Unit e : bwapi.getEnemyUnits()) {
						// Straight-line pixel distance; 384 pixels is 12 tiles of 32 pixels.
						double dist2t = Math.sqrt(Math.pow(u.getX()-e.getX(), 2) + Math.pow(u.getY()-e.getY(), 2));
						if(dist2t <= 384.0 && !bwapi.getUnitType(e.getTypeID()).isFlyer()){
							dontUnsiege = true;
						}
					}
					if(!dontUnsiege){
						bwapi.unsiege(u.getID());
					}else{
						if(!u.isSieged()){
							bwapi.siege(u.getID());
						}
					}
				}
			}
		}
		
		//Plan a supply depot when free supply runs low
		int availableSupply = (UnitManagement.realSupply * 2) - bwapi.getSelf().getSupplyUsed();
		// Plans a depot when free in-game supply is at most two per unit producer, e.g. realSupply
		// 18 and supplyUsed 28 give 36-28=8, halved to 4, which with 2 producers is 4<=4. A
		// supplyTotal of 400 is the doubled 200 cap.
		if((availableSupply / 2) <= (2 * UnitManagement.unitProducerCount) && !BuildManager.supplyStop && !BuildManager.buildingBlocker && bwapi.getSelf().getSupplyTotal() != 400){
			// Skips the depot only while there is no Factory and exactly two depots exist.
			if(UnitManagement.factoryCount != 0 || UnitManagement.supplyDepotCount != 2){
				BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Supply_Depot.ordinal(), 100);
			}
		}
		
		boolean ignoreForceSupply = false;
		if(BuildManager.ignoreForceSupply(bwapi)){
			ignoreForceSupply = true;
		}
		
		// Integer halving drops odd half-supplies, e.g. total 36 and used 35 give 18-17=1, which
		// triggers the forced depot after frame 8000.
		if(bwapi.getSelf().getSupplyTotal()/2 - bwapi.getSelf().getSupplyUsed()/2 <= 1 && 
		   bwapi.getFrameCount() > 8000 && 
		   !BuildManager.buildPlaner.keySet().contains(UnitType.UnitTypes.Terran_Supply_Depot.ordinal()) && 
		   !ignoreForceSupply && !BuildManager.supplyStop){
			BuildManager.forceSupplyDepot = true;
			// Reserves 100 minerals and no gas, with the depot type as both unit and producer.
			BuildManager.saveForUnit(100, 0, UnitType.UnitTypes.Terran_Supply_Depot.ordinal(), UnitType.UnitTypes.Terran_Supply_Depot.ordinal());
		} 
		// The flag set just above meets the same conditions here, so the depot is planned in the
		// same call and the flag cleared.
		if(BuildManager.forceSupplyDepot && bwapi.getSelf().getSupplyTotal() != 400 && !BuildManager.buildPlaner.keySet().contains(UnitType.UnitTypes.Terran_Supply_Depot.ordinal()) &&  !ignoreForceSupply && !BuildManager.supplyStop){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Supply_Depot.ordinal(), 100);
			BuildManager.forceSupplyDepot = false;
		}
		
		//Comsat stations
		if(UnitManagement.academyCount > 0 && UnitManagement.comsatCount < UnitManagement.ccCount && UnitManagement.comsatCount < 3){
			// Adds a Comsat to a Command Center while Comsats are fewer than Command Centers,
			// capped at three.
			BuildManager.buildAddon(bwapi, UnitType.UnitTypes.Terran_Command_Center.ordinal(), UnitType.UnitTypes.Terran_Comsat_Station.ordinal());
		}
		
		// The check uses <=, so with one Command Center an SCV is still planned at 15 workers,
		// giving up to 16; 60 is the overall cap.
		if(UnitManagement.workerCount <= UnitManagement.ccCount*15 && UnitManagement.workerCount < 60){
			BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Command_Center.ordinal(), UnitType.UnitTypes.Terran_SCV.ordinal(), 50, 1);
		}
		
		//ECONOMY SUITE
		//-----------------------------------------------------------
		
		//BUILDINGS
		if((bwapi.getSelf().getGas() < 400
				||  bwapi.getSelf().getMinerals() > 320) 
				&& UnitManagement.workerCount >= 15
				&& UnitManagement.ccCount > UnitManagement.refineryCount
				&& !BuildManager.buildingBlocker){
			// A refinery is planned while there are fewer refineries than Command Centers, once 15
			// workers exist and gas is low or minerals are high.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Refinery.ordinal(), 100);
		}
		// Only one Machine Shop is ever planned, however many Factories exist.
		if(UnitManagement.factoryCount > 0 && UnitManagement.machineShopCount < UnitManagement.factoryCount && UnitManagement.machineShopCount < 1){
			BuildManager.buildAddon(bwapi, UnitType.UnitTypes.Terran_Factory.ordinal(), UnitType.UnitTypes.Terran_Machine_Shop.ordinal());
		}
		if(UnitManagement.starportCount > 0 && UnitManagement.controlTowerCount < UnitManagement.starportCount){
			BuildManager.buildAddon(bwapi, UnitType.UnitTypes.Terran_Starport.ordinal(), UnitType.UnitTypes.Terran_Control_Tower.ordinal());
		}
		if(UnitManagement.scienceFacilityCount > 0){
			BuildManager.buildAddon(bwapi, UnitType.UnitTypes.Terran_Science_Facility.ordinal(), UnitType.UnitTypes.Terran_Physics_Lab.ordinal());
		}
		
		//TECH
		if(UnitManagement.machineShopCount > 0 && Tech.techList.contains(TechType.TechTypes.Tank_Siege_Mode.ordinal())){
			// Spider Mines research is planned only once Tank_Siege_Mode is in Tech.techList.
			BuildManager.planTech(bwapi, UnitType.UnitTypes.Terran_Machine_Shop.ordinal(), TechType.TechTypes.Spider_Mines.ordinal(), 100, 100);
		}
		if(UnitManagement.machineShopCount > 0){
			BuildManager.planTech(bwapi, UnitType.UnitTypes.Terran_Machine_Shop.ordinal(), TechType.TechTypes.Tank_Siege_Mode.ordinal(), 150, 150);
		}
		if(UnitManagement.controlTowerCount > 0){
			BuildManager.planTech(bwapi, UnitType.UnitTypes.Terran_Control_Tower.ordinal(), TechType.TechTypes.Cloaking_Field.ordinal(), 150, 150);
		}
		if(UnitManagement.physicsLabCount > 0 && UnitManagement.battleCruiserCount > 0){
			BuildManager.planTech(bwapi, UnitType.UnitTypes.Terran_Physics_Lab.ordinal(), TechType.TechTypes.Yamato_Gun.ordinal(), 100, 100);
		}
		if(UnitManagement.academyCount > 0){
			BuildManager.planTech(bwapi, UnitType.UnitTypes.Terran_Academy.ordinal(), TechType.TechTypes.Stim_Packs.ordinal(), 100, 100);
		}
		
		//UPGRADES
		// Supply here is doubled, so 200 means more than 100 in-game supply.
		if(UnitManagement.goliathCount > 4 && bwapi.getSelf().getSupplyUsed() > 200){
			// Charon Boosters need more than four Goliaths as well.
			BuildManager.planUpgrade(bwapi, UnitType.UnitTypes.Terran_Machine_Shop.ordinal(), UpgradeType.UpgradeTypes.Charon_Boosters.ordinal(), 100, 100);
		}
		
		//If a unit is to be forced check if resources are available
		if(BuildManager.unitSaveOrdinal > 0){
			// Runs after every saveForUnit call above, so a reservation made earlier in this pass
			// can be acted on in the same call.
			BuildManager.forceUnit(bwapi);
		}
		
		//Medics once marines outnumber them more than four to one
		boolean needMedics = false;
		// Needs more than four marines per medic, e.g. 9 marines and 2 medics give 9 > 8, so a
		// medic is planned.
		if(UnitManagement.academyCount > 0 &&  UnitManagement.marineCount > UnitManagement.medicCount * 4){
			needMedics = true;
		}
		if(needMedics){
			BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Barracks.ordinal(), UnitType.UnitTypes.Terran_Medic.ordinal(), 50, 25, 1);
		}
		
		// Marines are planned every call until the count reaches 200.
		if(UnitManagement.marineCount < 200){
			BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Barracks.ordinal(), UnitType.UnitTypes.Terran_Marine.ordinal(), 50, 1);
		}
		// Plans a Science Vessel only with a Control Tower, a Science Facility, no vessel yet and
		// known enemy cloaked units.
		if(UnitManagement.controlTowerCount > 0 && UnitManagement.scienceFacilityCount > 0 && UnitManagement.scienceVesselCount < 1 && EnemyManager.cloakedCount > 0){
			BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Starport.ordinal(), UnitType.UnitTypes.Terran_Science_Vessel.ordinal(), 100, 225, 2);
		}
		
		if(UnitManagement.physicsLabCount > 0){
			// Battlecruisers are planned whenever a Physics Lab exists, with no count limit here.
			BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Starport.ordinal(), UnitType.UnitTypes.Terran_Battlecruiser.ordinal(), 400, 300, 6);
		}
		
		//BUILDINGS
		//-----------------------------------------------------------------
		if(UnitManagement.barracksCount < 4 && !RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Barracks.ordinal())){
			// Up to four Barracks, skipped while one is already being built.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Barracks.ordinal(), 150);
		}
		if(UnitManagement.marineCount >= 2 && UnitManagement.bunkerCount < 1){
			// One bunker once two marines exist.
			BuildManager.planDefenseBuilding(bwapi, UnitType.UnitTypes.Terran_Bunker.ordinal(), 100);
		}
		if(UnitManagement.academyCount < 1 && UnitManagement.barracksCount > 0){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Academy.ordinal(), 150);
		}
		if(UnitManagement.turretCount < 0 && UnitManagement.ebayCount > 0){
			BuildManager.planDefenseBuilding(bwapi, UnitType.UnitTypes.Terran_Missile_Turret.ordinal(), 75);
		}
		if(UnitManagement.factoryCount > 0 && UnitManagement.tankCount >= 1 && UnitManagement.starportCount < 1){
			// The first Starport waits for a Factory and at least one tank.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Starport.ordinal(), 150, 100);
		}
		if(UnitManagement.controlTowerCount > 0 && UnitManagement.scienceFacilityCount < 1){
			// A Science Facility follows once a Control Tower exists.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Science_Facility.ordinal(), 100, 150);
		}
		if((RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Starport.ordinal()) || UnitManagement.starportCount > 0) && UnitManagement.academyCount < 1){
			// An Academy is requested when a Starport exists or is being built, even if no
			// Barracks exists yet.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Academy.ordinal(), 150);
		}
		
		//if minerals > 600 start expanding
		if(bwapi.getSelf().getMinerals() > 600 && bwapi.getFrameCount() > 15000){
			// Late expansion once minerals exceed 600 after frame 15000, separate from the
			// vulture-driven first expansion above.
			BuildManager.planExpand(bwapi);
		}
	}
	
	/**
	 * GameUpdate logic for against terran.
	 * 
	 * @param bwapi The ELLARO client.
	 */
	public static void playAgainstTerranGameUpdate(final ELLARO bwapi){
		// Setup runs only on frame 0 and fills the static positions that the movement and scouting
		// calls read afterwards.
		if (bwapi.getFrameCount() == 0 ){ //First frame: locate home base and map points
			// getNearestUnit returns -1 when no unit of that type is found, so Hatchery and then
			// Nexus are tried in turn.
			int cc = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_Command_Center.ordinal(), 0, 0);
			if (cc == -1) {
				cc = RennoDor.getNearestUnit(UnitType.UnitTypes.Zerg_Hatchery.ordinal(), 0, 0);
				
			}
			if(cc == -1){
				cc = RennoDor.getNearestUnit(UnitType.UnitTypes.Protoss_Nexus.ordinal(), 0, 0);
			}
			// The same home coordinates are stored in both MapInfo and MapManager.
			MapInfo.homePositionX = bwapi.getUnit(cc).getX();
			MapInfo.homePositionY = bwapi.getUnit(cc).getY();
			MapManager.homePosX = bwapi.getUnit(cc).getX();
			MapManager.homePosY = bwapi.getUnit(cc).getY();
			
			MapManager.getNearestChockePoint();
			
			// The preferred build column is the home base's X tile.
			BuildManager.preferredBuildColoumn = bwapi.getUnit(cc).getTileX();
			
			MapInfo.printMapInfo(bwapi);
			
			// Any start location other than our base, compared by X and Y. With more than two, the last match
			// in the list becomes enemyBase1.
			for(int s=0; s<MapManager.map.getBaseLocations().size(); s++){
				if((MapManager.map.getBaseLocations().get(s).getX() != MapManager.homePosX || MapManager.map.getBaseLocations().get(s).getY() != MapManager.homePosY) && MapManager.map.getBaseLocations().get(s).isStartLocation()){
					MovementManager.enemyBase1 = new Point(MapManager.map.getBaseLocations().get(s).getX(), MapManager.map.getBaseLocations().get(s).getY());
				}
			}

			// Runs only after the loop above has set enemyBase1.
			MapManager.getNearestEnemyChockePoint();
			
			MapManager.initAttackPoints(bwapi);
			MapManager.initMineFields(bwapi);
			// Starting-location scouting setup comes last, after attack points and minefields.
			ScoutManager.initStartingLocs(bwapi);
		}
		
		GeneralMicro.scan(bwapi);
			  
		// Marine, Battlecruiser and Goliath stutter-back run on every fourth frame; Vulture
		// stutter-back and static-defense avoidance run on every frame.
		if(bwapi.getFrameCount() % 4 == 0){
			MarineMicro.stutterBack(bwapi);
			BattleCruiserMicro.stutterBack(bwapi);
			GoliathMicro.stutterBack(bwapi);
		}
		VultureMicro.stutterBack(bwapi);
		
		VultureMicro.avoidStaticDefense(bwapi);
		ScienceVesselMicro.avoidStaticDefense(bwapi);
	}
}
