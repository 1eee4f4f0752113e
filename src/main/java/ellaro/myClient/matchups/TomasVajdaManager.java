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
 * These are static entry points for the Terran matchup. Act holds the periodic macro and micro
 * checks, and GameUpdate runs every frame.
 */
public class TomasVajdaManager {
	
	public static void playAgainstTerranAct(final ELLARO bwapi){
		UnitManagement.checkSupplyStop(bwapi);
		MovementManager.doasyouretold(bwapi); // Here we do the moves which were planned 
		UnitManagement.checkDefenders(bwapi);
		ProblemManager.checkProblems(bwapi); // If units are stuck they are unstucked here
		ProblemManager.solveEnemyUnitsNearBase(bwapi); // Detects when our base is under attack 
		UnitManagement.checkRepairList(bwapi); // Detects what units need to be repaired and assigns someone to do that
		GeneralMicro.repairBunker(bwapi); // Checks if there is a bunker and repairs it
		MovementManager.updateAttackPointIndex(bwapi); // We check the current attack point 
		UnitManagement.checkExpansions(bwapi); // Check of buildings on expansions
		UnitManagement.checkAbilityOrder(bwapi); // Check of special orders of units we sent only once
		UnitManagement.checkCrushedTankLine(bwapi); // Check if we have active tank line 
		UnitManagement.checkForEnemyTanks(bwapi); // Check if there are enemy tanks within our range - if true we call for help with main force
		UnitManagement.checkLockDown(bwapi); // The function to check in which direction ghosts should lock down
		UnitManagement.checkDefenseMatrix(bwapi); // Check if we can use defense matrix
		UnitManagement.checkSpecialOrder(bwapi); // Check for special orders
		UnitManagement.checkBuildPlaner(bwapi); // Check main building planer
		UnitManagement.checkBuilders(bwapi); // Check which builders are free
		UnitManagement.checkBuildingQueue(bwapi); // Check what buildings we have in queue
		UnitManagement.checkBuildingsAndUnits(bwapi); // Check our buildings and units
		UnitManagement.checkEnemyBuildings(bwapi); // Check of enemy buildings and add them to enemy building list
		EnemyManager.checkEnemy(bwapi); // Check of enemy and add them to the enemy unit list
		// Each call adds 30 whatever the real number of frames since the last call.
		MovementManager.framesSinceLastCheck +=30; // Adding frames since last check
		Tech.checkTech(bwapi); // Check available tech and upgrades and add them to tech list
		UnitManagement.stopMassSupply(bwapi);
		VultureMicro.dropHarass(bwapi);
		VultureMicro.scoutAlongPath(bwapi); // Here we send vultures to scout along some path
		MovementManager.scoutEveryWhere(bwapi); // Here we send select units to look around
		ScienceVesselMicro.placeDefenseMatrix(bwapi);
		GhostMicro.lockDown(bwapi);			
		BattleCruiserMicro.yamatoGun(bwapi);
		BattleCruiserMicro.repairBattlecruiser(bwapi);			
		GeneralMicro.repairSCVs(bwapi);			
		// Supply used is halved to the shown scale, so a raw 272 gives 136 and triggers the
		// all-out attack. The attack also needs at least one vulture; otherwise the army defends.
		if((bwapi.getSelf().getSupplyUsed()/2 > 135) && UnitManagement.vultureCount>0){
			VultureMicro.fallBack=false;
			TankMicro.attackMode =1;
			MovementManager.attackMode =9; ///do or die
			MovementManager.attackAlongPath(bwapi);
			MovementManager.defense=0;
		}else{
			MovementManager.attackMode=0;
			MovementManager.defendAlongPath(bwapi);  // otherwise we defend along the path
			MovementManager.defense=1;
		}
		// once we have some units we move the attack and defense points forward
		if(UnitManagement.marineCount >1 || UnitManagement.vultureCount >1){     
			if(MovementManager.attackPointIndex == 0){
				MovementManager.attackPointIndex +=1 ;
				MovementManager.defendPointIndex +=1 ;
			}
			if(UnitManagement.spidermineCount>0){
				if(MovementManager.attackPointIndex == 1){
					MovementManager.attackPointIndex +=1 ;
				}
				if(MovementManager.defendPointIndex == 1){
					MovementManager.defendPointIndex +=1 ;
				}
			}
			if(UnitManagement.bunkerCount>0){
				if(MovementManager.attackPointIndex == 1){
					MovementManager.attackPointIndex +=1 ;       //we skip the attack and defense point which is near the bunker
					MovementManager.defendPointIndex +=1 ;
				}
			}		
		}
		// with 11 workers we assign one of them to scouting
		if(UnitManagement.workerCount==11 && !ScoutManager.isScouting){
			UnitManagement.assignScoutingWorker(bwapi);
			ScoutManager.isScouting=true;
		}
		ScoutManager.sendScvToScout(bwapi);
		MovementManager.forceUnitsInBunker(bwapi);
		MarineMicro.stimMarines(bwapi);
		TankMicro.siegeSiegeTanks(bwapi);
		VultureMicro.checkMineBlock(bwapi);
		VultureMicro.layMines(bwapi);
		WraithMicro.cloakWraithsAndFocusFire(bwapi);
		VultureMicro.layMinesAtPosition(bwapi);
		VultureMicro.fallBack(bwapi);	
		UnitManagement.sendWorkersToMinerals(bwapi);
		UnitManagement.sendWorkersToGas(bwapi);
					

//////////////////////////////////////////////BUILDINGS////////////////////////////////////////////		
/////////////////////////////////////////////BUILD PLANER//////////////////////////////////////////
		// check if we have only 1 CC and a factory than we do expansion asap
		if(UnitManagement.factoryCount >0 && UnitManagement.ccCount ==1 && !BuildManager.buildingQueue.contains(UnitType.UnitTypes.Terran_Command_Center.ordinal()) && !RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Command_Center.ordinal())){
			// planned is a expansion
			BuildManager.planExpand(bwapi);
			if(MovementManager.attackPointIndex==1){
				MovementManager.attackPointIndex +=1 ;		
				// we unsiege all our units
				for(Unit u : bwapi.getMyUnits()){  
					bwapi.unsiege(u.getID()); 
				}
			}
		}
		// prebuild supply depots
		if(((UnitManagement.realSupply * 2 -bwapi.getSelf().getSupplyUsed())/2  <= 2*UnitManagement.unitProducerCount &&  !BuildManager.supplyStop && !BuildManager.buildingBlocker && bwapi.getSelf().getSupplyTotal()!=400)&&
				(UnitManagement.factoryCount !=0 || UnitManagement.supplyDepotCount!=2)){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Supply_Depot.ordinal(), 100);
		}
		// This is evaluated once so both forced-depot steps below see the same answer.
		boolean ignoreForceSupply =false;
		if(BuildManager.ignoreForceSupply(bwapi)){
			ignoreForceSupply=true;
		}
		// we planed building depot when on the threshold
		if((bwapi.getSelf().getSupplyTotal()/2 - bwapi.getSelf().getSupplyUsed()/2 <= 1) && bwapi.getFrameCount()>8000 && 
				!BuildManager.buildPlaner.keySet().contains(UnitType.UnitTypes.Terran_Supply_Depot.ordinal()) && !ignoreForceSupply && !BuildManager.supplyStop){
			BuildManager.forceSupplyDepot = true;
			BuildManager.saveForUnit(100, 0, UnitType.UnitTypes.Terran_Supply_Depot.ordinal(), UnitType.UnitTypes.Terran_Supply_Depot.ordinal());
		}
		// The same call that set the flag plans the depot and clears it. If a depot is already
		// planned, the flag stays set for a later call.
		if(BuildManager.forceSupplyDepot && bwapi.getSelf().getSupplyTotal()!=400 && 
				!BuildManager.buildPlaner.keySet().contains(UnitType.UnitTypes.Terran_Supply_Depot.ordinal()) && !ignoreForceSupply && !BuildManager.supplyStop){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Supply_Depot.ordinal(), 100);
			BuildManager.forceSupplyDepot=false;
		}	
		//building addon
		if(UnitManagement.academyCount >0 && UnitManagement.comsatCount<UnitManagement.ccCount && UnitManagement.comsatCount <3){
			BuildManager.buildAddon(bwapi, UnitType.UnitTypes.Terran_Command_Center.ordinal(), UnitType.UnitTypes.Terran_Comsat_Station.ordinal());
		}
		//building units
		//This controlls the worker count
		int maxWorkerFactor=35;
		// With <= one command center still plans at 35 workers, so up to 36. The overall limit
		// stays below 60.
		if(UnitManagement.workerCount <=UnitManagement.ccCount*maxWorkerFactor && UnitManagement.workerCount <60){ // we keep producing workers up to the limit
			int unitOrdinal = UnitType.UnitTypes.Terran_SCV.ordinal();
			int minerals = 50;
			int unitProducerOrdinal = UnitType.UnitTypes.Terran_Command_Center.ordinal();
			BuildManager.planUnit(bwapi, unitProducerOrdinal, unitOrdinal,  minerals,1);
		}
		//Refinery
		if(((bwapi.getSelf().getGas()<400 || bwapi.getSelf().getMinerals()>320) && UnitManagement.workerCount>=15 &&
				UnitManagement.ccCount>UnitManagement.refineryCount &&  !BuildManager.buildingBlocker )){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Refinery.ordinal(), 100);
		}
		/////////////////////////////////Add ons//////////////////////////////////
		if(UnitManagement.factoryCount >0 && UnitManagement.machineShopCount<UnitManagement.factoryCount && UnitManagement.machineShopCount <1){
			BuildManager.buildAddon(bwapi, UnitType.UnitTypes.Terran_Factory.ordinal(), UnitType.UnitTypes.Terran_Machine_Shop.ordinal());
		}
		if(UnitManagement.covertObsCount >0){
			BuildManager.planTech(bwapi, UnitType.UnitTypes.Terran_Covert_Ops.ordinal(), TechType.TechTypes.Lockdown.ordinal(), 200, 200);
		}

		if(UnitManagement.armoryCount >0){
			BuildManager.planUpgrade(bwapi, UnitType.UnitTypes.Terran_Armory.ordinal(), UpgradeType.UpgradeTypes.Terran_Vehicle_Weapons.ordinal(), 100, 100);
		}
		// Plating needs a second armory, or any armory once past frame 30000.
		if(UnitManagement.armoryCount >1 || bwapi.getFrameCount()>30000){
			BuildManager.planUpgrade(bwapi, UnitType.UnitTypes.Terran_Armory.ordinal(), UpgradeType.UpgradeTypes.Terran_Vehicle_Plating.ordinal(), 100, 100);
		}
		///////////////////////UnitSaves////////////////////////
		if(BuildManager.unitSaveOrdinal >0){
			BuildManager.forceUnit(bwapi);
		}
		////////////Infantry//////////
		if(UnitManagement.marineCount <2 && bwapi.getFrameCount()<9000){
			int unitOrdinal = UnitType.UnitTypes.Terran_Marine.ordinal();
			int minerals = 50;
			int unitProducerOrdinal = UnitType.UnitTypes.Terran_Barracks.ordinal();
			BuildManager.planUnit(bwapi, unitProducerOrdinal, unitOrdinal,  minerals,1);
		}
		if(UnitManagement.armoryCount >0 ){
			BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Factory.ordinal(), UnitType.UnitTypes.Terran_Goliath.ordinal(),  100, 50,2);
		}
		if(UnitManagement.covertObsCount >0){
			if(UnitManagement.ghostCount<20){
				BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Barracks.ordinal(), UnitType.UnitTypes.Terran_Ghost.ordinal(),  25, 75,1);
			}
		}
		//BUILDINGS//////////////////BUILDINGS///////////////////BUILDINGS/////////////////////////////////
		//Barracks
		if((UnitManagement.barracksCount <1 || RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Science_Facility.ordinal()) ||
				(UnitManagement.scienceFacilityCount>0 && (UnitManagement.barracksCount <4)))
								){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Barracks.ordinal(), 150);
		}
		//Academy
		if(UnitManagement.academyCount < 1 && UnitManagement.barracksCount>0 && UnitManagement.factoryCount>0 ){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Academy.ordinal(), 150);
		}
		//Factory
		if(UnitManagement.factoryCount < 2 && UnitManagement.barracksCount>0){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Factory.ordinal(), 200, 100);
		}
		if((UnitManagement.factoryCount >=2 && UnitManagement.armoryCount<1)
				){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Armory.ordinal(), 150,100);
		}
		if((UnitManagement.factoryCount >0 && (UnitManagement.starportCount<1  ))){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Starport.ordinal(), 150,100);
		}
		if(UnitManagement.scienceFacilityCount<1 ){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Science_Facility.ordinal(), 100,150);
		}
		if(UnitManagement.scienceFacilityCount>0){
			BuildManager.buildAddon(bwapi, UnitType.UnitTypes.Terran_Science_Facility.ordinal(), UnitType.UnitTypes.Terran_Covert_Ops.ordinal());
		}
		if((RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Starport.ordinal()) || UnitManagement.starportCount>0) && UnitManagement.academyCount <1){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Academy.ordinal(), 150);
		}
		// The second branch, late game with surplus resources and under six factories, also
		// requires a factory already under construction.
		if((UnitManagement.scienceFacilityCount >0 && UnitManagement.factoryCount <4) || ((bwapi.getSelf().getMinerals()>700
				&& bwapi.getSelf().getGas()>300 && bwapi.getFrameCount()>18000 &&
				UnitManagement.factoryCount <6) && RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Factory.ordinal()))){
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Factory.ordinal(), 200, 100);
		}
		//CC
		if(bwapi.getSelf().getMinerals()>600 && bwapi.getFrameCount()>15000){
			BuildManager.planExpand(bwapi);
		}
	}


	/**
	 * Frame 0 sets home position, choke points, enemy base and attack points. Later steps read
	 * these values.
	 */
	public static void playAgainstTerranGameUpdate(final ELLARO bwapi){
		if(bwapi.getFrameCount()==0){
			// The base lookup falls back to the other races' main building types when no command
			// center is found.
			int nearestBase =RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_Command_Center.ordinal(), 0, 0);
			if(nearestBase ==-1) nearestBase= RennoDor.getNearestUnit(UnitType.UnitTypes.Zerg_Hatchery.ordinal(), 0, 0);
			if(nearestBase ==-1) nearestBase= RennoDor.getNearestUnit(UnitType.UnitTypes.Protoss_Nexus.ordinal(), 0, 0);

			MapInfo.homePositionX =bwapi.getUnit(nearestBase).getX();
			MapInfo.homePositionY =bwapi.getUnit(nearestBase).getY();
			MapManager.homePosX =bwapi.getUnit(nearestBase).getX();
			MapManager.homePosY =bwapi.getUnit(nearestBase).getY();
			MapManager.getNearestChockePoint();
			BuildManager.preferredBuildColoumn = bwapi.getUnit(nearestBase).getTileX();
			MapInfo.printMapInfo(bwapi);
			for(int i=0;i<MapManager.map.getBaseLocations().size();i++){
				// Start locations are told apart by X and Y. If several other start locations
				// exist, the last one in the list becomes enemyBase1.
				if(MapManager.map.getBaseLocations().get(i).getX()!=MapManager.homePosX || MapManager.map.getBaseLocations().get(i).getY()!=MapManager.homePosY){
					if(MapManager.map.getBaseLocations().get(i).isStartLocation()){
						MovementManager.enemyBase1 = new Point(MapManager.map.getBaseLocations().get(i).getX(), MapManager.map.getBaseLocations().get(i).getY());
					}
				}
			}
			MapManager.getNearestEnemyChockePoint();
			MapManager.initAttackPoints(bwapi);
      		MapManager.initMineFields(bwapi);
      		ScoutManager.initStartingLocs(bwapi);
		}
		GeneralMicro.scan(bwapi);
		// Marines, battlecruisers and goliaths stutter every fourth frame; vultures stutter on
		// every frame.
		if(bwapi.getFrameCount() %4 == 0){
			MarineMicro.stutterBack(bwapi);
			BattleCruiserMicro.stutterBack(bwapi);
			GoliathMicro.stutterBack(bwapi);
		}
		VultureMicro.stutterBack(bwapi);
		VultureMicro.avoidStaticDefense(bwapi);
		ScienceVesselMicro.avoidStaticDefense(bwapi);
	}

}
