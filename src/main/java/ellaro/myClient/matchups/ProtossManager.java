/*
 * Runs a Terran bot's play against a Protoss opponent, in two entry points. playAgainstProtossAct
 * does one full decision pass: bookkeeping checks in UnitManagement, ProblemManager and
 * EnemyManager; then unit micro; then switching between attacking and defending along paths; then
 * the build plan for supply, workers, refineries, add-ons, tech, units, buildings and expansions.
 * playAgainstProtossGameUpdate sets up home, enemy base, choke points, attack points, minefields
 * and scout locations on frame 0, then runs frame-periodic micro. Both work only through static
 * state shared with the manager classes, so the order of the calls decides which values later
 * steps read.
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
 * Holds no state of its own; every decision reads and writes static fields of the manager and
 * micro classes.
 */
public class ProtossManager {

	/**
	 * Bookkeeping calls run first; the decisions further down read the static counts and flags in
	 * UnitManagement, BuildManager, MovementManager and EnemyManager. Every getEnemies().get(0)
	 * below assumes at least one enemy player exists.
	 */
	public static void playAgainstProtossAct(ELLARO bwapi) {
		UnitManagement.checkSupplyStop(bwapi);
		MovementManager.doasyouretold(bwapi);
		UnitManagement.checkDefenders(bwapi);
		ProblemManager.checkProblems(bwapi);	
		ProblemManager.solveEnemyUnitsNearBase(bwapi);
		UnitManagement.checkRepairList(bwapi);
		// Skipped when the first enemy's name contains one specific opponent name. The same name
		// test is used again below to skip barracks flying and to pick a higher attack threshold.
		if(!bwapi.getEnemies().get(0).getName().contains("Lena Marsh"))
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
		UnitManagement.manageGas(bwapi);
		EnemyManager.checkEnemy(bwapi);	
		
		// Adds a fixed 30 on every pass rather than a measured frame count.
		MovementManager.framesSinceLastCheck+=30;
		//Checkups
		Tech.checkTech(bwapi);
		UnitManagement.stopMassSupply(bwapi);
		// vulture follow path
		VultureMicro.scoutAlongPath(bwapi);
		
		if(!bwapi.getEnemies().get(0).getName().contains("Owen Hale"))
			GeneralMicro.preventGasSteal(bwapi);
		MovementManager.scoutEveryWhere(bwapi);
		
		// Reserves 100 minerals and 225 gas for a science vessel from a starport when a science
		// facility exists but no vessel does, or when cloaked enemies have been counted and fewer
		// than two vessels exist.
		if ((UnitManagement.scienceFacilityCount > 0 && UnitManagement.scienceVesselCount == 0) || (EnemyManager.cloakedCount > 0  && UnitManagement.scienceVesselCount < 2)) {
			BuildManager.saveForUnit(100, 225, UnitTypes.Terran_Science_Vessel.ordinal(), UnitTypes.Terran_Starport.ordinal());
		}

		if ((UnitManagement.scienceFacilityCount > 0 && UnitManagement.scienceVesselCount == 0) || (EnemyManager.cloakedCount > 0  && UnitManagement.scienceVesselCount < 2)) {
			BuildManager.saveForUnit(100, 225, UnitTypes.Terran_Science_Vessel.ordinal(), UnitTypes.Terran_Starport.ordinal());
		}

		// Holds the ID of a factory that has an add-on, or -1 if there is none; when several
		// factories qualify, the last one in the list wins.
		int facWithAddonID = -1;
		for(Unit u : bwapi.getMyUnits()){
			if(u.getTypeID() == UnitTypes.Terran_Factory.ordinal() && u.getAddOnID()>0){
				facWithAddonID = u.getID();
			}
		}

		// Reserves 150 minerals and 100 gas for a siege tank only when no gas is already reserved,
		// such a factory exists, gas is below 100 and that factory is idle.
		if(BuildManager.gasForUnit == 0 && facWithAddonID > 0 && bwapi.getSelf().getGas() < 100 && !bwapi.getUnit(facWithAddonID).isTraining()){
			BuildManager.saveForUnit(150, 100, UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(), UnitTypes.Terran_Factory.ordinal());
		}

		ScienceVesselMicro.placeDefenseMatrix(bwapi);
		GhostMicro.lockDown(bwapi);
		BattleCruiserMicro.yamatoGun(bwapi);
		BattleCruiserMicro.repairBattlecruiser(bwapi);
		GeneralMicro.repairSCVs(bwapi);
		VultureMicro.fallBack(bwapi);
		if(!bwapi.getEnemies().get(0).getName().contains("Lena Marsh"))
			GeneralMicro.flyBarracks(bwapi);

		
		// Supply is reported in half units, so dividing by 2 gives the displayed supply. Above 135
		// with at least one vulture, the army switches to attack mode 9. Once attackMode is 9 the
		// right-hand clause keeps this block running on every later pass, until the defence block
		// below resets it.
		if((bwapi.getSelf().getSupplyUsed()/2 > 135 && UnitManagement.vultureCount > 0 && !bwapi.getEnemies().get(0).getName().contains("Lena Marsh")) || MovementManager.attackMode == 9){
			VultureMicro.fallBack = false;
			TankMicro.attackMode = 1;
			MovementManager.attackMode = 9;
			MovementManager.attackAlongPath(bwapi);
			MovementManager.defense = 0;
		}
		
		// Same switch for the opponent named in the earlier check, with a threshold of 140 instead
		// of 135.
		if((bwapi.getSelf().getSupplyUsed()/2 > 140 && UnitManagement.vultureCount > 0 && bwapi.getEnemies().get(0).getName().contains("Lena Marsh")) || MovementManager.attackMode == 9){
			VultureMicro.fallBack = false;
			TankMicro.attackMode = 1;
			MovementManager.attackMode = 9;
			MovementManager.attackAlongPath(bwapi);
			MovementManager.defense = 0;
		}
		
		
		// Parsed as supply < 100 OR (supply < 135 AND attackMode == 0). Example: supply falls to
		// 95 while attackMode is 9. The attack block above still runs this pass, then this block
		// resets attackMode to 0 and defends. The next pass attacks again only once supply rises
		// past 135.
		if(bwapi.getSelf().getSupplyUsed()/2 < 100 || bwapi.getSelf().getSupplyUsed()/2 <135 && MovementManager.attackMode == 0){
			MovementManager.attackMode = 0;
			MovementManager.defendAlongPath(bwapi);
			MovementManager.defense = 1;
		}		
		
		// Moves the rally index off point 0 once two marines or two vultures exist. Spider mines
		// push it to 2. The bunker test runs after the mine test, so it only advances the defend
		// index when mines have not already moved the attack index past 1.
		if(UnitManagement.marineCount >= 2 || UnitManagement.vultureCount > 1){
			if(MovementManager.attackPointIndex == 0){
				MovementManager.attackPointIndex++;
				MovementManager.defendPointIndex++;
			}

			if(UnitManagement.spidermineCount > 0 && MovementManager.attackPointIndex == 1){
				MovementManager.attackPointIndex++;
			}

			if(UnitManagement.spidermineCount > 0 && MovementManager.defendPointIndex == 1){
				MovementManager.defendPointIndex++;
			}

			if(UnitManagement.bunkerCount > 0 && MovementManager.attackPointIndex == 1){
				MovementManager.attackPointIndex++;
				MovementManager.defendPointIndex++;
			}
		}		
		
		// Fires only at exactly 11 workers; isScouting stops a second scout from being assigned on
		// later passes.
		if(UnitManagement.workerCount == 11 && !ScoutManager.isScouting){
			UnitManagement.assignScoutingWorker(bwapi);
			ScoutManager.isScouting = true;
		}

		ScoutManager.sendScvToScout(bwapi);
		MovementManager.forceUnitsInBunker(bwapi);
		
		MarineMicro.stimMarines(bwapi);
		TankMicro.siegeSiegeTanks(bwapi);

		VultureMicro.checkMineBlock(bwapi);
		VultureMicro.layMines(bwapi);
		
		WraithMicro.cloakWraithsAndFocusFire(bwapi);
		VultureMicro.layMinesAtPosition(bwapi);

		UnitManagement.sendWorkersToMinerals(bwapi);
		UnitManagement.sendWorkersToGas(bwapi);
		
		//Building management
		if(UnitManagement.vultureCount >= 3 && UnitManagement.bunkerCount >= 0 && UnitManagement.ccCount == 1 && !BuildManager.buildingQueue.contains(UnitTypes.Terran_Command_Center.ordinal()) && !RennoDor.weAreBuilding(UnitTypes.Terran_Command_Center.ordinal())){
			BuildManager.planExpand(bwapi);
			// When the attack point moves from 1 to 2, each of our units is unsieged unless a
			// ground enemy is within 384 pixels of it. In that case the unit is sieged instead, if
			// it is not already.
			if(MovementManager.attackPointIndex == 1){
				MovementManager.attackPointIndex++;
				for(Unit u : bwapi.getMyUnits()){

					boolean dontUnsiege = false;

					for(Unit e : bwapi.getEnemyUnits()){
						// Straight-line distance in pixels; 384 pixels is 12 tiles of 32 pixels.
						// Flying enemies are ignored in the test below.
						double dist2t = Math.sqrt(Math.pow(u.getX()-e.getX(),2) + Math.pow(u.getY()-e.getY(),2));
						if((dist2t <= 384) && !bwapi.getUnitType(e.getTypeID()).isFlyer()){
							dontUnsiege = true;
						}					
					}

					if(!dontUnsiege){
						bwapi.unsiege(u.getID());
					}else{
						if(!u.isSieged())
							bwapi.siege(u.getID());
					}
				}
			}
		}

		// realSupply*2 minus supply used gives free supply in half units, and the /2 turns it into
		// whole units. Example: realSupply 30, used 52, so (60-52)/2 = 4 free; with 2 unit
		// producers, 4 <= 4 and a depot is planned. Skipped at the 400 half-unit cap and in the
		// opening with two depots and no factory.
		if((UnitManagement.realSupply*2-bwapi.getSelf().getSupplyUsed())/2 <= 2*UnitManagement.unitProducerCount && !BuildManager.supplyStop && !BuildManager.buildingBlocker && bwapi.getSelf().getSupplyTotal() != 400 && !(UnitManagement.factoryCount == 0 && UnitManagement.supplyDepotCount == 2)){
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Supply_Depot.ordinal(), 100);
		}

