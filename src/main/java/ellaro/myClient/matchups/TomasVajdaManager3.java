/*
 * Runs a Terran game plan against a Terran opponent through two static entry points: an act method
 * that makes build, upgrade, supply, expansion and attack-or-defend decisions, and an update
 * method that sets up map data on frame 0 and runs unit micro. Both entry points check
 * vajdaCarrierBuild and hand off to the matching ProtossManager method when it is false. Decisions
 * are written into static state shared with BuildManager, UnitManagement and MovementManager, so
 * the order inside the act method matters: a reservation made by saveForUnit earlier in a call is
 * acted on by forceUnit later in that same call, and the attack and defend indices are adjusted
 * after the stance is chosen.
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
import ellaro.types.TechType;
import ellaro.types.TechType.TechTypes;
import ellaro.types.UnitType;
import ellaro.types.UnitType.UnitTypes;
import ellaro.types.UpgradeType;

public class TomasVajdaManager3
{

	/**
	 * Public static switch, true by default, chosen between this logic and ProtossManager's; each
	 * entry point reads it on its own, so flipping it takes effect at the next call of either.
	 */
	public static boolean vajdaCarrierBuild = true;
	
	/**
	 * Supply values are halved before most comparisons here, so thresholds such as 150 or 120
	 * apply to the halved number, while the 400 checks use the raw total.
	 */
	public static void playAgainstTerranAct(ELLARO bwapi)
	{
		if(vajdaCarrierBuild)
		{
			
			// Wraiths are queued only once a control tower exists and while fewer than 18 exist;
			// the trailing 2 is passed through to planUnit unchanged.
			if(UnitManagement.controlTowerCount>0 && UnitManagement.wraithCount<18)
			{
				BuildManager.planUnit(bwapi, UnitType.UnitTypes.Terran_Starport.ordinal(), UnitType.UnitTypes.Terran_Wraith.ordinal(), 150, 100, 2);
			}
			
			if(UnitManagement.goliathCount>3)
			{
				BuildManager.planUpgrade(bwapi, UnitType.UnitTypes.Terran_Machine_Shop.ordinal(), UpgradeType.UpgradeTypes.Charon_Boosters.ordinal(), 100, 100);
			}
			if(UnitManagement.machineShopCount>0&&UnitManagement.tankCount>1)
			{
				BuildManager.planTech(bwapi, UnitTypes.Terran_Machine_Shop.ordinal(), TechTypes.Tank_Siege_Mode.ordinal(), 150, 150);
			}
			// Vehicle plating is requested once an armory exists, or past frame 30000 even without
			// one.
			if(UnitManagement.armoryCount>0||bwapi.getFrameCount()>30000)
			{
				BuildManager.planUpgrade(bwapi, UnitTypes.Terran_Armory.ordinal(), UpgradeType.UpgradeTypes.Terran_Vehicle_Plating.ordinal(), 150, 150);
			}
			if(UnitManagement.armoryCount>0)
			{
				BuildManager.planUpgrade(bwapi, UnitTypes.Terran_Armory.ordinal(), UpgradeType.UpgradeTypes.Terran_Vehicle_Weapons.ordinal(), 100, 100);
			}
			
			
			// Bookkeeping and order checks run in this fixed order before any production choice
			// below reads the counts they maintain.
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

			

			// The counter grows by a fixed 30 per call, whatever number of frames actually passed.
			MovementManager.framesSinceLastCheck = MovementManager.framesSinceLastCheck + 30;
			Tech.checkTech(bwapi);
			UnitManagement.stopMassSupply(bwapi);
			
			VultureMicro.dropHarass(bwapi);
			VultureMicro.scoutAlongPath(bwapi);
			
			WraithMicro.trapVajda(bwapi);
			ValkyrieMicro.trapVajda(bwapi);
			
			MovementManager.scoutEveryWhere(bwapi);
			
			VultureMicro.blockExpansionsVajdaStyle(bwapi);
			
			// Stays -1 when no factory has an add-on; if several do, the loop keeps the last one
			// found.
			int facWithAddonID=-1;
			//Locate a factory with an addon
			for(Unit u:bwapi.getMyUnits())
			{
				if(u.getTypeID()==UnitTypes.Terran_Factory.ordinal()&&u.getAddOnID()>0)
				{
					facWithAddonID=u.getID();
				}
			}
			// A tank reservation is made only when no gas reservation is pending, gas is under
			// 100, that factory is idle, fewer than six tanks exist and frame 12000 has passed.
			if(BuildManager.gasForUnit==0&&facWithAddonID>0)
			if(bwapi.getSelf().getGas()<100)
			if(!bwapi.getUnit(facWithAddonID).isTraining())
			if(UnitManagement.tankCount<6)
			if(bwapi.getFrameCount()>12000)
			{
				BuildManager.saveForUnit(150, 100, UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(), UnitTypes.Terran_Factory.ordinal());
			}
			
			
			ScienceVesselMicro.placeDefenseMatrix(bwapi);
			GhostMicro.lockDown(bwapi);
			
			BattleCruiserMicro.yamatoGun(bwapi);
			BattleCruiserMicro.repairBattlecruiser(bwapi);
			GeneralMicro.repairSCVs(bwapi);
			
			// && binds tighter than ||, so this attacks when (halved supply > 150 and tanks > 3)
			// or (halved supply > 120 and already in attack mode 9); for example, a raw supply of
			// 262 gives 131, which keeps an ongoing attack but does not start one. At exactly 120
			// with mode 9, the third branch runs and defends while leaving mode 9 set; above 150
			// with three or fewer tanks and no attack under way, no branch runs.
			if(bwapi.getSelf().getSupplyUsed()/2>150&&UnitManagement.tankCount>3||bwapi.getSelf().getSupplyUsed()/2>120&&MovementManager.attackMode==9)
			{
				VultureMicro.fallBack=false;
				TankMicro.attackMode=1;
				MovementManager.attackMode=9;
				MovementManager.attackAlongPath(bwapi);
				MovementManager.defense=0;
			}
			else if((bwapi.getSelf().getSupplyUsed()/2<120))
			{
				MovementManager.attackMode=0;
				MovementManager.defendAlongPath(bwapi);
				MovementManager.defense=1;
			}
			else if((bwapi.getSelf().getSupplyUsed()/2<150))
			{
				MovementManager.defendAlongPath(bwapi);
				MovementManager.defense=1;
			}
			

			// Once some army exists, both indices leave point 0; with spider mines, or with no
			// bunker, attack index 1 moves to 2, so a single call can take an index from 0 to 2.
			if(UnitManagement.marineCount>1||UnitManagement.vultureCount>1||UnitManagement.tankCount>0)
			{
				if(MovementManager.attackPointIndex==0)
				{
					MovementManager.attackPointIndex++;
					MovementManager.defendPointIndex++;
				}
				if(UnitManagement.spidermineCount>0)
				if(MovementManager.attackPointIndex==1)
				{
					MovementManager.attackPointIndex++;
				}
				
				if(UnitManagement.spidermineCount>0)
				if(MovementManager.defendPointIndex==1)
				{
					MovementManager.defendPointIndex++;
				}
				
				
				if(UnitManagement.bunkerCount==0)
				if(MovementManager.attackPointIndex==1)
				{
					MovementManager.attackPointIndex++;
					MovementManager.defendPointIndex++;
				}
			}
			// The scout is picked only when the worker count equals exactly 11, and the flag set
			// here stops repeats while it stays true.
			if(UnitManagement.workerCount==11&&!ScoutManager.isScouting)
			{
				UnitManagement.assignScoutingWorker(bwapi);
				ScoutManager.isScouting=true;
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
			// Expansions are planned only with one or two command centers and no command center
			// queued or being built.
			if(UnitManagement.factoryCount>0)
			if(UnitManagement.ccCount==1||UnitManagement.ccCount==2)
			if(!BuildManager.buildingQueue.contains(UnitTypes.Terran_Command_Center.ordinal()))
			if(!RennoDor.weAreBuilding(UnitTypes.Terran_Command_Center.ordinal()))
			{
				// After planning an expansion, an attack index still at 1 is advanced, and each of
				// our units is then unsieged, or sieged if it is not already, depending on whether
				// a ground enemy is within 384.
				BuildManager.planExpand(bwapi);
				if(MovementManager.attackPointIndex==1)
				{
					MovementManager.attackPointIndex++;
					for(Unit u:bwapi.getMyUnits())
					{
						boolean dontUnsiege=false;
						for(Unit e:bwapi.getEnemyUnits())
						{
							// Euclidean distance between the two units' positions; flying enemies
							// are ignored by the test below.
							double dist2t = Math.sqrt(Math.pow((u.getX() - e.getX()), 2.0) + Math.pow((u.getY() - e.getY()), 2.0));
							if(dist2t<=384&&!bwapi.getUnitType(e.getTypeID()).isFlyer())
							{
								dontUnsiege=true;
							}
						}
						if(!dontUnsiege)
						{
							bwapi.unsiege(u.getID());
						}
						else
						{
							if(!u.isSieged())
							{
								bwapi.siege(u.getID());
							}
						}
					}
				}
			}

			// Free supply is (realSupply*2 - used)/2; for example, realSupply 30 and used 50 give
			// (60-50)/2 = 5, which is <= 6 with three producers, so a depot is planned. The last
			// guard skips the case of no factory with exactly two depots.
			if((UnitManagement.realSupply*2-bwapi.getSelf().getSupplyUsed())/2<=2*UnitManagement.unitProducerCount)
			if(!BuildManager.supplyStop&&!BuildManager.buildingBlocker)
			if(bwapi.getSelf().getSupplyTotal()!=400)
			if(UnitManagement.factoryCount!=0||UnitManagement.supplyDepotCount!=2)
			{
				BuildManager.planBuilding(bwapi, UnitTypes.Terran_Supply_Depot.ordinal(), 100);
			}
			// A second depot rule: not already building one, fewer than 5 halved free supply, over
			// 50 halved used and more than 100 minerals.
			if(!RennoDor.weAreBuilding(UnitType.UnitTypes.Terran_Supply_Depot.ordinal()))
			if((bwapi.getSelf().getSupplyTotal()/2 - bwapi.getSelf().getSupplyUsed()/2) < 5 && bwapi.getSelf().getSupplyUsed()/2 > 50 && bwapi.getSelf().getMinerals() > 100)
			{
				BuildManager.planBuilding(bwapi, UnitTypes.Terran_Supply_Depot.ordinal(), 100);
			}
			// Computed once so that the force-save block and the forced-planning block below share
			// the same answer.
			boolean ignoreForceSupply=false;
			if(BuildManager.ignoreForceSupply(bwapi))
			{
				ignoreForceSupply=true;
			}
			// At one or less halved free supply after frame 8000, with no depot in the planner, a
			// depot is flagged as forced and 100 minerals are reserved for it.
			if((bwapi.getSelf().getSupplyTotal()/2 - bwapi.getSelf().getSupplyUsed()/2) <= 1)
			if(bwapi.getFrameCount()>8000)
			if(!BuildManager.buildPlaner.keySet().contains(UnitTypes.Terran_Supply_Depot.ordinal()))
			if(!ignoreForceSupply)
			if(!BuildManager.supplyStop)
			{
				BuildManager.forceSupplyDepot=true;
				BuildManager.saveForUnit(100, 0, UnitTypes.Terran_Supply_Depot.ordinal(), UnitTypes.Terran_Supply_Depot.ordinal());
			}
			// Repeats the planner, ignore and stop guards from above and adds the 400 cap; when
			// these pass, the depot is planned and the flag cleared, otherwise the flag carries
			// into later calls.
			if(BuildManager.forceSupplyDepot)
			if(bwapi.getSelf().getSupplyTotal()!=400)
			if(!BuildManager.buildPlaner.keySet().contains(UnitTypes.Terran_Supply_Depot.ordinal()))
			if(!ignoreForceSupply)
			if(!BuildManager.supplyStop)
			{
				BuildManager.planBuilding(bwapi, UnitTypes.Terran_Supply_Depot.ordinal(), 100);
				BuildManager.forceSupplyDepot=false;
			}
			// Comsat stations are capped at one per command center and at three in all.
			if(UnitManagement.academyCount>0)
			if(UnitManagement.comsatCount<UnitManagement.ccCount)
			if(UnitManagement.comsatCount<3)
			{
				BuildManager.buildAddon(bwapi, UnitTypes.Terran_Command_Center.ordinal(), UnitTypes.Terran_Comsat_Station.ordinal());
			}
			// For example, with two command centers the 70 limit never binds, so SCVs are planned
			// while the count is at most 59.
			if(UnitManagement.workerCount<=UnitManagement.ccCount*35&&UnitManagement.workerCount<60)
			{
				BuildManager.planUnit(bwapi, UnitTypes.Terran_Command_Center.ordinal(), UnitTypes.Terran_SCV.ordinal(), 50, 1);
			}
			// One refinery per command center, starting at 13 workers, when gas is under 400 or
			// minerals exceed 320.
			if((bwapi.getSelf().getGas()<400||bwapi.getSelf().getMinerals()>320))
			if(UnitManagement.workerCount>=13)
			if(UnitManagement.ccCount>UnitManagement.refineryCount)
			if(!BuildManager.buildingBlocker)
			{
				BuildManager.planBuilding(bwapi, UnitTypes.Terran_Refinery.ordinal(), 100);
			}			
			
			// Only a single machine shop is ever requested, however many factories exist.
			if(UnitManagement.factoryCount>0)
			if(UnitManagement.machineShopCount<UnitManagement.factoryCount)
			if(UnitManagement.machineShopCount<1)
			{
				BuildManager.buildAddon(bwapi, UnitTypes.Terran_Factory.ordinal(), UnitTypes.Terran_Machine_Shop.ordinal());
			}
			if(UnitManagement.starportCount>0)
			if(UnitManagement.controlTowerCount<1)
			{
				BuildManager.buildAddon(bwapi, UnitTypes.Terran_Starport.ordinal(), UnitTypes.Terran_Control_Tower.ordinal());
			}
			
			if(UnitManagement.controlTowerCount>0)
			{
				BuildManager.planTech(bwapi, UnitTypes.Terran_Control_Tower.ordinal(), TechTypes.Cloaking_Field.ordinal(), 150, 150);
			}
			if(UnitManagement.wraithCount>12)
			{
				BuildManager.planUpgrade(bwapi, UnitTypes.Terran_Control_Tower.ordinal(), UpgradeType.UpgradeTypes.Apollo_Reactor.ordinal(), 200, 200);
			}
			// Acts on whatever reservation is stored, including one made earlier in this same
			// call.
			if(BuildManager.unitSaveOrdinal>0)
			{
				BuildManager.forceUnit(bwapi);
			}
			if(UnitManagement.marineCount<1&&bwapi.getFrameCount()<9000)
			{
				BuildManager.planUnit(bwapi, UnitTypes.Terran_Barracks.ordinal(), UnitType.UnitTypes.Terran_Marine.ordinal(), 50, 1);
			}
			// Tanks are planned after frame 12000 below six; a reservation is added only when gas
			// is available, minerals are short and no other reservation is pending.
			if(UnitManagement.machineShopCount>0)
			if(UnitManagement.tankCount<6)
			if(bwapi.getFrameCount()>12000)
			{
				if(UnitManagement.tankCount<6&&bwapi.getSelf().getGas()>=100)
				{
					if(bwapi.getSelf().getMinerals()<150)
					{
						if(BuildManager.unitSaveOrdinal==0)
						BuildManager.saveForUnit(150, 100, UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(), UnitTypes.Terran_Factory.ordinal());
					}
				}
				BuildManager.planUnit(bwapi, UnitTypes.Terran_Factory.ordinal(), UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal(), 150, 100, 2);
			}
			if(UnitManagement.controlTowerCount>0)
			if(UnitManagement.valkyrieCount<0)
			{
				
				boolean noTrainInControlTowerStarport=false;
									
				for(Unit u:bwapi.getMyUnits())
				{
					if(u.getTypeID()==UnitTypes.Terran_Starport.ordinal())
					if(u.getAddOnID()>=0)
					if(u.getTrainingQueueSize()==0)
					{
						noTrainInControlTowerStarport=true;
					}
				}
				if(noTrainInControlTowerStarport)
				if(bwapi.getSelf().getGas()>=80)
				if(bwapi.getSelf().getMinerals()>250)
				{
					if(BuildManager.unitSaveOrdinal==0)
					BuildManager.saveForUnit(250, 125, UnitTypes.Terran_Valkyrie.ordinal(), UnitTypes.Terran_Starport.ordinal());
				}
					
				BuildManager.planUnit(bwapi, UnitTypes.Terran_Starport.ordinal(), UnitType.UnitTypes.Terran_Valkyrie.ordinal(), 250, 125, 3);
			}
			// With vultureCount <= 1, at most two vultures are kept in production through this
			// rule.
			if(UnitManagement.factoryCount>0)
			if(UnitManagement.vultureCount<=1)
			{
				BuildManager.planUnit(bwapi, UnitTypes.Terran_Factory.ordinal(), UnitType.UnitTypes.Terran_Vulture.ordinal(), 75, 2);
			}
			if(UnitManagement.armoryCount>0)
			{
				BuildManager.planUnit(bwapi, UnitTypes.Terran_Factory.ordinal(), UnitType.UnitTypes.Terran_Goliath.ordinal(), 100, 50, 2);
			}
			// The tech path runs barracks, then factory, then starport, armories and science
			// facility, each gated on the previous building's count.
			if(UnitManagement.barracksCount<1)
			if(!RennoDor.weAreBuilding(UnitTypes.Terran_Barracks.ordinal()))
			{
				BuildManager.planBuilding(bwapi, UnitTypes.Terran_Barracks.ordinal(), 150);
			}
			if(bwapi.getFrameCount()>12000)
			{
				if(UnitManagement.academyCount<1&&UnitManagement.barracksCount>0)
				if(UnitManagement.factoryCount>0)
				{
					BuildManager.planBuilding(bwapi, UnitTypes.Terran_Academy.ordinal(), 150);
				}
			}
			if(UnitManagement.factoryCount<1&&UnitManagement.barracksCount>0)
			{
				BuildManager.planBuilding(bwapi, UnitTypes.Terran_Factory.ordinal(), 200, 100);
			}
			if(UnitManagement.starportCount>0)
			if(UnitManagement.factoryCount<4&&UnitManagement.barracksCount>0)
			{
				BuildManager.planBuildingVajda(bwapi, UnitTypes.Terran_Factory.ordinal(), 200, 100);
			}
			if(UnitManagement.armoryCount<2&&UnitManagement.starportCount>0)
			{
				BuildManager.planBuilding(bwapi, UnitTypes.Terran_Armory.ordinal(), 150, 100);
			}
			if(UnitManagement.factoryCount>0)
			if(UnitManagement.starportCount<1)
			if(!RennoDor.weAreBuilding(UnitTypes.Terran_Starport.ordinal()))
			{
				BuildManager.planBuilding(bwapi, UnitTypes.Terran_Starport.ordinal(), 150, 100);
			}
			if(UnitManagement.scienceFacilityCount<1&&UnitManagement.factoryCount>=2)
			{
				BuildManager.planBuilding(bwapi, UnitTypes.Terran_Science_Facility.ordinal(), 100, 150);
			}
			// && binds tighter than ||: a factory is planned with a science facility and fewer
			// than 4 factories, or late in a rich game with fewer than 6 while a factory is
			// already under construction.
			if(UnitManagement.scienceFacilityCount>0&&UnitManagement.factoryCount<4||bwapi.getSelf().getMinerals()>700&&bwapi.getSelf().getGas()>300&&bwapi.getFrameCount()>18000&&UnitManagement.factoryCount<6&&RennoDor.weAreBuilding(UnitTypes.Terran_Factory.ordinal()))
			{
				BuildManager.planBuilding(bwapi, UnitTypes.Terran_Factory.ordinal(), 200, 100);
			}
			// This expansion rule is independent of the command center count checked near the top.
			if(bwapi.getSelf().getMinerals()>600)
			if(bwapi.getFrameCount()>12500)
			{
				BuildManager.planExpand(bwapi);
			}
		}
		else
		{
			// With the flag off, the whole decision step comes from ProtossManager instead.
			ProtossManager.playAgainstProtossAct(bwapi);
		}
	}

	/**
	 * On frame 0 this sets up home position, enemy start, choke points, attack points, mine fields
	 * and scouting targets, then on every call runs scanning, retreat and cloaking micro, or
	 * delegates to ProtossManager when the flag is off.
	 */
	public static void playAgainstTerranGameUpdate(ELLARO bwapi)
	{
		if(vajdaCarrierBuild)
		{
			
			if(bwapi.getFrameCount() == 0)
			{
				// The search for our main building starts from map origin 0,0 and falls back to
				// the other races' main building types.
				int cc = RennoDor.getNearestUnit(UnitTypes.Terran_Command_Center.ordinal(), 0, 0);
				
				if(cc == -1)
					cc = RennoDor.getNearestUnit(UnitTypes.Zerg_Hatchery.ordinal(), 0, 0);
				
				if(cc == -1)
					cc = RennoDor.getNearestUnit(UnitTypes.Protoss_Nexus.ordinal(), 0, 0);
				
				// Home is stored in both MapInfo and MapManager, and the choke lookup that follows
				// runs only after these are set.
				MapInfo.homePositionX = bwapi.getUnit(cc).getX();
				MapInfo.homePositionY = bwapi.getUnit(cc).getY();
				MapManager.homePosX = bwapi.getUnit(cc).getX();
				MapManager.homePosY = bwapi.getUnit(cc).getY();
				
				MapManager.getNearestChockePoint();
				
				// The build column starts at the main building's tile X.
				BuildManager.preferredBuildColoumn = bwapi.getUnit(cc).getTileX();

				MapInfo.printMapInfo(bwapi);
				
				// Any start location whose X or Y differs from home becomes the enemy base; with
				// several, the last listed wins.
				for(int i = 0; i < MapManager.map.getBaseLocations().size(); i++)
				{
					// Any start location whose X or Y differs from home is taken as the enemy base.
					// With several such locations, the last one listed wins.
					if(MapManager.map.getBaseLocations().get(i).getX() != MapManager.homePosX || MapManager.map.getBaseLocations().get(i).getY() != MapManager.homePosY)
					{
						if(MapManager.map.getBaseLocations().get(i).isStartLocation())
						{
							MovementManager.enemyBase1 = new Point(MapManager.map.getBaseLocations().get(i).getX(), MapManager.map.getBaseLocations().get(i).getY());					
						}
					}
				}
				
				// Runs after enemyBase1 is chosen, and attack points, mine fields and scout
				// targets are built after it.
				MapManager.getNearestEnemyChockePoint();	
				
				MapManager.initAttackPoints(bwapi);				
				MapManager.initMineFields(bwapi);
				ScoutManager.initStartingLocs(bwapi);

			}
			
			GeneralMicro.scan(bwapi);
			
			// Marines, battlecruisers and goliaths step back on every fourth frame, while the
			// vulture and other routines below run on every call.
			if(bwapi.getFrameCount() % 4 == 0)
			{
				MarineMicro.stutterBack(bwapi);
				BattleCruiserMicro.stutterBack(bwapi);
				GoliathMicro.stutterBack(bwapi);
			}
			
			WraithMicro.scanObservers(bwapi);
			WraithMicro.cloakForVajda(bwapi);
			VultureMicro.stutterBack(bwapi);
			VultureMicro.avoidStaticDefense(bwapi);
			
			ScienceVesselMicro.avoidStaticDefense(bwapi);
			
			WraithMicro.focusObserver(bwapi);
			ValkyrieMicro.focusObserver(bwapi);
			
		}
		else
		{
			ProtossManager.playAgainstProtossGameUpdate(bwapi);
		}
	}
	
}
