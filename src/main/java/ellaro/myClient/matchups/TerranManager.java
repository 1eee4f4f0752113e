/*
 * Plays a Terran bot against a Terran opponent through two static entry points that work only
 * through static fields of the util, micro and model classes. playAgainstTerranAct runs a fixed
 * chain of bookkeeping, micro and movement calls. It then chooses between attack and defend by
 * supply, advances the attack and defend point indices, and pushes build, add-on, tech, upgrade
 * and unit requests into BuildManager. playAgainstTerranGameUpdate does the one-time map setup on
 * frame 0 and then runs comsat scans and kiting micro on every call, with part of the kiting
 * limited to every fourth frame.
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
import ellaro.types.TechType.TechTypes;
import ellaro.types.UnitType.UnitTypes;
import ellaro.types.UpgradeType.UpgradeTypes;

/**
 * Holds no state of its own: both methods are static and read or write static fields of the
 * manager, micro and model classes, so the order of calls inside each method is the order in which
 * that shared state changes.
 */
public class TerranManager {
	
	/**
	 * Runs one decision pass: bookkeeping and micro checks first, then the attack or defend
	 * choice, attack point index steps, scouting and expansion, supply depots, and finally a long
	 * run of plan, save and add-on requests whose order is the order they reach BuildManager.
	 */
	public static void playAgainstTerranAct(ELLARO bwapi) {
		//#########################trivial stuff /calculations###################################
		//checks if we're close to hitting supply cap
		UnitManagement.checkSupplyStop(bwapi);

		// #########################calculate rally point of the army#########################
		// sets the movement rally point
		MovementManager.doasyouretold(bwapi);

		//#########################check Defend & rally point############################################
		// check defending unit producers
		UnitManagement.checkDefenders(bwapi);

		// #########################check possible problems #################################
		ProblemManager.checkProblems(bwapi);

		// check if we have to do something with base invaders, but needs defenders from previous steps
		ProblemManager.solveEnemyUnitsNearBase(bwapi);

		//#########################check repair list #################################
		UnitManagement.checkRepairList(bwapi);

		// repair the bunker
		GeneralMicro.repairBunker(bwapi);

		// update attack points
		MovementManager.updateAttackPointIndex(bwapi);
		
		//#########################check expansions #################################
		UnitManagement.checkExpansions(bwapi);
		
		//#########################check unit choice#################################
		// check each units abilities order
		UnitManagement.checkAbilityOrder(bwapi);
		// check the tank line
		UnitManagement.checkCrushedTankLine(bwapi);		
		
		// check for enemy tanks
		UnitManagement.checkForEnemyTanks(bwapi);
		
		// check lockdown list: order stack priority
		UnitManagement.checkLockDown(bwapi);
		
		// check defense matrix list: order stack priority
		UnitManagement.checkDefenseMatrix(bwapi);
		
		// this overrides the previous order
		UnitManagement.checkSpecialOrder(bwapi);
		
		UnitManagement.checkBuildPlaner(bwapi);

		//integrity check
		UnitManagement.checkBuilders(bwapi);

		UnitManagement.checkBuildingQueue(bwapi);

		// safety checks over buildings and units
		UnitManagement.checkBuildingsAndUnits(bwapi);

		UnitManagement.checkEnemyBuildings(bwapi);

		//check stuff about enemies 
		EnemyManager.checkEnemy(bwapi);

		//#########################check movement #################################
		// scout frames
		MovementManager.framesSinceLastCheck += 30;

		//#########################check tech #################################
		Tech.checkTech(bwapi);
		
		// stop over-building supply depots
		UnitManagement.stopMassSupply(bwapi);

		// #########################check special stuff#################################
		VultureMicro.dropHarass(bwapi);
		MovementManager.scoutEveryWhere(bwapi);
		
		// Reserves 100 minerals and 225 gas for a Science Vessel from a Starport once a Science
		// Facility exists, no vessel is counted and EnemyManager has seen cloaked enemies; the
		// later planUnit for the vessel also requires a control tower.
		if (UnitManagement.scienceFacilityCount > 0 && UnitManagement.scienceVesselCount == 0
						&& EnemyManager.cloakedCount > 0) {
			BuildManager.saveForUnit(100, 225, UnitTypes.Terran_Science_Vessel.ordinal(), UnitTypes.Terran_Starport.ordinal());
		}
	    // Ends holding the ID of the last factory, in getMyUnits order, whose add-on ID is
	    // positive; -1 means none, and the check below uses > 0, so an ID of 0 also counts as
	    // none.
	    int facWithAddonID = -1;
	    for (Unit u: bwapi.getMyUnits()) {
	    	if (u.getTypeID() == UnitTypes.Terran_Factory.ordinal() && u.getAddOnID() > 0) {
	    		facWithAddonID = u.getID();
	    	}
	    }
	    // Reserves 150 minerals and 100 gas for a siege tank only when no gas is already reserved,
	    // gas is below 100 and the add-on factory found above is not training.
	    if (BuildManager.gasForUnit == 0 && facWithAddonID > 0 && bwapi.getSelf().getGas()<100) {
	    	if (!bwapi.getUnit(facWithAddonID).isTraining())
	    		BuildManager.saveForUnit(150, 100, UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(), UnitTypes.Terran_Factory
	    			.ordinal());
	    }
		// defense matrix
		ScienceVesselMicro.placeDefenseMatrix(bwapi);
		// turns on lockdown
		GhostMicro.lockDown(bwapi);
		// yamato gun
		BattleCruiserMicro.yamatoGun(bwapi);

		// repair battlecruisers
		BattleCruiserMicro.repairBattlecruiser(bwapi);

		GeneralMicro.repairSCVs(bwapi);

		// attack once supply is high enough, otherwise defend
		if (bwapi.getSelf().getSupplyUsed() / 2 > 135 && UnitManagement.vultureCount > 0) {
			// Supply here is in doubled units, as the /2 and the comparisons with 400 show: 272
			// used gives 136 > 135, which with at least one vulture picks attack. The vulture flag
			// and both attack modes are set before attackAlongPath runs.
			VultureMicro.fallBack = false;
			TankMicro.attackMode = 1;
			MovementManager.attackMode = 9;
			MovementManager.attackAlongPath(bwapi);
			MovementManager.defense = 0;
		} else {
			// The defend branch resets only MovementManager.attackMode; TankMicro.attackMode and
			// VultureMicro.fallBack keep whatever the last attack pass set.
			MovementManager.attackMode = 0;
			MovementManager.defendAlongPath(bwapi);
			MovementManager.defense = 1;
		}

		// With any army (more than 2 marines, or any vulture or tank), early path points are
		// skipped. Example: indices 0/0 with mines and a bunker become 1/1, then 2/2 through the
		// mine steps, and the bunker step no longer matches because attackPointIndex is not 1.
		if (UnitManagement.marineCount > 2 || UnitManagement.vultureCount > 0 || UnitManagement.tankCount > 0) {
			if (MovementManager.attackPointIndex == 0) {
				MovementManager.attackPointIndex++;
				MovementManager.defendPointIndex++;
			}
			if (UnitManagement.spidermineCount > 0 && MovementManager.attackPointIndex == 1) {
				MovementManager.attackPointIndex++;
			}
			if (UnitManagement.spidermineCount > 0 && MovementManager.defendPointIndex == 1) {
				MovementManager.defendPointIndex++;
			}
			if (UnitManagement.bunkerCount > 0 && MovementManager.attackPointIndex == 1) {
				MovementManager.attackPointIndex++;
				MovementManager.defendPointIndex++;
			}
		}
		
		// Exactly 11 workers triggers the scout assignment; setting isScouting stops it repeating
		// while the flag stays true, while sendScvToScout runs on every pass.
		if (UnitManagement.workerCount == 11 && !ScoutManager.isScouting) {
			UnitManagement.assignScoutingWorker(bwapi);
			ScoutManager.isScouting = true;
		}
		ScoutManager.sendScvToScout(bwapi);
		
		MovementManager.forceUnitsInBunker(bwapi);

		// stim marines
		MarineMicro.stimMarines(bwapi);

		// siege the siege tanks
		TankMicro.siegeSiegeTanks(bwapi);

		VultureMicro.checkMineBlock(bwapi);

		// lay mines
		VultureMicro.layMines(bwapi);

		// put cloack on wraiths and focus fire;
		WraithMicro.cloakWraithsAndFocusFire(bwapi);

		// lay mines at a position
		VultureMicro.layMinesAtPosition(bwapi);

		// vultures fall back
		VultureMicro.fallBack(bwapi);

		// send workers back to the mines if we've got minerals
		UnitManagement.sendWorkersToMinerals(bwapi);

		// send workers to extract gas if we can
		UnitManagement.sendWorkersToGas(bwapi);
		
		// Expansion is planned only while there is a single command center and no command center is
		// queued or under construction.
		if (UnitManagement.vultureCount >= 3 && UnitManagement.bunkerCount >= 0 && UnitManagement.ccCount == 1
				&& !BuildManager.buildingQueue.contains(UnitTypes.Terran_Command_Center.ordinal())
				&& !RennoDor.weAreBuilding(UnitTypes.Terran_Command_Center.ordinal())) {
			//  check expand
			BuildManager.planExpand(bwapi);
			// When the first expansion is planned while attackPointIndex is still 1, the index
			// moves on and every own unit is sieged or unsieged, judged by nearby enemy ground
			// units.
			if (MovementManager.attackPointIndex == 1) {
				MovementManager.attackPointIndex++;
				// siege units with ground enemies in range, unsiege the rest
				for (Unit u : bwapi.getMyUnits()) {
					// A unit is sieged, if not already, when any non-flying enemy lies within 384
					// pixels by Euclidean distance (dx 300, dy 200 gives about 360.6, which
					// counts); otherwise unsiege is issued.
					boolean dontUnsiege = false;
					for (Unit e : bwapi.getEnemyUnits()) {
						double dist2t = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2));
						if (dist2t <=384 && !bwapi.getUnitType(e.getTypeID()).isFlyer())
							dontUnsiege = true;
					}
					if (!dontUnsiege) {
						bwapi.unsiege(u.getID());
					} else {
						if (!u.isSieged())
							bwapi.siege(u.getID());
					}
				}
			}
		}

		//#########################build planner#################################
		// build a supply depot when supply is running low
		if (((UnitManagement.realSupply *2 - bwapi.getSelf().getSupplyUsed())/2 <=  2 * UnitManagement.unitProducerCount&& !BuildManager.supplyStop && !BuildManager.buildingBlocker
				&& bwapi.getSelf().getSupplyTotal() != 400) && !(UnitManagement.factoryCount ==	 0 && UnitManagement.supplyDepotCount == 2)){
			// realSupply*2 minus supply used, halved, is the free supply. Example: realSupply 30
			// and 50 used give (60-50)/2 = 5, which plans a depot with 3 producers (limit 6) but
			// not with 2 (limit 4). No depot is planned at 400 total, under supplyStop or
			// buildingBlocker, or in the exact state of no factory and two depots.
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Supply_Depot.ordinal(), 100);
		}
		
		boolean ignoreForceSupply = false;
		if (BuildManager.ignoreForceSupply(bwapi)) ignoreForceSupply = true;
		// After frame 8000, free supply of at most 1 (total 40, used 38 gives 20-19 = 1) with no
		// depot in buildPlaner flags a forced depot and saves 100 minerals for it.
		if (bwapi.getSelf().getSupplyTotal()/2 - bwapi.getSelf().getSupplyUsed()/2 <=1
				&& bwapi.getFrameCount() >8000
				&& !BuildManager.buildPlaner.keySet().contains(UnitTypes.Terran_Supply_Depot.ordinal())
				&& !ignoreForceSupply && !BuildManager.supplyStop) 
		{
			BuildManager.forceSupplyDepot = true;
			BuildManager.saveForUnit(100, 0, UnitTypes.Terran_Supply_Depot.ordinal(), UnitTypes.Terran_Supply_Depot.ordinal());
		}
		// The flag plans the depot and is cleared in the same step, so each trigger plans one
		// depot. If a depot is already in buildPlaner, the flag stays set for a later pass.
		if (BuildManager.forceSupplyDepot && bwapi.getSelf().getSupplyTotal() != 400
				&& !BuildManager.buildPlaner.keySet().contains(UnitTypes.Terran_Supply_Depot.ordinal())
				&& ! ignoreForceSupply && !BuildManager.supplyStop) {
			
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Supply_Depot.ordinal(), 100);
			BuildManager.forceSupplyDepot = false;
		}

	    // Comsat Stations follow command centers one for one, capped at three, once an academy
	    // exists.
	    if (UnitManagement.academyCount > 0
	    		&& UnitManagement.comsatCount < UnitManagement.ccCount
	    		&&  UnitManagement.comsatCount < 3){
	    	BuildManager.buildAddon(bwapi, UnitTypes.Terran_Command_Center.ordinal(), 
	    			UnitTypes.Terran_Comsat_Station.ordinal());
	    }
	    
		// SCVs are planned while workers are at most 35 per command center and below 60 overall:
		// two CCs with 59 workers still qualify, and 60 workers do not.
		if (UnitManagement.workerCount <= UnitManagement.ccCount*35 && UnitManagement.workerCount <60) {
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Command_Center.ordinal(), UnitTypes.Terran_SCV.ordinal(), 50, 1);
		}
	    
		// A refinery is planned while there are fewer refineries than command centers and at least
		// 15 workers, and only if gas is under 400 or minerals are over 320.
		if ((bwapi.getSelf().getGas() < 400 || bwapi.getSelf().getMinerals() > 320) && UnitManagement.workerCount >= 15 && UnitManagement.ccCount > UnitManagement.refineryCount
				&& (!BuildManager.buildingBlocker)){
			
	            BuildManager.planBuilding(bwapi, UnitTypes.Terran_Refinery.ordinal(), 100);
		}
    
		// Because machineShopCount must be below 1, a single Machine Shop is requested however
		// many factories exist.
		if (UnitManagement.factoryCount > 0 && UnitManagement.machineShopCount < UnitManagement.factoryCount && UnitManagement.machineShopCount <1){
			BuildManager.buildAddon(bwapi, UnitTypes.Terran_Factory.ordinal(), 
					UnitTypes.Terran_Machine_Shop.ordinal());
		}
	    if (UnitManagement.starportCount > 0 && UnitManagement.controlTowerCount < UnitManagement.starportCount){
	    	BuildManager.buildAddon(bwapi, UnitTypes.Terran_Starport.ordinal(), 
	    			UnitTypes.Terran_Control_Tower.ordinal());
	    }
	    
	    // This request has no count check of its own, so it is issued on every pass while a
	    // Science Facility exists.
	    if (UnitManagement.scienceFacilityCount > 0){
	    	BuildManager.buildAddon(bwapi, UnitTypes.Terran_Science_Facility.ordinal(), 
	    			UnitTypes.Terran_Physics_Lab.ordinal());
		}
		
		// Spider Mines are requested only once Tank_Siege_Mode appears in Tech.techList, and Siege
		// Mode itself is requested whenever a Machine Shop exists.
		if (UnitManagement.machineShopCount > 0 && Tech.techList.contains(TechTypes.Tank_Siege_Mode.ordinal())){
			BuildManager.planTech(bwapi, UnitTypes.Terran_Machine_Shop.ordinal(), TechTypes.Spider_Mines.ordinal(), 100, 100);
		}
	    
	    if (UnitManagement.machineShopCount > 0){
			BuildManager.planTech(bwapi, UnitTypes.Terran_Machine_Shop.ordinal(), TechTypes.Tank_Siege_Mode.ordinal(), 150, 150);
		}
		
	    if (UnitManagement.controlTowerCount > 0){
			BuildManager.planTech(bwapi, UnitTypes.Terran_Control_Tower.ordinal(), TechTypes.Cloaking_Field.ordinal(), 150, 150);
	    }
		
	    if (UnitManagement.physicsLabCount > 0 && UnitManagement.battleCruiserCount > 0){
			BuildManager.planTech(bwapi, UnitTypes.Terran_Physics_Lab.ordinal(), TechTypes.Yamato_Gun.ordinal(), 100, 100);
	    }
	    
		if (UnitManagement.armoryCount > 0){
			BuildManager.planUpgrade(bwapi, UnitTypes.Terran_Armory.ordinal(), UpgradeTypes.Terran_Vehicle_Weapons.ordinal(), 100, 100);
		}
		// Vehicle Plating needs a second armory, or a frame count above 30000.
		if (UnitManagement.armoryCount > 1 || bwapi.getFrameCount()> 30000) {
			BuildManager.planUpgrade(bwapi, UnitTypes.Terran_Armory.ordinal(), UpgradeTypes.Terran_Vehicle_Plating.ordinal(), 100, 100);
		}
		
		// Charon Boosters need more than 4 goliaths and over 200 raw supply used, which is 100 in
		// displayed supply.
		if (UnitManagement.goliathCount > 4 && bwapi.getSelf().getSupplyUsed() > 200){
			BuildManager.planUpgrade(bwapi, UnitTypes.Terran_Machine_Shop.ordinal(), 
					UpgradeTypes.Charon_Boosters.ordinal(), 100, 100);
		}

		// A pending save, marked by a nonzero unitSaveOrdinal, is pushed through forceUnit before
		// any of the regular unit requests below.
		if (BuildManager.unitSaveOrdinal >0) BuildManager.forceUnit(bwapi);
		if (UnitManagement.marineCount < 2   && bwapi.getFrameCount() < 9000) {
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Barracks.ordinal(), UnitTypes.Terran_Marine.ordinal(), 50, 1);
		}
		if (UnitManagement.controlTowerCount > 0 && UnitManagement.scienceFacilityCount > 0 && 
				UnitManagement.scienceVesselCount < 1 && EnemyManager.cloakedCount > 0){
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Starport.ordinal(), UnitTypes.Terran_Science_Vessel.ordinal(), 100, 225, 2);
		}
		if (UnitManagement.machineShopCount > 0 && UnitManagement.vultureCount >= 0){
			// When gas is at least 100 but minerals are under 150 and nothing is saved, minerals
			// are reserved for a tank; the tank is then planned either way.
			if (bwapi.getSelf().getGas()>=100 && bwapi.getSelf().getMinerals() < 150 && BuildManager.unitSaveOrdinal == 0) 
				BuildManager.saveForUnit(150, 100, UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(), UnitTypes.Terran_Factory
						.ordinal());
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Factory.ordinal(), UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(), 150, 100,2);
		}
		if (UnitManagement.physicsLabCount > 0){
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Starport.ordinal(), UnitTypes.Terran_Battlecruiser.ordinal(), 400, 300,6);
		}
		
		// Vultures are planned without limit while no armory exists. Otherwise the cap is twice
		// the goliath count: with 3 goliaths, vultures keep being planned until there are 7.
		if (UnitManagement.factoryCount > 0 && 
				(UnitManagement.vultureCount <= 2 * UnitManagement.goliathCount  || UnitManagement.armoryCount == 0)){
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Factory.ordinal(), UnitTypes.Terran_Vulture.ordinal(), 75,2);
		}
		
		if (UnitManagement.armoryCount > 0){
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Factory.ordinal(), UnitTypes.Terran_Goliath.ordinal(), 100, 50,2);
		}
		
		// Wraiths are capped at four; the trailing argument is 1 here, while tanks, vultures and
		// goliaths pass 2.
		if (UnitManagement.controlTowerCount > 0 && UnitManagement.wraithCount <4){
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Starport.ordinal(), UnitTypes.Terran_Wraith.ordinal(), 150,100,1);
		}
		
		// initial branches for building diverse units
		if (UnitManagement.barracksCount < 1 && !RennoDor.weAreBuilding(UnitTypes.Terran_Barracks.ordinal())){
			// Only a missing Barracks that is not already under construction leads here.
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Barracks.ordinal(), 150);
		}
		
		if (UnitManagement.marineCount >= 2 && UnitManagement.bunkerCount < 1 ) {
			BuildManager.planDefenseBuilding(bwapi, UnitTypes.Terran_Bunker.ordinal(), 100); //+ marines
		}
		
		if (UnitManagement.academyCount < 1 && UnitManagement.barracksCount > 0 && UnitManagement.factoryCount > 1) {
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Academy.ordinal(), 150);
		}
		
		if (UnitManagement.turretCount < 0 && UnitManagement.ebayCount > 0) {
			BuildManager.planDefenseBuilding(bwapi, UnitTypes.Terran_Missile_Turret.ordinal(), 75);
		}
		

		
		// Two factories are requested as soon as a Barracks exists; more come only from the
		// science or late-game branch below.
		if (UnitManagement.factoryCount < 2 && UnitManagement.barracksCount > 0){
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Factory.ordinal(), 200, 100);
		}
		
		if (UnitManagement.factoryCount >= 2 && UnitManagement.tankCount >= 2 && UnitManagement.armoryCount < 1){
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Armory.ordinal(), 150, 100); 
		}
		
		if (UnitManagement.factoryCount > 0 && UnitManagement.tankCount >= 1 && UnitManagement.starportCount < 1){
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Starport.ordinal(), 150, 100);
		}
		
		if (UnitManagement.controlTowerCount > 0 && UnitManagement.scienceFacilityCount < 1){
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Science_Facility.ordinal(), 100, 150);
		}
		if ( (RennoDor.weAreBuilding(UnitTypes.Terran_Starport.ordinal()) || UnitManagement.starportCount > 0)
				&& UnitManagement.academyCount < 1
				) {
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Academy.ordinal(), 150);	
		}
		// Extra factories come either with a Science Facility (up to 4), or after frame 18000 with
		// over 700 minerals and 300 gas, up to 6, and only while a factory is already being built.
		if ((UnitManagement.scienceFacilityCount > 0 && UnitManagement.factoryCount < 4)
				||(bwapi.getSelf().getMinerals() > 700 && bwapi.getSelf().getGas() > 300
					&& bwapi.getFrameCount() > 18000
					&& UnitManagement.factoryCount < 6 &&  RennoDor.weAreBuilding(UnitTypes.Terran_Factory.ordinal())
				)){
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Factory.ordinal(), 200, 100);
		}
		
		// This late expansion, after frame 15000 with over 600 minerals, ignores the single
		// command center and building-queue checks used earlier.
		if (bwapi.getSelf().getMinerals() > 600 && bwapi.getFrameCount()> 15000) {
			BuildManager.planExpand(bwapi);
		}
			
	}
	
	/**
	 * Per-frame micro entry point: on frame 0 it sets up home, choke points, the enemy base,
	 * attack points, mine fields and scouting locations, then on every call it runs scans and
	 * kiting.
	 */
	public static void playAgainstTerranGameUpdate(ELLARO bwapi) {
		if (bwapi.getFrameCount() == 0) {
			// get our main base
			int cc = RennoDor.getNearestUnit(UnitTypes.Terran_Command_Center.ordinal(), 0, 0);
			// Hatchery and Nexus types are tried in turn when no command center is found near 0,0.
			if (cc == -1) cc = RennoDor.getNearestUnit(UnitTypes.Zerg_Hatchery.ordinal(), 0, 0);
			if (cc == -1) cc = RennoDor.getNearestUnit(UnitTypes.Protoss_Nexus.ordinal(), 0, 0);
			// Home coordinates go into both MapInfo and MapManager before the choke-point search
			// and the base loop, which compares base locations against MapManager.homePosX and
			// homePosY.
			MapInfo.homePositionX = bwapi.getUnit(cc).getX();
			MapInfo.homePositionY = bwapi.getUnit(cc).getY();
			MapManager.homePosX = bwapi.getUnit(cc).getX();
			MapManager.homePosY = bwapi.getUnit(cc).getY();
			// find the chokepoint, using the cc as base
			MapManager.getNearestChockePoint();
			// set the column preference from the base tile
			BuildManager.preferredBuildColoumn = bwapi.getUnit(cc).getTileX();
			MapInfo.printMapInfo(bwapi);
			// set up the enemy base
			for (int i = 0; i < MapManager.map.getBaseLocations().size(); i++)
				if (MapManager.map.getBaseLocations().get(i).getX() != MapManager.homePosX || MapManager.map.getBaseLocations().get(i).getY() != MapManager.homePosY)
					if (MapManager.map.getBaseLocations().get(i).isStartLocation()) {
						// Takes the start location other than home (X or Y differs); with several, the
						// last one in list order wins.
						MovementManager.enemyBase1 = new Point(MapManager.map.getBaseLocations().get(i).getX(), MapManager.map
								.getBaseLocations().get(i).getY());
					}
			// Runs after the loop has set enemyBase1; if no other start location matched,
			// enemyBase1 keeps whatever value it already had.
			MapManager.getNearestEnemyChockePoint();
			MapManager.initAttackPoints(bwapi);
			MapManager.initMineFields(bwapi);
			
			ScoutManager.initStartingLocs(bwapi);
		}
		
		// comsat scans
		GeneralMicro.scan(bwapi);

		// things that only run 1/4 of the time
		if (bwapi.getFrameCount() % 4 == 0)
		{
				// units that want to stay a distance from target while shooting: marines, battlecruisers, goliaths
				MarineMicro.stutterBack(bwapi);
				// Battlecruiser and Goliath kiting share the frame % 4 gate with marines, so all
				// three run on frames 0, 4, 8 and so on.
				BattleCruiserMicro.stutterBack(bwapi);
				GoliathMicro.stutterBack(bwapi);
		}
		// vultures run every frame
		VultureMicro.stutterBack(bwapi);
		// Vulture and Science Vessel avoidance of static defense runs on every call, outside the
		// every-fourth-frame gate.
		VultureMicro.avoidStaticDefense(bwapi);
		
		ScienceVesselMicro.avoidStaticDefense(bwapi);
	}
}