		boolean ignoreForceSupply = false;
		if(BuildManager.ignoreForceSupply(bwapi))
			ignoreForceSupply = true;

		// After frame 8000, one free supply or less with no depot already in buildPlaner sets the
		// force flag and reserves 100 minerals for a depot.
		if(((bwapi.getSelf().getSupplyTotal()/2) - (bwapi.getSelf().getSupplyUsed()/2)) <= 1 && bwapi.getFrameCount() > 8000 && !BuildManager.buildPlaner.keySet().contains(UnitTypes.Terran_Supply_Depot.ordinal()) && !ignoreForceSupply && !BuildManager.supplyStop){	
			BuildManager.forceSupplyDepot = true;
			BuildManager.saveForUnit(100, 0, UnitTypes.Terran_Supply_Depot.ordinal(), UnitTypes.Terran_Supply_Depot.ordinal());
		}

		// Uses the flag once, by planning a depot and clearing it. With the conditions above also
		// true, the flag is normally set and consumed in the same pass.
		if(BuildManager.forceSupplyDepot && bwapi.getSelf().getSupplyTotal() != 400 && !BuildManager.buildPlaner.keySet().contains(UnitTypes.Terran_Supply_Depot.ordinal()) && !ignoreForceSupply && !BuildManager.supplyStop){
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Supply_Depot.ordinal(), 100);
			BuildManager.forceSupplyDepot = false;
		}

		// One comsat per command center, capped at three, once an academy exists.
		if(UnitManagement.academyCount > 0 && UnitManagement.comsatCount < UnitManagement.ccCount && UnitManagement.comsatCount < 3){
			BuildManager.buildAddon(bwapi, UnitTypes.Terran_Command_Center.ordinal(), UnitTypes.Terran_Comsat_Station.ordinal());
		}

		//build worker
		if(UnitManagement.workerCount <= UnitManagement.ccCount*35 && UnitManagement.workerCount < 60){
			// Allows 35 workers per command center, but the hard cap stops training at 59. For
			// example, two command centers would allow 70, yet the second test ends training at 60
			// workers.
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Command_Center.ordinal(), UnitTypes.Terran_SCV.ordinal(), 50, 1);
		}
		
		// The gas test reads as gas < 300 OR (minerals > 320 AND minerals >= 1.5 × gas). Example:
		// 400 gas and 700 minerals passes, since 700 >= 600. At most one refinery per command
		// center is planned, and only from 15 workers on.
		if((RennoDor.weAreBuilding(UnitTypes.Terran_Barracks.ordinal()) || UnitManagement.barracksCount>0) && (bwapi.getSelf().getGas() < 300 || (bwapi.getSelf().getMinerals() > 320) && (bwapi.getSelf().getMinerals() >= 1.5*bwapi.getSelf().getGas())) && UnitManagement.workerCount >= 15 && UnitManagement.ccCount > UnitManagement.refineryCount && !BuildManager.buildingBlocker){
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Refinery.ordinal(), 100);
		}
		
		// Variant for one named opponent that lets the refinery start at 11 workers instead of 15.
		if((RennoDor.weAreBuilding(UnitTypes.Terran_Barracks.ordinal()) || UnitManagement.barracksCount > 0) && bwapi.getEnemies().get(0).getName().contains("Rita Vance") && (bwapi.getSelf().getGas() < 300 || (bwapi.getSelf().getMinerals() > 320) && (bwapi.getSelf().getMinerals() >= 1.5*bwapi.getSelf().getGas())) && UnitManagement.workerCount >= 11 && UnitManagement.ccCount > UnitManagement.refineryCount && !BuildManager.buildingBlocker){
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Refinery.ordinal(), 100);
		}
		
		if(UnitManagement.workerCount < 15){ //cancel half built Refinerys
			for(Unit u : bwapi.getMyUnits()){
				// getBuildUnitID gives the building this worker is constructing; construction is
				// halted once that refinery has more than 200 hit points.
				if(u.getBuildTypeID() == UnitTypes.Terran_Refinery.ordinal() && bwapi.getUnit(u.getBuildUnitID()) != null && bwapi.getUnit(u.getBuildUnitID()).getHitPoints()>200){
					bwapi.haltConstruction(u.getID());
				}
			}			
		}
		
		// Sends at most one mineral worker per pass, one not carrying minerals, to a refinery that
		// is neither completed nor being constructed. The break only leaves the inner loop, so the
		// help flag is what stops later workers from also being sent.
		if(UnitManagement.workerCount >= 15){ //move workers from minerals to half built refinterys
			boolean help = false;
			for(Unit u : bwapi.getMyUnits()){
				if(u.isGatheringMinerals() && !u.isCarryingMinerals()){
					for(Unit g : bwapi.getMyUnits()){
						if(!help && g.getTypeID() == UnitTypes.Terran_Refinery.ordinal() && !g.isBeingConstructed() && !g.isCompleted()){
							bwapi.rightClick(u.getID(), g.getID());
							help = true;
							break;
						}
					}
				}
			}
		}
		
		// The machineShopCount < 1 term limits this rule to a single machine shop.
		if(UnitManagement.factoryCount > 0 && UnitManagement.vultureCount>0 && UnitManagement.machineShopCount < UnitManagement.factoryCount && UnitManagement.machineShopCount < 1){
			BuildManager.buildAddon(bwapi, UnitTypes.Terran_Factory.ordinal(), UnitTypes.Terran_Machine_Shop.ordinal());
		}

		if(UnitManagement.starportCount > 0 && UnitManagement.controlTowerCount < UnitManagement.starportCount){
			BuildManager.buildAddon(bwapi, UnitTypes.Terran_Starport.ordinal(), UnitTypes.Terran_Control_Tower.ordinal());
		}

		if(UnitManagement.scienceFacilityCount > 0){
			BuildManager.buildAddon(bwapi, UnitTypes.Terran_Science_Facility.ordinal(), UnitTypes.Terran_Physics_Lab.ordinal());
		}

		//build spider mines
		if(UnitManagement.machineShopCount > 0 && Tech.techList.contains(TechTypes.Tank_Siege_Mode.ordinal())){
			// Spider mines are researched only after siege mode appears in Tech.techList.
			BuildManager.planTech(bwapi, UnitTypes.Terran_Machine_Shop.ordinal(), TechTypes.Spider_Mines.ordinal(), 100,100);
		}

		//build tank siege
		if(UnitManagement.machineShopCount > 0 ){
			BuildManager.planTech(bwapi, UnitTypes.Terran_Machine_Shop.ordinal(), TechTypes.Tank_Siege_Mode.ordinal(), 150,150);
		}

		//build vehicle weapons
		if(UnitManagement.armoryCount > 0){
			BuildManager.planUpgrade(bwapi, UnitTypes.Terran_Armory.ordinal(), UpgradeTypes.Terran_Vehicle_Weapons.ordinal(), 100,100);
		}

		//build vehicle plating
		if(UnitManagement.armoryCount > 1 || bwapi.getFrameCount() > 30000){
			// Plating starts once a second armory exists, or after frame 30000 with one.
			BuildManager.planUpgrade(bwapi, UnitTypes.Terran_Armory.ordinal(), UpgradeTypes.Terran_Vehicle_Plating.ordinal(), 100,100);
		}

		if(UnitManagement.physicsLabCount > 0 && UnitManagement.battleCruiserCount > 0){
			BuildManager.planTech(bwapi, UnitTypes.Terran_Physics_Lab.ordinal(), TechTypes.Yamato_Gun.ordinal(), 100,100);
		}

		// Supply used above 200 half units means more than 100 displayed supply.
		if(UnitManagement.goliathCount > 4 && bwapi.getSelf().getSupplyUsed() > 200){
			BuildManager.planUpgrade(bwapi, UnitTypes.Terran_Machine_Shop.ordinal(), UpgradeTypes.Charon_Boosters.ordinal(), 100,100);
		}

		// Whenever a reservation is active (unitSaveOrdinal above zero), forceUnit is given a
		// chance to spend it.
		if(BuildManager.unitSaveOrdinal>0){
			BuildManager.forceUnit(bwapi);
		}

		//build first marines
		if((UnitManagement.marineCount < 2  || (UnitManagement.marineCount <4 && bwapi.getEnemies().get(0).getName().contains("Owen Hale"))) && bwapi.getFrameCount() < 9000){
			// Before frame 9000, trains up to two marines, or four against one named opponent.
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Barracks.ordinal(), UnitTypes.Terran_Marine.ordinal(), 50, 1);
		}

		//build science vessel
		if(UnitManagement.controlTowerCount > 0 && UnitManagement.scienceFacilityCount > 0 && UnitManagement.scienceVesselCount < 1){
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Starport.ordinal(), UnitTypes.Terran_Science_Vessel.ordinal(), 100, 225, 2);
		}

		if(UnitManagement.machineShopCount > 0 && UnitManagement.vultureCount >= 0){
			// When gas is available but minerals are short and nothing is reserved yet, reserves
			// 150/100 for a tank so other spending does not use the minerals up.
			if(bwapi.getSelf().getGas() >= 100 && bwapi.getSelf().getMinerals() < 150 && BuildManager.unitSaveOrdinal == 0){
				BuildManager.saveForUnit(150, 100, UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(), UnitTypes.Terran_Factory.ordinal());
			}
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Factory.ordinal(), UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(), 150, 100, 2);
		}

		//build BC
		if(UnitManagement.physicsLabCount > 0){
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Starport.ordinal(), UnitTypes.Terran_Battlecruiser.ordinal(), 400, 300, 6);
		}

		//build vultures if not enough
		if( UnitManagement.factoryCount > 0 && (UnitManagement.vultureCount <= UnitManagement.goliathCount*2 || UnitManagement.armoryCount == 0 || RennoDor.weAreBuilding(UnitTypes.Terran_Armory.ordinal()))){
			// Vultures are made while there are no more than twice as many as goliaths, or while
			// no armory exists or one is being built. Example: 3 goliaths and 6 vultures still
			// qualifies.
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Factory.ordinal(), UnitTypes.Terran_Vulture.ordinal(), 75, 2);
		}

		//build goliath
		if(UnitManagement.armoryCount>0){
			BuildManager.planUnit(bwapi, UnitTypes.Terran_Factory.ordinal(), UnitTypes.Terran_Goliath.ordinal(), 100, 50, 2);
		}
			
		//build buildings
		if(UnitManagement.barracksCount < 1 && !RennoDor.weAreBuilding(UnitTypes.Terran_Barracks.ordinal()))
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Barracks.ordinal(), 150);

		// Builds the first bunker unless the enemy is one named opponent and a cannon has been
		// seen; for any other opponent the cannon flag does not matter.
		if(((UnitManagement.marineCount > 0 || UnitManagement.barracksCount > 0) && (UnitManagement.bunkerCount < 1)) && (!bwapi.getEnemies().get(0).getName().contains("Milo Grant") || !EnemyManager.cannonSeen) )
			BuildManager.planDefenseBuilding(bwapi, UnitTypes.Terran_Bunker.ordinal(), 100);

		if(UnitManagement.academyCount < 1 && UnitManagement.barracksCount > 0 && UnitManagement.factoryCount > 0)
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Academy.ordinal(), 150);

		if(UnitManagement.turretCount < 0 && UnitManagement.ebayCount > 0)
			BuildManager.planDefenseBuilding(bwapi, UnitTypes.Terran_Missile_Turret.ordinal(), 75);

		if(UnitManagement.factoryCount < 2 && UnitManagement.barracksCount > 0)
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Factory.ordinal(), 200, 100);

		if(UnitManagement.factoryCount >= 2 && UnitManagement.tankCount >= 2 && UnitManagement.armoryCount < 1)
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Armory.ordinal(), 150, 100);

		if(UnitManagement.factoryCount > 0 && UnitManagement.tankCount >= 1 && UnitManagement.starportCount < 1)
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Starport.ordinal(), 150, 100);

		if(UnitManagement.controlTowerCount > 0 && UnitManagement.scienceFacilityCount < 1)
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Science_Facility.ordinal(), 100, 150);

		if((RennoDor.weAreBuilding(UnitTypes.Terran_Starport.ordinal()) || UnitManagement.starportCount > 0) && UnitManagement.academyCount < 1){
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Academy.ordinal(), 150);
		}

		// Parsed as (science facility AND fewer than 4 factories) OR (minerals > 700 AND gas > 300
		// AND frame > 18000 AND a factory being built). Each time it holds, it also adds machine
		// shops while there are fewer than three.
		if((UnitManagement.scienceFacilityCount > 0 && UnitManagement.factoryCount < 4) || bwapi.getSelf().getMinerals() > 700 && bwapi.getSelf().getGas() > 300 && bwapi.getFrameCount() > 18000 && RennoDor.weAreBuilding(UnitTypes.Terran_Factory.ordinal())){
			BuildManager.planBuilding(bwapi, UnitTypes.Terran_Factory.ordinal(), 200, 100);
			if(UnitManagement.machineShopCount < 3){
				BuildManager.buildAddon(bwapi, UnitTypes.Terran_Factory.ordinal(), UnitTypes.Terran_Machine_Shop.ordinal());
			}
		}

		// Expands whenever minerals float above 600 after frame 15000.
		if(bwapi.getSelf().getMinerals() > 600 && bwapi.getFrameCount() > 15000){
			BuildManager.planExpand(bwapi);
		}
	}

	/**
	 * Runs the one-time map setup on frame 0, then frame-based micro on every call.
	 */
	public static void playAgainstProtossGameUpdate(ELLARO bwapi) {
		if(bwapi.getFrameCount() == 0){
			// get our home location and set it	
			int cc = RennoDor.getNearestUnit(UnitTypes.Terran_Command_Center.ordinal(), 0, 0);	
			// Looks for a Terran, then a Zerg, then a Protoss main building near (0, 0), whichever
			// is found first.
			if(cc == -1) cc = RennoDor.getNearestUnit(UnitTypes.Zerg_Hatchery.ordinal(), 0, 0);
			if(cc == -1) cc = RennoDor.getNearestUnit(UnitTypes.Protoss_Nexus.ordinal(), 0, 0);	
			MapInfo.homePositionX = bwapi.getUnit(cc).getX();
			MapInfo.homePositionY = bwapi.getUnit(cc).getY();
			MapManager.homePosX = bwapi.getUnit(cc).getX();
			MapManager.homePosY = bwapi.getUnit(cc).getY();
			MapManager.getNearestChockePoint();

			// New buildings are placed in preference in the same tile column as the home base.
			BuildManager.preferredBuildColoumn = bwapi.getUnit(cc).getTileX();
			
			MapInfo.printMapInfo(bwapi);
			
			//set enemy base
			for(int i = 0; i < MapManager.map.getBaseLocations().size(); i++){
				// The enemy base is a start location other than home (X or Y differs). With
				// several candidates the last one in the list wins.
				if((MapManager.map.getBaseLocations().get(i).getX() != MapManager.homePosX || MapManager.map.getBaseLocations().get(i).getY() != MapManager.homePosY) && MapManager.map.getBaseLocations().get(i).isStartLocation()){
					MovementManager.enemyBase1 = new Point(MapManager.map.getBaseLocations().get(i).getX(), MapManager.map.getBaseLocations().get(i).getY()); 
				}
			}
			// Called after enemyBase1 is chosen by the loop above; the attack points, minefields
			// and scout locations are set up after that.
			MapManager.getNearestEnemyChockePoint();
			MapManager.initAttackPoints(bwapi);
			MapManager.initMineFields(bwapi);
			ScoutManager.initStartingLocs(bwapi);
		}

		// Scanning is checked only on every 15th frame.
		if(bwapi.getFrameCount()%15 == 0){
			// every 15 frames check if we need to scan
			GeneralMicro.scan(bwapi);
		}
		
		// Marines, battlecruisers and goliaths stutter-step every 4th frame; vultures and the
		// avoid-static-defense routines below run on every call.
		if (bwapi.getFrameCount() % 4 == 0) {
			MarineMicro.stutterBack(bwapi);
			BattleCruiserMicro.stutterBack(bwapi);
			GoliathMicro.stutterBack(bwapi);
		}
		
		VultureMicro.stutterBack(bwapi);
		VultureMicro.avoidStaticDefense(bwapi);
		ScienceVesselMicro.avoidStaticDefense(bwapi);
	
	}
}
