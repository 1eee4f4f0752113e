/*
 * Runs a Terran-versus-Terran plan built on starport units (wraiths, valkyries) backed by tanks
 * and vultures, through two static entry points. playAgainstTerranAct is the decision pass:
 * upgrades, housekeeping checks, army stance, scouting, supply, workers, unit production and the
 * building sequence. playAgainstTerranGameUpdate does the frame-0 map setup and per-frame micro.
 * Both branch on vajdaCarrierBuild and otherwise hand off to ProtossManager. No state lives here:
 * it reads and writes static fields of UnitManagement, BuildManager, MovementManager and the micro
 * classes, such as attackMode, attackPointIndex and forceSupplyDepot.
 */
package ellaro.myClient.matchups;

import static ellaro.types.UnitType.UnitTypes.*;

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
import ellaro.myClient.micro.ValkyrieMicro;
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
import ellaro.types.UnitType;
import ellaro.types.UnitType.UnitTypes;
import ellaro.types.UpgradeType.UpgradeTypes;

public class TomasVajdaManager2 {

	/**
	 * Public, static and true by default, so both entry points run this plan; set to false, both
	 * delegate to ProtossManager instead.
	 */
	public static boolean vajdaCarrierBuild = true;
	
	/**
	 * Each call makes every check and plan in a fixed order, so a flag or reservation set by an
	 * earlier step (forceSupplyDepot, a unit save) is seen by later steps in the same pass.
	 */
	public static void playAgainstTerranAct(ELLARO bwapi) {
		if (vajdaCarrierBuild) {
			
			// Ship Plating is planned once an armory exists, or after frame 30000 even without
			// one, while Ship Weapons below needs an armory.
			if (UnitManagement.armoryCount > 0 || bwapi.getFrameCount() > 30000){
			BuildManager.planUpgrade (bwapi,	UnitTypes.Terran_Armory.ordinal(), UpgradeTypes.Terran_Ship_Plating.ordinal(), 150, 150);
			}
			
			if (UnitManagement.armoryCount > 0){
				BuildManager.planUpgrade (bwapi, UnitTypes.Terran_Armory.ordinal(), UpgradeTypes.Terran_Ship_Weapons.ordinal(), 100,100);
			}
			 
			
			
		
			WraithMicro.removeDeadWraiths(bwapi);
			
			UnitManagement.checkSupplyStop(bwapi);
			
			MovementManager.doasyouretold(bwapi);
			
			UnitManagement.checkDefenders(bwapi);
			
			ProblemManager.checkProblems(bwapi);
			
			UnitManagement.checkRepairList(bwapi);
			
			GeneralMicro.repairBunker(bwapi);
			
			MovementManager.updateAttackPointIndex(bwapi);
			
			UnitManagement.checkExpansions(bwapi);
			
			UnitManagement.checkAbilityOrder(bwapi);
			
			UnitManagement.checkCrushedTankLine(bwapi);
			
			UnitManagement.checkForEnemyTanks(bwapi);
			
			UnitManagement.checkLockDown(bwapi);
			
			UnitManagement.checkDefenseMatrix(bwapi);
			
			UnitManagement.checkSpecialOrder(bwapi);
			
			UnitManagement.checkBuildPlaner(bwapi);
			
			UnitManagement.checkBuilders(bwapi);
			
			UnitManagement.checkBuildingQueue(bwapi);
			
			UnitManagement.checkBuildingsAndUnits(bwapi);
			
			UnitManagement.checkEnemyBuildings(bwapi);
			
			EnemyManager.checkEnemy(bwapi);
			
			// The counter gains 30 on every call, so it treats each call of this method as 30
			// frames apart.
			MovementManager.framesSinceLastCheck += 30;
			
			Tech.checkTech(bwapi);
			
			
			UnitManagement.stopMassSupply(bwapi);
			
			VultureMicro.dropHarass(bwapi);
			
			VultureMicro.scoutAlongPath(bwapi);
			
			WraithMicro.trapVajda(bwapi);
			
			ValkyrieMicro.trapVajda(bwapi);
			
			MovementManager.scoutEveryWhere(bwapi);
			
			VultureMicro.blockExpansionsVajdaStyle(bwapi);
		
		 	// Keeps the ID of the last factory found with an add-on ID above 0; -1 means no such
		 	// factory.
		 	int facWithAddonID = -1;
		 	
		 	for (Unit u : bwapi.getMyUnits()){
		 		if (u.getTypeID() == Terran_Factory.ordinal()){
		 			if (u.getAddOnID() > 0){
		 				facWithAddonID = u.getID(); 			
		 			}
		 		}
		 	}
		 	
			// Reserves 150 minerals and 100 gas for a siege tank only when no gas is already
			// reserved, that factory is idle, gas is under 100 and there are fewer than 6 tanks.
			if (BuildManager.gasForUnit == 0 && facWithAddonID > 0 && bwapi.getSelf().getGas() < 100 && !bwapi.getUnit(facWithAddonID).isTraining() && UnitManagement.tankCount < 6){
				BuildManager.saveForUnit(125 + 25, 100, Terran_Siege_Tank_Tank_Mode.ordinal(), Terran_Factory.ordinal());
			}
		
			ScienceVesselMicro.placeDefenseMatrix(bwapi);
		
			GhostMicro.lockDown(bwapi);
			
			BattleCruiserMicro.yamatoGun(bwapi);

			BattleCruiserMicro.repairBattlecruiser(bwapi);
			
			GeneralMicro.repairSCVs(bwapi);
		
			// Supply is halved throughout, so a raw used value of 301 reads as 150. Attack starts
			// above 150 with more than 3 tanks, and once attackMode is 9 it continues while above
			// 120; below 120 it returns to defence. Example: at 130 while attacking the first
			// branch still holds. At 130 without mode 9 neither branch runs and the stance stays
			// unchanged.
			if  ((bwapi.getSelf().getSupplyUsed()/2 > 150 && UnitManagement.tankCount > 3) || (bwapi.getSelf().getSupplyUsed()/2 > 120 && MovementManager.attackMode == 9)){
				VultureMicro.fallBack = false;
				TankMicro.attackMode = 1;
				MovementManager.attackMode = 9;
				MovementManager.attackAlongPath(bwapi);
				MovementManager.defense = 0;
			} else if (bwapi.getSelf().getSupplyUsed()/2 < 120){
				MovementManager.attackMode = 0;
				MovementManager.defendAlongPath(bwapi);
				MovementManager.defense = 1;
			}
			
			// With any small army, the points advance past index 0. Spider mines or the lack of a
			// bunker push them past 1. Example: attack index 0 with mines goes to 1 at the first
			// check and to 2 at the second in the same pass.
			if (UnitManagement.marineCount > 1 || UnitManagement.vultureCount > 1 || UnitManagement.tankCount > 0){
				if (MovementManager.attackPointIndex == 0){
					MovementManager.attackPointIndex ++;
					MovementManager.defendPointIndex ++;
				}
				if (UnitManagement.spidermineCount > 0 && MovementManager.attackPointIndex == 1){
					MovementManager.attackPointIndex ++;
				}
				if (UnitManagement.spidermineCount > 0 && MovementManager.defendPointIndex == 1){
					MovementManager.defendPointIndex ++;
				}
				if (UnitManagement.bunkerCount == 0 && MovementManager.attackPointIndex == 1){
					MovementManager.attackPointIndex ++;
					MovementManager.defendPointIndex ++;
				}
			}
			
			// With a mineral surplus above 900, two or more command centers and fewer than 2
			// turrets, it makes sure an engineering bay is planned, then a turret at the last
			// expansion, and flies the barracks.
			if (bwapi.getSelf().getMinerals() > 900 && UnitManagement.ccCount > 1 && UnitManagement.turretCount < 2 ){
				if (UnitManagement.ebayCount == 0 && !RennoDor.weAreBuilding(UnitTypes.Terran_Engineering_Bay.ordinal())){
					BuildManager.planBuilding(bwapi, Terran_Engineering_Bay.ordinal(), 75 + 50 + 00);
				}
			BuildManager.planDefenseBuildingAtLastExpand (bwapi, Terran_Missile_Turret.ordinal(), 75);
			GeneralMicro.flyBarracks(bwapi);
			}
			
			
			// The scout is assigned only when the worker count is exactly 11; isScouting keeps it
			// from being assigned again.
			if (UnitManagement.workerCount == 11  && !ScoutManager.isScouting){
				UnitManagement.assignScoutingWorker(bwapi);
				ScoutManager.isScouting = true;
			}
		
			ScoutManager.sendScvToScout(bwapi);
			
		
			MovementManager.forceUnitsInBunker(bwapi);
			
			MarineMicro.stimMarines(bwapi);
			
			
			TankMicro.siegeSiegeTanks(bwapi);
			 
			VultureMicro.checkMineBlock(bwapi);
			
			VultureMicro.layMines(bwapi);
			
			ValkyrieMicro.cloakWraithsAndFocusFire(bwapi);
			
			VultureMicro.layMinesAtPosition(bwapi);
			
			VultureMicro.fallBack(bwapi);
			
			UnitManagement.sendWorkersToMinerals(bwapi);
			UnitManagement.sendWorkersToGas(bwapi);
			
			// Expands while there are one or two command centers and none is queued or under
			// construction. If the attack point is still 1 it advances, and unsiege is sent to
			// every own unit, not just tanks.
			if (( UnitManagement.factoryCount > 0)  &&  (UnitManagement.ccCount == 1 || UnitManagement.ccCount == 2) && !BuildManager.buildingQueue.contains(Terran_Command_Center.ordinal()) && !RennoDor.weAreBuilding(Terran_Command_Center.ordinal())  ){
				BuildManager.planExpand(bwapi);
				if (MovementManager.attackPointIndex == 1){
					MovementManager.attackPointIndex ++;
					for (Unit u : bwapi.getMyUnits()){
						bwapi.unsiege(u.getID());
					}
				}
			}
			
			// (realSupply*2 - used)/2 gives free supply in realSupply's units. Example: realSupply
			// 30, used 52 → (60-52)/2 = 4; with 2 producers, 4 ≤ 4 plans a depot. It is skipped at
			// the raw total of 400 and when there are 2 depots but no factory.
			if ((((UnitManagement.realSupply *2) - bwapi.getSelf().getSupplyUsed()) /2)  <= 2 * UnitManagement.unitProducerCount  && !BuildManager.supplyStop && !BuildManager.buildingBlocker && !(bwapi.getSelf().getSupplyTotal() == 400) && !(UnitManagement.factoryCount == 0 && (UnitManagement.supplyDepotCount == 2 ))   )  {
				BuildManager.planBuilding(bwapi,	Terran_Supply_Depot.ordinal(), 100);
			}
		
			// A second trigger past 50 used supply: fewer than 5 free, more than 100 minerals and
			// no depot under construction.
			if (!RennoDor.weAreBuilding(Terran_Supply_Depot.ordinal()) && bwapi.getSelf().getSupplyTotal()/2 - bwapi.getSelf().getSupplyUsed()/2 < 5  && bwapi.getSelf().getSupplyUsed() /2 > 50  && bwapi.getSelf().getMinerals() > 100  ){
				BuildManager.planBuilding(bwapi,	Terran_Supply_Depot.ordinal(), 100);
			}
			
			boolean ignoreForceSupply = false;
			if (BuildManager.ignoreForceSupply(bwapi)){
				ignoreForceSupply = true;
			}
			
			// Emergency case after frame 8000 with at most 1 free supply and no depot in
			// buildPlaner. The flag and the 100-mineral save set here usually lead to the plan
			// just below in the same pass, which clears the flag again.
			if  (bwapi.getSelf().getSupplyTotal() /2- bwapi.getSelf().getSupplyUsed() /2<= 1  && bwapi.getFrameCount() > 8000 && !BuildManager.buildPlaner.keySet().contains(Terran_Supply_Depot.ordinal()) && !ignoreForceSupply  && !BuildManager.supplyStop   ){
				BuildManager.forceSupplyDepot = true;
				BuildManager.saveForUnit(100, 0, Terran_Supply_Depot.ordinal(), Terran_Supply_Depot.ordinal());
			}
			if (BuildManager.forceSupplyDepot && !(bwapi.getSelf().getSupplyTotal() == 400)  && !BuildManager.buildPlaner.keySet().contains(Terran_Supply_Depot.ordinal())  && !ignoreForceSupply    && !BuildManager.supplyStop  ){
				BuildManager.planBuilding(bwapi,	Terran_Supply_Depot.ordinal(), 100);
				BuildManager.forceSupplyDepot = false;
			}
			
			
			
			// One comsat per command center, at most 3, once an academy exists.
			if  (UnitManagement.academyCount > 0 && UnitManagement.comsatCount < UnitManagement.ccCount && UnitManagement.comsatCount < 3){
				BuildManager.buildAddon(bwapi, Terran_Command_Center.ordinal(), Terran_Comsat_Station.ordinal());
			}
			
			// SCVs are planned up to 35 per command center, and only while there are fewer than 60
			// in total.
			if (UnitManagement.workerCount <= UnitManagement.ccCount *35  && UnitManagement.workerCount < 60 ){
				BuildManager.planUnit(bwapi,	Terran_Command_Center.ordinal(), Terran_SCV.ordinal(), 50, 1);
			}
			
	
			
			// One refinery per command center, only after 13 workers, and only when gas is under
			// 400 or minerals are above 320.
			if ( (bwapi.getSelf().getGas() < 400 || bwapi.getSelf().getMinerals() > 320) && UnitManagement.workerCount >= 13 && UnitManagement.ccCount > UnitManagement.refineryCount && !BuildManager.buildingBlocker){
				BuildManager.planBuilding(bwapi, Terran_Refinery.ordinal(), 100);
			}
			
			// At most one machine shop, and only after more than 8 wraiths, so siege tech and
			// tanks come late in this plan.
			if (UnitManagement.factoryCount > 0 && UnitManagement.machineShopCount < UnitManagement.factoryCount && UnitManagement.machineShopCount < 1 && UnitManagement.wraithCount > 8){
				BuildManager.buildAddon(bwapi, Terran_Factory.ordinal(), Terran_Machine_Shop.ordinal());
			}
			if (UnitManagement.starportCount > 0 && UnitManagement.controlTowerCount < 1){
				BuildManager.buildAddon(bwapi, Terran_Starport.ordinal(), Terran_Control_Tower.ordinal());
			}
			if (UnitManagement.machineShopCount > 0){
				BuildManager.planTech(bwapi, UnitType.UnitTypes.Terran_Machine_Shop.ordinal(), TechTypes.Tank_Siege_Mode.ordinal(), 150, 150);
			}
			if (UnitManagement.controlTowerCount > 0){
				BuildManager.planTech(bwapi, UnitType.UnitTypes.Terran_Control_Tower.ordinal(), TechTypes.Cloaking_Field.ordinal(), 150, 150);
			}
			
			if (UnitManagement.wraithCount > 12){
				BuildManager.planUpgrade(bwapi, Terran_Control_Tower.ordinal(), UpgradeTypes.Apollo_Reactor.ordinal(), 200,200);
			}
			
			// The tank and valkyrie saves below require unitSaveOrdinal == 0, so only one unit reservation is
			// held at a time; this drains it.
			if (BuildManager.unitSaveOrdinal > 0 ) {
				BuildManager.forceUnit(bwapi);
			}
			
		
			
			if (UnitManagement.marineCount < 1 && bwapi.getFrameCount() < 9000){
				BuildManager.planUnit(bwapi,	Terran_Barracks.ordinal(), Terran_Marine.ordinal(), 50, 1);
			}

			
			if (UnitManagement.machineShopCount > 0 ){
				// The tank save is taken only when no other unit save is pending and minerals are
				// short. planUnit is still called on every pass.
				if (bwapi.getSelf().getGas() >= 100 && bwapi.getSelf().getMinerals() < 150 && BuildManager.unitSaveOrdinal == 0 ){
				BuildManager.saveForUnit(150, 100 , Terran_Siege_Tank_Tank_Mode.ordinal(), Terran_Factory.ordinal());
				}
				BuildManager.planUnit(bwapi,	Terran_Factory.ordinal(), Terran_Siege_Tank_Tank_Mode.ordinal(), 150, 100,2);
			}
			
			
			// Valkyries are capped below 10. The save needs a starport with addOnID >= 0 and an
			// empty training queue, plus at least 80 gas and more than 250 minerals.
			if  (UnitManagement.controlTowerCount > 0 && UnitManagement.valkyrieCount < 10 ){
				boolean noTrainInControlTowerStarport =false;
				for (Unit u : bwapi.getMyUnits()){
					if (u.getTypeID() == Terran_Starport.ordinal() && u.getAddOnID() >= 0 && u.getTrainingQueueSize() == 0){
						noTrainInControlTowerStarport = true;
					}
				}
				if (noTrainInControlTowerStarport && bwapi.getSelf().getGas() >= 80 && bwapi.getSelf().getMinerals() > 250 && BuildManager.unitSaveOrdinal == 0   ){
					BuildManager.saveForUnit(200 + 50, 100+25, Terran_Valkyrie.ordinal(), Terran_Starport.ordinal());
				}
				BuildManager.planUnit(bwapi,	Terran_Starport.ordinal(), Terran_Valkyrie.ordinal(), 250, 125, 3);
			}
			
			// Vultures are planned only while at most one exists.
			if (UnitManagement.factoryCount > 0  && UnitManagement.vultureCount <= 1 ) {
				BuildManager.planUnit(bwapi,	Terran_Factory.ordinal(), Terran_Vulture.ordinal(), 75, 2);
			}
			
				
			if (UnitManagement.controlTowerCount > 0 ){
				BuildManager.planUnit(bwapi,	Terran_Starport.ordinal(), Terran_Wraith.ordinal(), 150, 100,2);
			}
				
			// The building sequence runs barracks, then a factory, then an academy once both
			// exist. Starports follow the factory, up to 5, and an armory follows once two
			// starports exist.
			if (UnitManagement.barracksCount < 1 && !RennoDor.weAreBuilding(Terran_Barracks.ordinal())){
				BuildManager.planBuilding(bwapi, Terran_Barracks.ordinal(), 75 + 75 + 00);
			}
			
			
			if (UnitManagement.academyCount < 1 && UnitManagement.barracksCount >0 && UnitManagement.factoryCount >0){
				BuildManager.planBuilding(bwapi, Terran_Academy.ordinal(), 75 + 50 + 25);
			}

			if (UnitManagement.factoryCount < 1 && UnitManagement.barracksCount >0)
				BuildManager.planBuilding(bwapi, Terran_Factory.ordinal(), 100 + 100, 100);
			
			if (UnitManagement.starportCount >= 2 && UnitManagement.armoryCount < 1){
				BuildManager.planBuilding(bwapi, Terran_Armory.ordinal(), 75 + 50 + 25, 100);
			}
			
			if (UnitManagement.factoryCount > 0 && UnitManagement.starportCount < 5){
				BuildManager.planBuilding(bwapi, Terran_Starport.ordinal(), 75 + 50 + 25, 100);
			}
			
			if (UnitManagement.scienceFacilityCount > 0){
				BuildManager.buildAddon(bwapi, Terran_Science_Facility.ordinal(), Terran_Covert_Ops.ordinal());
			}
			
			// && binds tighter than ||, so the first case is a science facility with fewer than 4
			// factories. The second is a large late stockpile with fewer than 6 factories while a
			// factory is already under construction.
			if (UnitManagement.scienceFacilityCount > 0 && UnitManagement.factoryCount < 4 || (bwapi.getSelf().getMinerals() > 700 && bwapi.getSelf().getGas() > 300 && bwapi.getFrameCount() > 18000 && UnitManagement.factoryCount < 6 && RennoDor.weAreBuilding(Terran_Factory.ordinal()))){
				BuildManager.planBuilding (bwapi, Terran_Factory.ordinal(), 75 + 75 + 50, 100);
			}
			
			
			// Past frame 15000, a float above 600 minerals triggers another expansion regardless
			// of command center count.
			if (bwapi.getSelf().getMinerals() > 600 && bwapi.getFrameCount() > 15000){
				BuildManager.planExpand(bwapi);
			}
			
			
		} else {
			ProtossManager.playAgainstProtossAct(bwapi);
		}
		
	}

