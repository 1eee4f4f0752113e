/*
 * Drives a Terran bot's play against Zerg through two static entry points that keep no state of
 * their own. playAgainstZergAct runs bookkeeping and micro calls, then a long run of build
 * decisions that read unit counts from UnitManagement and send plan, save or force requests to
 * BuildManager. playAgainstZergGameUpdate sets home position, the enemy start point, attack points
 * and mine fields on frame 0, then runs per-frame micro. Both work through static fields of other
 * classes, so call order matters: savings requested early in playAgainstZergAct are spent by
 * forceUnit later in the same call.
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

public class ZergManager {
	/**
	 * The check calls at the top run before every build condition below, and those conditions read
	 * the UnitManagement counters and BuildManager flags.
	 */
	public static void playAgainstZergAct(ELLARO bwapi) {

		// Determine what units to make
		UnitManagement.checkSupplyStop(bwapi);

		MovementManager.doasyouretold(bwapi);
		UnitManagement.checkDefenders(bwapi);// Checks if certain essential
												// buildings are secure. Assigns
												// defenders if not
		ProblemManager.checkProblems(bwapi);// Checks for problems that cause
											// stagnation
		ProblemManager.solveEnemyUnitsNearBase(bwapi);// Checks areas around
														// for nasty enemies
		UnitManagement.checkRepairList(bwapi);// Repairs certain behind the
												// lines buildings
		GeneralMicro.repairBunker(bwapi);
		MovementManager.updateAttackPointIndex(bwapi);// Move to next point if a
														// node near our troops
														// has their units die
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
		// The counter goes up by a fixed 30 on each call, not by the real number of frames since
		// the last call.
		MovementManager.framesSinceLastCheck += 30;
		Tech.checkTech(bwapi);
		UnitManagement.stopMassSupply(bwapi);
		MovementManager.scoutEveryWhere(bwapi);

		// Save for a science vessel once we have a science facility
		if (UnitManagement.scienceFacilityCount > 0 && UnitManagement.scienceVesselCount == 0) {
			// Reserves 100 minerals and 225 gas for a Science Vessel from a Starport, and requests
			// it again on every call while a facility exists and no vessel does.
			BuildManager.saveForUnit(100, 225, UnitType.UnitTypes.Terran_Science_Vessel.ordinal(),
					UnitType.UnitTypes.Terran_Starport.ordinal());
		}

		if (UnitManagement.scienceFacilityCount > 0 && UnitManagement.scienceVesselCount == 0) {
			BuildManager.saveForUnit(100, 225, UnitType.UnitTypes.Terran_Science_Vessel.ordinal(),
					UnitType.UnitTypes.Terran_Starport.ordinal());
		}

		// -1 means no factory with an add-on was found; if there are several, the loop keeps the
		// last one listed.
		int facWithAddonID = -1;

		for (Unit u : bwapi.getMyUnits()) {
			if (u.getTypeID() == UnitType.UnitTypes.Terran_Factory.ordinal() && u.getAddOnID() > 0) {
				facWithAddonID = u.getID();
			}
		}

		// A tank saving is only requested when no gas saving is active, a factory with an add-on
		// exists, gas is under 100 and that factory is idle.
		if (BuildManager.gasForUnit == 0 && facWithAddonID > 0 && bwapi.getSelf().getGas() < 100
				&& !bwapi.getUnit(facWithAddonID).isTraining()) {
			BuildManager.saveForUnit(150, 100, UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(),
					UnitType.UnitTypes.Terran_Factory.ordinal());
		}

		// Tell science vessel to defend if it can
		ScienceVesselMicro.placeDefenseMatrix(bwapi);
		// Microers
		GhostMicro.lockDown(bwapi);
		GeneralMicro.repairSCVs(bwapi);

		// Attack with a large army and enough tanks, otherwise defend
		if (bwapi.getSelf().getSupplyUsed() / 2 > 120 && UnitManagement.tankCount > 3) {
			VultureMicro.fallBack = false;
			TankMicro.attackMode = 1;
			MovementManager.attackMode = 9;
			MovementManager.attackAlongPath(bwapi);
			MovementManager.defense = 0;
		} else {
			// The defend branch does not reset VultureMicro.fallBack or TankMicro.attackMode, so
			// those keep whatever value the last attack set.
			MovementManager.attackMode = 0;
			MovementManager.defendAlongPath(bwapi);
			MovementManager.defense = 1;
		}

		// Handle chocke points
		if (UnitManagement.marineCount > 1 || UnitManagement.vultureCount > 1) {

			// Trace from 0/0 with marines, mines and a bunker: both indices go to 1, then the mine
			// checks take both to 2, and the bunker check sees 2 and does nothing. With a bunker
			// but no mines, the bunker check moves both from 1 to 2.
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
			// This block raises defendPointIndex whenever attackPointIndex is 1, whatever
			// defendPointIndex is at the time.
			if (UnitManagement.bunkerCount > 0 && MovementManager.attackPointIndex == 1) {
				MovementManager.attackPointIndex++;
				MovementManager.defendPointIndex++;
			}
		}

		// Scout potential bases
		if (UnitManagement.workerCount == 11 && !ScoutManager.isScouting) {
			UnitManagement.assignScoutingWorker(bwapi);
			ScoutManager.isScouting = true;
		}
		ScoutManager.sendScvToScout(bwapi);

		MovementManager.forceUnitsInBunker(bwapi);

		// Stim marines
		MarineMicro.stimMarines(bwapi);

		// Siege tanks
		TankMicro.siegeSiegeTanks(bwapi);

		// Anti mine code
		VultureMicro.checkMineBlock(bwapi);

		// Lay mines
		VultureMicro.layMines(bwapi);
		// Wraiths cloak and focus fire
		WraithMicro.cloakWraithsAndFocusFire(bwapi);
		// Lay mines at position
		VultureMicro.layMinesAtPosition(bwapi);

		VultureMicro.fallBack(bwapi);

		// Collect resources
		UnitManagement.sendWorkersToMinerals(bwapi);
		UnitManagement.sendWorkersToGas(bwapi);

		// If we can and want expand, expand
		if (UnitManagement.vultureCount >= 3 && UnitManagement.bunkerCount >= 0 && UnitManagement.ccCount == 1
				&& !BuildManager.buildingQueue.contains(UnitType.UnitTypes.Terran_Command_Center.ordinal()) && !RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Command_Center.ordinal())) {
			// Expanding needs at least three vultures, a single command center, and no command
			// center queued or under construction.
			BuildManager.planExpand(bwapi);
			// If the attack point is still 1, the army moves on, and every own unit, not just
			// tanks, is told to siege or unsiege.
			if (MovementManager.attackPointIndex == 1) {
				MovementManager.attackPointIndex++;
				for (Unit u : bwapi.getMyUnits()) {
					boolean dontUnsiege = false;
					// Stay sieged while a ground enemy is within 12 tiles
					for (Unit e : bwapi.getEnemyUnits()) {
						// Euclidean pixel distance; 12 tiles is 384 pixels, so a zergling 300 px
						// away keeps the unit sieged, while a flyer 100 px away is ignored.
						double dist2t = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2));
						if (dist2t > 12 * 32 || bwapi.getUnitType(e.getTypeID()).isFlyer()) {
							continue;
						}
						dontUnsiege = true;

					}

					// Units with no ground enemy in range unsiege, and units with one nearby siege
					// if they are not sieged already.
					if (!dontUnsiege) {
						bwapi.unsiege(u.getID());
					} else {
						if (!u.isSieged()) {
							bwapi.siege(u.getID());
						}
					}

				}
			}
		}

		// If we need supply depots and are allowed, build them
		if ((UnitManagement.realSupply * 2 - bwapi.getSelf().getSupplyUsed()) / 2 <= 2 * UnitManagement.unitProducerCount
				&& !BuildManager.supplyStop && !BuildManager.buildingBlocker && bwapi.getSelf().getSupplyTotal() != 400
				&& !(UnitManagement.factoryCount == 0 && UnitManagement.supplyDepotCount == 2)) {
			// Free supply is (realSupply*2 - used)/2. With realSupply 30, 52 used and 2 producers,
			// (60-52)/2 = 4 ≤ 4, so a depot is planned, unless supply is at the 400 cap or the bot
			// has no factory and exactly two depots.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Supply_Depot.ordinal(), 100);
		}

		// Second depot trigger for later play: no depot under construction, fewer than 5 free
		// supply, more than 50 used and over 100 minerals. For example, 120 total and 112 used
		// gives 60-56 = 4.
		if (!RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Supply_Depot.ordinal())
				&& (bwapi.getSelf().getSupplyTotal() / 2) - (bwapi.getSelf().getSupplyUsed() / 2) < 5
				&& bwapi.getSelf().getSupplyUsed() / 2 > 50 && bwapi.getSelf().getMinerals() > 100) {
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Supply_Depot.ordinal(), 100);
		}

		boolean ignoreForceSupply = false;

		if (BuildManager.ignoreForceSupply(bwapi)) {
			ignoreForceSupply = true;
		}

		// With at most 1 free supply after frame 8000 and no depot in the planner, sets the force
		// flag and reserves 100 minerals for a depot.
		if ((bwapi.getSelf().getSupplyTotal() / 2) - (bwapi.getSelf().getSupplyUsed() / 2) <= 1
				&& bwapi.getFrameCount() > 8000
				&& !BuildManager.buildPlaner.keySet().contains(UnitType.UnitTypes.Terran_Supply_Depot.ordinal())
				&& !ignoreForceSupply && !BuildManager.supplyStop) {
			BuildManager.forceSupplyDepot = true;
			BuildManager.saveForUnit(100, 0, UnitType.UnitTypes.Terran_Supply_Depot.ordinal(),
					UnitType.UnitTypes.Terran_Supply_Depot.ordinal());
		}

		// Uses the force flag in the same call and then clears it, so the forced depot is planned
		// once until the trigger at the check above fires again.
		if (BuildManager.forceSupplyDepot && bwapi.getSelf().getSupplyTotal() != 400
				&& !BuildManager.buildPlaner.keySet().contains(UnitType.UnitTypes.Terran_Supply_Depot.ordinal())
				&& !ignoreForceSupply && !BuildManager.supplyStop) {
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Supply_Depot.ordinal(), 100);
			BuildManager.forceSupplyDepot = false;
		}

		// Add comsats to CC, up to 3
		if (UnitManagement.academyCount > 0 && UnitManagement.comsatCount < UnitManagement.ccCount && UnitManagement.comsatCount < 3) {
			// Comsats need an academy and are capped at the smaller of the command center count
			// and 3.
			BuildManager.buildAddon(bwapi, UnitType.UnitTypes.Terran_Command_Center.ordinal(),
					UnitType.UnitTypes.Terran_Comsat_Station.ordinal());
		}

		// Build workers up to 35 per CC and below 60 in total
		if (UnitManagement.workerCount <= UnitManagement.ccCount * 35 && UnitManagement.workerCount < 60) {
			// The check is ≤, so with one command center SCVs are still requested at 35 workers;
			// the overall limit of 60 applies no matter how many centers exist.
			BuildManager.planUnit(bwapi,
					UnitType.UnitTypes.Terran_Command_Center.ordinal(),
					UnitType.UnitTypes.Terran_SCV.ordinal(),
					50, 1);
		}

		// Build refineries while gas is below 400 or minerals are above 320
		if ((bwapi.getSelf().getGas() < 400 || bwapi.getSelf().getMinerals() > 320) && UnitManagement.workerCount >= 15
				&& UnitManagement.ccCount > UnitManagement.refineryCount && !BuildManager.buildingBlocker
				&& (UnitManagement.gasStop == 0 || UnitManagement.bunkerCount > 0)) {
			// Refineries need 15 workers, fewer refineries than command centers, no building
			// blocker, and either gasStop at 0 or a bunker.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Refinery.ordinal(), 100);
		}

		// Build a single machine shop
		if (UnitManagement.factoryCount > 0 && UnitManagement.machineShopCount < UnitManagement.factoryCount
				&& UnitManagement.machineShopCount < 1) {
			// At most one machine shop is built, however many factories exist.
			BuildManager.buildAddon(bwapi, UnitType.UnitTypes.Terran_Factory.ordinal(),
					UnitType.UnitTypes.Terran_Machine_Shop.ordinal());
		}

		// Build one control tower per starport
		if (UnitManagement.starportCount > 0 && UnitManagement.controlTowerCount < UnitManagement.starportCount) {
			BuildManager.buildAddon(bwapi, UnitType.UnitTypes.Terran_Starport.ordinal(),
					UnitType.UnitTypes.Terran_Control_Tower.ordinal());
		}

		// Queue tank siege tech
		if (UnitManagement.machineShopCount > 0) {
			BuildManager.planTech(bwapi, UnitType.UnitTypes.Terran_Machine_Shop.ordinal(),
					TechType.TechTypes.Tank_Siege_Mode.ordinal(), 150, 150);
		}

		// Queue vuture mine tech
		if (UnitManagement.machineShopCount > 0
				&& Tech.techList.contains(TechType.TechTypes.Tank_Siege_Mode.ordinal())) {
			// Spider mine research is only queued once Siege Mode is in Tech.techList, so the two
			// techs come in a fixed order.
			BuildManager.planTech(bwapi, UnitType.UnitTypes.Terran_Machine_Shop.ordinal(),
					TechType.TechTypes.Spider_Mines.ordinal(), 100, 100);
		}

		// Start weapon upgrades with 1 armory
		if (UnitManagement.armoryCount > 0) {
			BuildManager.planUpgrade(bwapi, UnitType.UnitTypes.Terran_Armory.ordinal(),
					UpgradeType.UpgradeTypes.Terran_Vehicle_Weapons.ordinal(), 100, 100);
		}

		// Plating starts with a second armory or after frame 20000.
		if (UnitManagement.armoryCount > 1 || bwapi.getFrameCount() > 20000) {
			BuildManager.planUpgrade(bwapi, UnitType.UnitTypes.Terran_Armory.ordinal(),
					UpgradeType.UpgradeTypes.Terran_Vehicle_Plating.ordinal(), 100, 100);
		}

		// Upgrade golithic range
		if (UnitManagement.goliathCount > 4 && bwapi.getSelf().getSupplyUsed() > 200) {
			// The supply check uses raw units, so 200 means more than 100 shown supply.
			BuildManager.planUpgrade(bwapi, UnitType.UnitTypes.Terran_Machine_Shop.ordinal(),
					UpgradeType.UpgradeTypes.Charon_Boosters.ordinal(), 100, 100);
		}

		// Build the unit we are saving for
		if (BuildManager.unitSaveOrdinal > 0) {
			// Spends whatever saving was set earlier in this call, such as the vessel, tank or
			// forced depot requests above.
			BuildManager.forceUnit(bwapi);
		}

		// Build marines if below 4, but only till mid game
		if (UnitManagement.marineCount < 4 && bwapi.getFrameCount() < 9000) {
			// Marines are capped at 4 and stop after frame 9000.
			BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Barracks.ordinal(),
					UnitType.UnitTypes.Terran_Marine.ordinal(), 50, 1);
		}

		// Build a science vessel if we have none
		if (UnitManagement.controlTowerCount > 0 && UnitManagement.scienceFacilityCount > 0
				&& UnitManagement.scienceVesselCount < 1) {
			BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Starport.ordinal(),
					UnitType.UnitTypes.Terran_Science_Vessel.ordinal(), 100, 225, 2);
		}

		// Build tanks
		if (UnitManagement.machineShopCount > 0 && UnitManagement.vultureCount >= 0) {
			// If gas is at least 100, minerals are under 150 and nothing is being saved for,
			// minerals are reserved for a tank; the tank is planned in any case.
			if (bwapi.getSelf().getGas() >= 100 && bwapi.getSelf().getMinerals() < 150
					&& BuildManager.unitSaveOrdinal == 0) {
				BuildManager.saveForUnit(150, 100, UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(),
						UnitType.UnitTypes.Terran_Factory.ordinal());
				System.out.println("Save for tank.");
			}
			BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Factory.ordinal(),
					UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(), 150, 100, 2);
		}

		// Build vultures while at most twice the goliaths or without an armory
		if (UnitManagement.factoryCount > 0
				&& (UnitManagement.vultureCount <= UnitManagement.goliathCount * 2 || UnitManagement.armoryCount == 0)) {
			// With 2 goliaths, vultures are requested while there are at most 4, so they can reach
			// 5; with no armory there is no limit.
			BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Factory.ordinal(),
					UnitType.UnitTypes.Terran_Vulture.ordinal(), 75, 2);
		}

		// Build goliaths once we have an armory
		if (UnitManagement.armoryCount > 0) {
			BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Factory.ordinal(),
					UnitType.UnitTypes.Terran_Goliath.ordinal(), 100, 50, 2);
		}

		// Build wraiths if below 2
		if (UnitManagement.controlTowerCount > 0 && UnitManagement.wraithCount < 2) {
			BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Starport.ordinal(),
					UnitType.UnitTypes.Terran_Wraith.ordinal(), 150, 100, 1);
		}
		
		// Build one barracks
		if (UnitManagement.barracksCount < 1 && !RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Barracks.ordinal())) {
			// Skipped while a barracks is already under construction, so there are no duplicate
			// requests.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Barracks.ordinal(), 150);
		}

		// Build a bunker once we have 4 marines
		if (UnitManagement.marineCount >= 4 && UnitManagement.bunkerCount < 1) {
			// The bunker waits for 4 marines, the same count at which marine production stops.
			BuildManager.planDefenseBuilding(bwapi, UnitType.UnitTypes.Terran_Bunker.ordinal(), 100);
		}

		// Build acadamy only if 1 barracks and 1 starport
		if (UnitManagement.academyCount < 1 && UnitManagement.barracksCount > 0 && UnitManagement.starportCount > 0) {
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Academy.ordinal(), 150);
		}

		// Build engineering bay if we have at least one factory
		if (UnitManagement.factoryCount > 0 && bwapi.getFrameCount() > 5500 && UnitManagement.ebayCount < 1) {
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Engineering_Bay.ordinal(), 125);
		}

		// Build up to 2 turrets once we have an engineering bay
		if (UnitManagement.ebayCount > 0 && UnitManagement.turretCount < 2) {
			BuildManager.planDefenseBuilding(bwapi, UnitType.UnitTypes.Terran_Missile_Turret.ordinal(), 75);
		}

		// Build 2 factories when 1 barracks
		if (UnitManagement.factoryCount < 2 && UnitManagement.barracksCount > 0) {
			// Factories need a barracks first, with up to two at this stage.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Factory.ordinal(), 200, 100);
		}

		// Build 1 armory with 2 factories
		if (UnitManagement.factoryCount >= 2 && UnitManagement.tankCount >= 2 && UnitManagement.armoryCount < 1) {
			// The armory also waits for two tanks.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Armory.ordinal(), 150, 100);
		}

		// Build 1 starport
		if (UnitManagement.factoryCount > 0 && UnitManagement.tankCount >= 1 && UnitManagement.starportCount < 1) {
			// The starport waits for a factory and at least one tank.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Starport.ordinal(), 150, 100);
		}

		// Build science facility for tiers
		if (UnitManagement.controlTowerCount > 0 && UnitManagement.scienceFacilityCount < 1) {
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Science_Facility.ordinal(), 100, 150);
		}

		if ((RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Starport.ordinal())
				|| UnitManagement.starportCount > 0) && UnitManagement.academyCount < 1) {
			// Second academy trigger: a starport that is only under construction is enough here,
			// while the earlier check needs a finished one.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Academy.ordinal(), 150);
		}

		if ((UnitManagement.scienceFacilityCount > 0 && UnitManagement.factoryCount < 4)
				|| (bwapi.getSelf().getMinerals() > 700 && bwapi.getSelf().getGas() > 300
						&& bwapi.getFrameCount() > 18000 && UnitManagement.factoryCount < 6)) {

			// Factories grow to 4 once a science facility exists, or to 6 after frame 18000 when
			// more than 700 minerals and 300 gas are banked.
			BuildManager.planBuilding(bwapi, UnitType.UnitTypes.Terran_Factory.ordinal(), 200, 100);
		}

		// If we have enough money to build alot of bases do so
		if (bwapi.getSelf().getMinerals() > 600 && bwapi.getFrameCount() > 15000) {
			// Late and rich, expansion is requested on each call where minerals are above 600.
			BuildManager.planExpand(bwapi);
		}

	}

	/**
	 * Setup runs once on frame 0, then scans and stutter-back micro run on each call, some only on
	 * every fourth frame.
	 */
	public static void playAgainstZergGameUpdate(ELLARO bwapi) {
		// Setup runs only when the frame count is exactly 0; if this method is not called on that
		// frame, the home and enemy fields are never set here.
		if (bwapi.getFrameCount() == 0) {
			// Looks for a Command Center, then a Hatchery, then a Nexus, each the nearest one to
			// map position (0,0).
			int cc = RennoDor.getNearestUnit(UnitType.UnitTypes.Terran_Command_Center.ordinal(), 0, 0);
			if (cc == -1) {
				cc = RennoDor.getNearestUnit(UnitType.UnitTypes.Zerg_Hatchery.ordinal(), 0, 0);
			}
			if (cc == -1) {
				cc = RennoDor.getNearestUnit(UnitType.UnitTypes.Protoss_Nexus.ordinal(), 0, 0);
			}

			// Home coordinates are stored in both MapInfo and MapManager before the chokepoint
			// lookup and the base loop, which compares against MapManager.homePosX/Y.
			MapInfo.homePositionX = bwapi.getUnit(cc).getX();
			MapInfo.homePositionY = bwapi.getUnit(cc).getY();
			MapManager.homePosX = bwapi.getUnit(cc).getX();
			MapManager.homePosY = bwapi.getUnit(cc).getY();
			MapManager.getNearestChockePoint();
			BuildManager.preferredBuildColoumn = bwapi.getUnit(cc).getTileX();
			MapInfo.printMapInfo(bwapi);
			// Picks a start location whose X or Y differs from home, and with
			// several candidates the last one listed wins.
			for (int i = 0; i < MapManager.map.getBaseLocations().size(); i++) {
				// A base is skipped only when both of its coordinates exactly equal the command
				// center's pixel position.
				if ((MapManager.map.getBaseLocations().get(i).getX() != MapManager.homePosX || MapManager.map.getBaseLocations().get(i).getY() != MapManager.homePosY)
						&& MapManager.map.getBaseLocations().get(i).isStartLocation()) {
					MovementManager.enemyBase1 = new Point(MapManager.map.getBaseLocations().get(i).getX(),
							MapManager.map.getBaseLocations().get(i).getY());

				}
			}

			// Runs after enemyBase1 is set, so the enemy chokepoint, attack points and mine fields
			// follow the chosen start location.
			MapManager.getNearestEnemyChockePoint();
			MapManager.initAttackPoints(bwapi);
			MapManager.initMineFields(bwapi);

			ScoutManager.initStartingLocs(bwapi);
		}

		// Use scan if possible
		GeneralMicro.scan(bwapi);

		// Marines, goliaths and battlecruisers stutter-step on every fourth frame, while vultures
		// and science vessels below run on every call.
		if (bwapi.getFrameCount() % 4 == 0) {
			MarineMicro.stutterBack(bwapi);
			GoliathMicro.stutterBack(bwapi);
			BattleCruiserMicro.stutterBack(bwapi);
		}

		VultureMicro.stutterBack(bwapi);
		VultureMicro.avoidStaticDefense(bwapi);

		ScienceVesselMicro.avoidStaticDefense(bwapi);

	}
}