	/**
	 * Runs the map setup on frame 0 and, on every call, scanning and unit micro such as
	 * stutter-step, cloaking, static-defence avoidance and observer focus.
	 */
	public static void playAgainstTerranGameUpdate(ELLARO bwapi) {
		if (vajdaCarrierBuild) {
			
			// Home is the command center found, falling back to a hatchery and then a nexus when
			// the lookup returns -1. Its position is written to both MapInfo and MapManager.
			if (bwapi.getFrameCount() == 0) {
				int cc = RennoDor.getNearestUnit(Terran_Command_Center.ordinal(), 0,
						0);
				if (cc == -1) {
					cc = RennoDor.getNearestUnit(UnitType.UnitTypes.Zerg_Hatchery.ordinal(), 0, 0);
				}
				if (cc == -1) {
					cc = RennoDor.getNearestUnit(UnitType.UnitTypes.Protoss_Nexus.ordinal(), 0, 0);
				}
		    
				MapInfo.homePositionX = bwapi.getUnit(cc).getX();
				MapInfo.homePositionY = bwapi.getUnit(cc).getY();
				MapManager.homePosX = bwapi.getUnit(cc).getX();
				MapManager.homePosY = bwapi.getUnit(cc).getY();
				MapManager.getNearestChockePoint();
				BuildManager.preferredBuildColoumn = bwapi.getUnit(cc).getTileX();
				MapInfo.printMapInfo (bwapi);
						
				// The home base is excluded by its X and Y coordinates. When several start locations
				// remain, the last one in the list becomes enemyBase1.
				for (int i = 0; i < MapManager.map.getBaseLocations().size(); i++) {

					if (MapManager.map.getBaseLocations().get(i).getX() != MapManager.homePosX || MapManager.map.getBaseLocations().get(i).getY() != MapManager.homePosY) {
					if (MapManager.map.getBaseLocations().get(i).isStartLocation() ){
						MovementManager.enemyBase1 = new Point (
								MapManager.map.getBaseLocations().get(i).getX(), MapManager.map.getBaseLocations().get(i).getY());
					}
					}
				}
				// These run after the loop because enemyBase1 has to be set first. The attack
				// points, mine fields and scout start locations then build on the home and enemy
				// positions.
				MapManager.getNearestEnemyChockePoint();
				MapManager.initAttackPoints(bwapi);
				MapManager.initMineFields(bwapi);
				ScoutManager.initStartingLocs(bwapi);
			}
			
			GeneralMicro.scan (bwapi);
	
			// Marines, battlecruisers and goliaths stutter-step only on every fourth frame; the
			// calls after this block run on each call.
			if (bwapi.getFrameCount() %  4== 0) {
				MarineMicro.stutterBack (bwapi);				
				BattleCruiserMicro.stutterBack(bwapi);
				GoliathMicro.stutterBack(bwapi);
			}
		 
			WraithMicro.cloakForVajda(bwapi);
			
			VultureMicro.stutterBack (bwapi);
		
			VultureMicro.avoidStaticDefense (bwapi);
			
			ScienceVesselMicro.avoidStaticDefense(bwapi);

			WraithMicro.focusObserver (bwapi);
			
			ValkyrieMicro.focusObserver(bwapi);
		} else {
			ProtossManager.playAgainstProtossGameUpdate (bwapi);
		}
	}

}
