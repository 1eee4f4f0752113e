/*
 * Drives a Protoss economy and production loop for a bot, one call of gameUpdate per frame. The
 * constructor only builds empty collections; setWorkerManager must be called before gameStarted,
 * and setBO before the first gameUpdate, or those calls fail on null fields. gameStarted registers
 * the starting nexus and base and creates the expansion planner. Each gameUpdate then refreshes
 * mineral and gas counts, moves buildings from BUILDING to BUILT, and queues extra work.
 * unitProduction then places and trains from the queues, and scheduleNextInBO feeds the next
 * build-order item once the unit queue is empty. The unitCreate, unitMorph and unitDestroy events
 * keep the BuildingStatus records in step with the game.
 */
package rennodor.macro;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import rennodor.AbstractManager;
import ellaro.ELLARO;
import rennodor.macro.WorkerStatus.WorkerState;
import rennodor.macro.build.order.BuildItem;
import rennodor.macro.build.order.BuildOrderItem;
import rennodor.macro.build.order.OrderItem;
import rennodor.macro.build.order.ProduceItem;
import rennodor.macro.build.order.UpgradeItem;
import ellaro.model.BaseLocation;
import ellaro.model.Map;
import ellaro.model.Player;
import ellaro.model.Unit;
import ellaro.types.UnitCommandType;
import ellaro.types.UnitType;
import ellaro.types.UnitType.UnitTypes;
import ellaro.types.UpgradeType;
import rennodor.util.Position;
import rennodor.util.ProduceQueue;
import rennodor.util.UnitUtils;

public class MacroManager extends AbstractManager {

    private final int maxObserverCount = 3;

    /**
     * Pixel position of the home base. It is chosen in gameStarted and used as the search origin
     * when a stalled ordinary building is re-placed and when pylons are placed automatically.
     */
    public int homePositionX;
    public int homePositionY;

    private BaseLocation homeBaseLocation;
    private int minerals;
    private int gas;
    /**
     * Cost of every SCHEDULED building, recomputed from zero at the start of each unitProduction
     * call and subtracted from the local mineral and gas counts.
     */
    private int reservedMins = 0;
    private int reservedGas = 0;
    private ELLARO game;
    private Player player;
    private Map map;
    private Dispatcher dispatcher;
    private WorkerManager workerManager;
    private BuildingPlacer buildingPlacer;
    private ExpansionPlanner expansionPlanner;
    /**
     * Building types pending placement and units pending training. Index 0 is always handled
     * first, so urgent items (pylons after placement failures, assimilators, nexuses) are inserted
     * at the front.
     */
    private Queue<Integer> toBuild;
    private ArrayList<Unit> unitsBeingBuilt;
    private ArrayList<BuildingStatus> myNexus;
    private ArrayList<BuildingStatus> myBuildings;
    private ArrayList<BuildingStatus> myAssimilators;
    private ArrayList<BaseLocation> myBases;
    
    
    /**
     * Remaining build-order items. Only the head is ever dispatched, and each dispatch method
     * removes it when it is done.
     */
    private ArrayList<BuildOrderItem> buildOrder;
    private ArrayList<UnitType> unitProductionQueue;
    private Set<BuildingStatus> toRemoveFromQueue;
    /**
     * Weight per unit type taken from ProduceItem entries; produceQueue is rebuilt from the whole
     * map whenever one entry changes.
     */
    private HashMap<UnitType, Integer> produceMap;
    private ProduceQueue produceQueue;
    /**
     * Rebuilt from scratch on every unitProduction call, then shrunk as train orders are given, so
     * one building is not ordered twice in a frame.
     */
    private Set<BuildingStatus> idleProductionBuildings;
    private BaseLocation nextBase;
    
    private boolean expMinOnly;
    private boolean autoBuildProbes;
    private boolean autoSupplyManagement;
    private boolean autoRefinery;
    private boolean autoExpansionManagement = false;
    private boolean autoObserverProduction =false;

    /**
     * Nexus around which queued buildings are placed; the starting nexus, switched to the third
     * nexus once that one completes.
     */
    private BuildingStatus currentBuildingBase;
    
    private boolean autoMacroProduction = false;
    private ArrayList<UnitType> macroProductionQueue;
    /**
     * Nexus around which macro buildings are placed; rotated by moveMacroBase after repeated
     * placement failures or when it is destroyed.
     */
    private BuildingStatus currentMacroProdBase;
    /**
     * Number of placement failures for the head of macroProductionQueue since the last base
     * rotation.
     */
    private int macroProdRedo = 0;

    /**
     * One-shot flag, so the expansion order is rebuilt around the enemy base only once, on the
     * first update after the enemy home is found.
     */
    private boolean makeExpOrderWithEnemy = true;

    /**
     * Frame of the last automatic assimilator request; used to space further attempts at least 960
     * frames apart.
     */
    private int timeTriedMakingAssim = 0;

    /**
     * Type IDs of every building that has reached BUILT, used as the tech check before a unit is
     * trained from the unit queue.
     */
    private Set<Integer> builtBuildingTypes;

    public MacroManager(ELLARO game) {
        this.game = game;
        this.player = game.getSelf();
        this.buildingPlacer = new BuildingPlacer(game, this);
        this.myNexus = new ArrayList<BuildingStatus>();
        this.myBuildings = new ArrayList<BuildingStatus>();
        this.myAssimilators = new ArrayList<BuildingStatus>();
        this.unitsBeingBuilt = new ArrayList<Unit>();
        this.myBases =new ArrayList<BaseLocation>();
        this.unitProductionQueue = new ArrayList<UnitType>();
        this.toRemoveFromQueue = new HashSet<BuildingStatus>();
        this.produceMap = new HashMap<UnitType, Integer>();
        this.produceQueue = new ProduceQueue();
        this.idleProductionBuildings = new HashSet<BuildingStatus>();
        this.builtBuildingTypes = new HashSet<Integer>();
        this.macroProductionQueue = new ArrayList<UnitType>();

        this.expMinOnly = true;
        this.autoBuildProbes = false;
	this.autoSupplyManagement = false; 
	this.autoRefinery = false;
        this.autoObserverProduction = false;
    }
    
    public void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    public void setWorkerManager(WorkerManager workerManager) {
        this.workerManager = workerManager;
    }

    /**
     * Requires workerManager to be set. A nexus counts as a base only when its tile equals a base
     * location's tile; if none matches, myBases.get(0) throws when the planner is created.
     */
    @Override
    public void gameStarted() {
        myNexus.clear();
	map = game.getMap();
	
	// Each starting nexus is recorded as BUILT, handed to the worker manager and made the current
	// building base.
	for (Unit unit : game.getMyUnits()) {
            if (unit.getTypeID() == UnitTypes.Protoss_Nexus.ordinal()) {
                BuildingStatus building = new BuildingStatus(BuildingStatus.BUILT, unit);
                myNexus.add(building);
                workerManager.addNexus(building);
                myBuildings.add(building);
                builtBuildingTypes.add(building.myTypeID);
                currentBuildingBase = building;
            }
        }
	
        ArrayList<BaseLocation> baseLocations =game.getMap().getBaseLocations();
	
        for (BaseLocation bl : baseLocations) {
            for (BuildingStatus nexus : myNexus){
                    if(nexus.myUnit.getTileX() == bl.getTx() && nexus.myUnit.getTileY() == bl.getTy()) {
                            myBases.add(bl);
                    }
            }
            System.out.println("bl tx = " + bl.getTx() + " bl ty = " + bl.getTy());
	}
	
        expansionPlanner =new ExpansionPlanner(game, myBases.get(0));

        // Looks for a Terran, then Zerg, then Protoss town hall in that order, where -1 means none
        // was found; the first hit gives the home pixel position.
        int cc = UnitUtils.getNearestUnit(UnitType.UnitTypes.Terran_Command_Center.ordinal(), 0, 0);

        if (cc == -1) cc = UnitUtils.getNearestUnit(UnitType.UnitTypes.Zerg_Hatchery.ordinal(), 0, 0);

        if (cc == -1) cc = UnitUtils.getNearestUnit(UnitType.UnitTypes.Protoss_Nexus.ordinal(), 0, 0);

        homePositionX = game.getUnit(cc).getX();
        homePositionY = game.getUnit(cc).getY();
    }

    @Override
    public void gameUpdate() {		
		// queue an extra pylon after repeated placement failures
		if (InformationManager.getInstance().placeTryCount > 20) {
			
			// Putting the pylon at index 0 makes it the next thing scheduled. Subtracting 40 drops
			// the counter well below the threshold: from 21 it becomes -19, so 40 more failures
			// are needed before another pylon is forced.
			unitProductionQueue.add(0, game.getUnitType(UnitTypes.Protoss_Pylon.ordinal()));
			InformationManager.getInstance().placeTryCount -= 40;
		}
		
		// reschedule destroyed buildings once no enemies are near
		for (BuildingStatus building : myBuildings) {
			// A DEAD record is reused in place: returning it to SCHEDULED makes unitProduction
			// rebuild the same type on the same tile, but only while no non-worker enemy stands
			// near it.
			if (building.status == BuildingStatus.DEAD) {
				if (enemyUnitsNearby(building.myTile.x * 32, building.myTile.y * 32)) continue;
				building.setState(BuildingStatus.SCHEDULED);
			}
		}
        
		// Rally points for gateways and robotics facilities are reapplied on every update, so any
		// move of the army rally point takes effect at once.
		for (BuildingStatus building : myBuildings) {
			if ((building.myTypeID == UnitTypes.Protoss_Gateway.ordinal()) ||
					(building.myTypeID == UnitTypes.Protoss_Robotics_Facility.ordinal())) {
				game.setRallyPoint(building.myID, (int) InformationManager.getInstance().getArmyRally().x, (int) InformationManager.getInstance().getArmyRally().y);
			}
		}
		
        if (InformationManager.getInstance().isFoundEnemyHome() && makeExpOrderWithEnemy) {
        	expansionPlanner.makeExpansionOrderWithEnemy();
        	makeExpOrderWithEnemy = false;
        }
		
        // The counts are refreshed here and then reduced locally by every order placed this frame,
        // so later checks in the same frame see only what is left.
        minerals = player.getMinerals();
		gas = player.getGas();
		
		ArrayList<Unit> remove = new ArrayList<Unit>();
		
		// Probes seen through unitShow wait here until complete. They are removed after the loop
		// because removing inside the for-each loop would throw ConcurrentModificationException.
		for (Unit unit:unitsBeingBuilt){
			if (unit.isCompleted() && unit.getTypeID() == UnitType.UnitTypes.Protoss_Probe.ordinal()) {
				workerManager.addProbe(unit);
				remove.add(unit);
			}
		}
		
		for(Unit unit:remove){
			unitsBeingBuilt.remove(unit);
		}
		
		for (BuildingStatus building : myBuildings){
			// A record leaves BUILDING only once its unit reports completion; only then does its
			// type count toward builtBuildingTypes.
			if (building.status == BuildingStatus.BUILDING && building.myUnit.isCompleted()) {
				building.status = BuildingStatus.BUILT;
                builtBuildingTypes.add(building.myTypeID);

				if (building.myTypeID == UnitType.UnitTypes.Protoss_Assimilator.ordinal()) {
					workerManager.addAssimilator(building);
				}
				if (building.myTypeID == UnitType.UnitTypes.Protoss_Nexus.ordinal()) {
					workerManager.addMinsAtBase(building);
					int gasBaseCount = 0;
					for (BaseLocation base : myBases) {
						if (!base.isMineralOnly()) gasBaseCount++;
					}
					// Asks for an assimilator only while there are fewer assimilators than both
					// nexuses and gas bases. For example, with 2 nexuses, 1 assimilator and 2 gas
					// bases, one is queued at the front.
					if (autoRefinery && myAssimilators.size() < myNexus.size() && myAssimilators.size() < gasBaseCount) {
						unitProductionQueue.add(0, game.getUnitType(UnitType.UnitTypes.Protoss_Assimilator.ordinal()));
					}
					// The third completed nexus becomes the base for ordinary building placement.
					// With auto macro production on, it also becomes the macro base and receives
					// the configured building list.
					if (myNexus.size() == 3) currentBuildingBase = myNexus.get(myNexus.size() - 1);
					if (autoMacroProduction) {
						if (myNexus.size() >= 3) {
							currentMacroProdBase = myNexus.get(myNexus.size() - 1);
							macroProductionQueue.addAll(InformationManager.getInstance().autoProdBuildingList);
						}
					}
				}
			}
		}
		
		// Retried at most every 960 frames. A request is made only if no assimilator is already
		// SCHEDULED or BUILDING and some BUILT nexus has a vespene geyser within 384 of it.
		if (autoRefinery && game.getFrameCount() - timeTriedMakingAssim > 960) {
			boolean assimScheduled = false;
			
			for (BuildingStatus building : myBuildings) {
				if ((building.myTypeID == UnitType.UnitTypes.Protoss_Assimilator.ordinal()) &&
						((building.status == BuildingStatus.SCHEDULED) || (building.status == BuildingStatus.BUILDING))) {
					assimScheduled = true;
					break;
				}
			}
			// Breaks out of both loops after the first queued assimilator, so one attempt adds at
			// most one entry.
			boolean getMeOutOfHere = false;
			if (!assimScheduled) {
				for (BuildingStatus nexus : myNexus) {
					for (Unit nUnit : game.getNeutralUnits()) {
						if (nexus.status != BuildingStatus.BUILT) continue;
						if (nUnit.getTypeID() != UnitType.UnitTypes.Resource_Vespene_Geyser.ordinal()) continue;
						this.game.drawCircle(nUnit.getX(), nUnit.getY(), 32, 165, false, false);
						if (UnitUtils.getUnitDist(nUnit.getID(), nexus.myID) < 384) {
							unitProductionQueue.add(0, game.getUnitType(UnitType.UnitTypes.Protoss_Assimilator.ordinal()));
							timeTriedMakingAssim = game.getFrameCount();
							getMeOutOfHere = true;
							break;
						}
					}
					if (getMeOutOfHere) break;
				}
			}
		}
		
		// Queues a nexus at the front only when the information manager wants to expand, no nexus
		// is already queued, and the number of pending nexuses is below the limit of one.
		if (this.autoExpansionManagement) {
			if (InformationManager.getInstance().shouldExpand() &&
					(!isScheduled(game.getUnitType(UnitType.UnitTypes.Protoss_Nexus.ordinal())) &&
					(!isBeingConstructed(game.getUnitType(UnitType.UnitTypes.Protoss_Nexus.ordinal()))))) {
				unitProductionQueue.add(0, game.getUnitType(UnitType.UnitTypes.Protoss_Nexus.ordinal()));
			}
		}
		
		// Production runs before scheduleNextInBO, so a build-order item is dispatched only after
		// this frame's queue work has had a chance to empty the unit queue.
		unitProduction();
		
		scheduleNextInBO();
		
		// Debug drawing of scheduled sites, reserved resources, tiles taken by the placer and the
		// queue size.
		for (BuildingStatus bldg : myBuildings) {
			if (bldg.status == BuildingStatus.SCHEDULED) {
				this.game.drawCircle((bldg.myTile.x + 1) * 32, (bldg.myTile.y + 1) * 32, 30, 255, false, false);
			}
		}
		
		this.expansionPlanner.debug();
		this.game.drawText(new Point(5,10), "my building count : " + myBuildings.size(), true);
		this.game.drawText(new Point(5,40), "reserved mins : " + reservedMins + " reserved gas : " + reservedGas, true);
		
		for (Point pp : buildingPlacer.takenTiles) {
			this.game.drawCircle((pp.x + 1) * 32 - 16, (pp.y + 1) * 32 - 16, 16, 111, false, false);
		}
		
		this.game.drawText(new Point(5,60), "prodQueue size : " + unitProductionQueue.size(), true);
		
    }

     @Override
     public void unitCreate(int unitID) {      
         
        // A new unit is matched to a record by its top-left tile. The record then becomes
        // BUILDING, and its builder goes back to mining since the structure now exists.
        for (BuildingStatus building : myBuildings) {
            if (building.myTile.x == game.getUnit(unitID).getTileX() && building.myTile.y == game.getUnit(unitID).getTileY()) {

                building.addUnit(game.getUnit(unitID));
                building.status = BuildingStatus.BUILDING;
                workerManager.assignMiner(building.myBuilder);
                if (building.myTypeID == UnitTypes.Protoss_Nexus.ordinal()) {
							myNexus.add(building);
							workerManager.addNexus(building);

                                                        // The planner drops nextBase, the expansion chosen
                                                        // most recently in scheduleBuildingOrder.
                                                        expansionPlanner.removeExp(nextBase);

                                                        // From the third nexus on, macro production moves to
                                                        // the newest nexus and two pylons are queued there
                                                        // first.
                                                        if (myNexus.size() > 2) {
                                                            currentMacroProdBase = myNexus.get(myNexus.size() - 1);
                                                            macroProductionQueue.add(game.getUnitType(UnitTypes.Protoss_Pylon.ordinal()));
                                                            macroProductionQueue.add(game.getUnitType(UnitTypes.Protoss_Pylon.ordinal()));
                                                        }
                }
            } 
            
        } 

     }
	 
     @Override
     public void unitShow(int unitID) {
        Unit tUnit = game.getUnit(unitID);
		
		if (tUnit == null) return;
		
		// Only our own probes are tracked, so gameUpdate can hand each one to the worker manager
		// once it completes.
		if ((tUnit.getPlayerID() == player.getID()) &&
                (tUnit.getTypeID() == UnitType.UnitTypes.Protoss_Probe.ordinal())) {
						unitsBeingBuilt.add(tUnit);
			}
     }

     @Override
     public void unitMorph(int unitID) {
        Unit unit = game.getUnit(unitID);
        // Own assimilators are matched to a SCHEDULED record by tile and type. The match moves the
        // record to BUILDING, adds it to myAssimilators and returns its builder to mining.
        if (unit.getPlayerID() == player.getID() && unit.getTypeID() == UnitType.UnitTypes.Protoss_Assimilator.ordinal()) {
            for (BuildingStatus bldg : myBuildings) {
                if (bldg.myTile.x == unit.getTileX() && bldg.myTile.y == unit.getTileY() && bldg.myTypeID == unit.getTypeID() && bldg.status == BuildingStatus.SCHEDULED) {
				myAssimilators.add(bldg);
				bldg.status = BuildingStatus.BUILDING;
				bldg.addUnit(unit);
				workerManager.assignMiner(bldg.myBuilder);
                }
            }
        } else return;
    }

    @Override
    public void unitDestroy(int unitID){
        // The nexus is dropped from myNexus before the macro base check below, so indexOf there
        // returns -1. In that case moveMacroBase rotates to index 0 unless no nexus is left.
        for (int i = 0; i < myNexus.size(); i++) {
            if (myNexus.get(i).myID == unitID) {
                myNexus.remove(i);
            }
        }
        for (int i = 0; i < myBuildings.size(); i++) {
                // The record stays in myBuildings as DEAD without its unit, so gameUpdate can
                // reschedule it later. The method returns after the first ID match.
                if (myBuildings.get(i).myID == unitID) {
                        (myBuildings.get(i)).status = BuildingStatus.DEAD;
                        (myBuildings.get(i)).deathTime = game.getFrameCount();
                        (myBuildings.get(i)).myUnit = null;
                        if (currentMacroProdBase == myBuildings.get(i)) moveMacroBase();
                    	return;
                }
        }
    }

    /**
     * Updates reservations, drives every SCHEDULED building toward placement, then trains units
     * from the two queues, then handles pylons and probes. The order matters: minerals and gas are
     * reduced by reservations before any train order checks them.
     */
    public void unitProduction() {
			reservedMins = 0;
			reservedGas = 0;

			// Iterates over a copy because the nexus branch below may remove the record from
			// myBuildings while the loop is running.
			for (BuildingStatus building : new ArrayList<BuildingStatus>(myBuildings)) {
					if (building.status == BuildingStatus.SCHEDULED) {

						if (building.myUnit == null) {
							// After 24 frames without a placed unit, a builder that is missing or
							// no longer exists is replaced and stopped, and the timer restarts.
							if (game.getFrameCount() - building.time > 24 && (building.myBuilder == null || building.myBuilder.getUnit() == null || !building.myBuilder.getUnit().isExists())) {
								System.out.println("assigned new builder - old id: " + building.myBuilder.getID());
								building.myBuilder = workerManager.getBuilder(building);
								System.out.println("assigned new builder - new id: " + building.myBuilder.getID());
								game.stop(building.myBuilder.getID());
								building.time = game.getFrameCount();
							} else if (building.macroAtExpand) {
                                                            // Macro buildings that stay unplaced for 1920 frames
                                                            // are moved to a new tile near the current macro
                                                            // base.
                                                            if (game.getFrameCount() - building.time > 1920) {
                                                                    game.stop(building.myBuilder.getID());
                                                                    building.myTile = buildingPlacer.replaceBuilding(building, currentMacroProdBase.myUnit.getX(), currentMacroProdBase.myUnit.getY());
                                                                    building.time = game.getFrameCount();
                                                            }
                                                        } else {
								// Other unplaced buildings, except nexuses and assimilators, are
								// moved to a new tile near the home position after 960 frames.
								if (building.myTypeID != UnitType.UnitTypes.Protoss_Nexus.ordinal() && building.myTypeID != UnitTypes.Protoss_Assimilator.ordinal()) {
									if (game.getFrameCount() - building.time > 960) {
											game.stop(building.myBuilder.getID());
											building.myTile = buildingPlacer.replaceBuilding(building, this.homePositionX, this.homePositionY);
											building.time = game.getFrameCount();
									}
								}
								
								// A nexus still unplaced after 960 frames, when the target base is
								// known to the enemy, marks that base as enemy-occupied. The
								// record is dropped, the next expansion is picked, and the nexus
								// type is queued again at the front.
								if (building.myTypeID == UnitType.UnitTypes.Protoss_Nexus.ordinal() && game.getFrameCount() - building.time > 960 && InformationManager.getInstance().getEnemyBases().contains(nextBase)) {
									for (BaseLocation base : map.getBaseLocations()) {
										if ((base.getTx() == building.myTile.getX()) && (base.getTy() == building.myTile.getY())) {
											this.expansionPlanner.setEnemeyOccupy(base);
											this.myBuildings.remove(building);
											this.myNexus.remove(building);
											this.nextBase = this.expansionPlanner.getNextExpansion(false);
											this.unitProductionQueue.add(0, building.myType);
										}
									}
							    }
							}
						}
						
						// Every tile of the building footprint must be explored before a build
						// order is sent; otherwise the builder is only moved to the site.
						boolean isExplored = true;
						
						for (int i = building.myTile.x; i < building.myTile.x + building.myType.getTileWidth(); i++) {
							for (int j = building.myTile.y; j < building.myTile.y + building.myType.getTileHeight(); j++) {
								if (!game.isExplored(i, j)) isExplored = false;
							}
						}
						
						if (isExplored) {
							build(building);
						} else {
							moveProbeToBuildSite(building);
						}
						// Costs are reserved for every SCHEDULED record whether or not it was
						// placed this frame, so training cannot spend the money a pending building
						// needs.
						reservedMins += building.myType.getMineralPrice();
						reservedGas += building.myType.getGasPrice();
					}
		}
		minerals -= reservedMins;
		gas -= reservedGas;

		// This observer check runs before training and covers the case of no observer yet. The
		// second check, after training, covers one or two. Neither queues one while the current
		// produce-queue unit comes from a robotics facility or an observer is already queued.
		if (autoObserverProduction &&
                (getUnitTypeCount(game.getUnitType(UnitType.UnitTypes.Protoss_Observer.ordinal())) < 1) &&
                (produceQueue.getCurrentUnit().getWhatBuildID() != UnitType.UnitTypes.Protoss_Robotics_Facility.ordinal()) &&
                ((getUnitTypeCount(game.getUnitType(UnitType.UnitTypes.Protoss_Observer.ordinal())) < 3) &&
                (!isInProdQueue(game.getUnitType(UnitType.UnitTypes.Protoss_Observer.ordinal()))))) {
            
                    unitProductionQueue.add(game.getUnitType(UnitType.UnitTypes.Protoss_Observer.ordinal()));
                }

		if (autoMacroProduction) addAutoMacroBuildings();
		setIdleProductionBuildings();
		performUnitProdQueue();
		// The weighted produce queue is used only when it has entries, and only with buildings
		// that the unit queue left idle this frame.
		if (produceQueue.getSize() > 0) {
            performProduces();
        }
		
		if (autoObserverProduction &&
		            (getUnitTypeCount(game.getUnitType(UnitType.UnitTypes.Protoss_Observer.ordinal())) >= 1) &&
		            (produceQueue.getCurrentUnit().getWhatBuildID() != UnitType.UnitTypes.Protoss_Robotics_Facility.ordinal()) &&
		            ((getUnitTypeCount(game.getUnitType(UnitType.UnitTypes.Protoss_Observer.ordinal())) < 3) &&
		            (!isInProdQueue(game.getUnitType(UnitType.UnitTypes.Protoss_Observer.ordinal()))))) {
		            
		                unitProductionQueue.add(game.getUnitType(UnitType.UnitTypes.Protoss_Observer.ordinal()));
		            }
		
		if (autoSupplyManagement) {
			if(shouldIPylon() && !isBeingConstructed(game.getUnitType(UnitType.UnitTypes.Protoss_Pylon.ordinal()))) {
				
				// A probe from the first base is taken only so its ID can be used for the
				// placement query; it is returned to mining at once, and the builder is chosen
				// again later in build.
				WorkerStatus worker = workerManager.getBuilder(myBases.get(0));
				
				workerManager.assignMiner(worker);

				Point buildTile = buildingPlacer.getBuildTile(worker.getID(), UnitTypes.Protoss_Pylon.ordinal(), this.homePositionX, this.homePositionY);
				
				if (buildTile.x != -1) {

					BuildingStatus building = new BuildingStatus(UnitTypes.Protoss_Pylon.ordinal(), buildTile);
					myBuildings.add(building);
					// Lowers the local mineral count by 100 so later checks in this frame account
					// for the pylon.
					minerals -= 100;
				}
			}
		}
                
	 		if (autoBuildProbes) {
	 			
	 			if (shouldIBuildProbe()) {
	 				
                        for (BuildingStatus nexus : myNexus) {
				
                            // Each nexus that is not already training gets a probe order, so
                            // several probes can be ordered in one frame.
                            if (!nexus.myUnit.isTraining()) {
                                game.train(nexus.myID, UnitType.UnitTypes.Protoss_Probe.ordinal());
                            }
	 				}
	 			}
	 		}
    }
    
    public void addAutoMacroBuildings() {
        // Does nothing while the macro queue is empty, even with auto macro production switched
        // on.
        if (macroProductionQueue.size() > 0) performMacroProdQueue();
    }
    
    public void performMacroProdQueue() {
        if (macroProductionQueue.size() > 0) {
            // After more than two failed placements, for example a third failure making
            // macroProdRedo 3, the counter is reset and the next nexus is tried.
            if (macroProdRedo > 2) {
                macroProdRedo = 0;
                moveMacroBase();
            }
            scheduleMacroBuildingOrder(macroProductionQueue.get(0), currentMacroProdBase.myUnit.getX(), currentMacroProdBase.myUnit.getY());
        }
    }
    
    public void moveMacroBase() {
        // Moves to the next nexus in myNexus, wrapping from the last to index 0. For example, with
        // 3 nexuses and the base at index 2, the base becomes index 0.
        int macroBase = myNexus.indexOf(currentMacroProdBase);
        if (macroBase == myNexus.size() - 1) {
            macroBase = 0;
        } else {
            macroBase++;
        }
        currentMacroProdBase = myNexus.get(macroBase);
    }
    
    public void performUnitProdQueue() {
        if (unitProductionQueue.size() > 0) {
            UnitType type = unitProductionQueue.get(0);
            
            // Only the head of the queue is considered. Buildings are placed around
            // currentBuildingBase, which falls back to the first nexus once its unit is missing or
            // gone.
            if (type.isBuilding()) {
                if (currentBuildingBase.myUnit == null || !currentBuildingBase.myUnit.isExists()) {
                    currentBuildingBase = myNexus.get(0);
                }
                scheduleBuildingOrder(type, currentBuildingBase.myUnit.getX(), currentBuildingBase.myUnit.getY());
                
            } else {
                toRemoveFromQueue.clear();
                // Free supply is tracked locally so several units trained in one pass do not
                // overcommit it.
                int supplyAvailable = player.getSupplyTotal() - player.getSupplyUsed();

                if (!idleProductionBuildings.isEmpty()) {

                    for (BuildingStatus bb : idleProductionBuildings) {
                        // A building trains the head unit only if it is the type that makes it,
                        // the unit is affordable, supply allows it, and every required type has
                        // been built. After each order the next head is tried on the remaining
                        // idle buildings.
                        if ((type.getWhatBuildID() == bb.myType.getID()) &&
                                        (minerals >= type.getMineralPrice()) &&
                                        (gas >= type.getGasPrice()) &&
                                        (supplyAvailable >= type.getSupplyRequired()) &&
                                        (builtBuildingTypes.containsAll(UnitUtils.requiredUnits(UnitUtils.unitTypes[type.getID()])))) {
                                
                                this.game.train(bb.myUnit.getID(), type.getID());
                                unitProductionQueue.remove(0);
                                toRemoveFromQueue.add(bb);
                                minerals -= type.getMineralPrice();
                                gas -= type.getGasPrice();
                                supplyAvailable -= type.getSupplyRequired();
                                
                                if (unitProductionQueue.size() == 0) break;
                                type = unitProductionQueue.get(0);
                        }
                    }
                    // Used buildings are removed after the loop to avoid modifying the set while
                    // iterating over it.
                    if (!toRemoveFromQueue.isEmpty()) idleProductionBuildings.removeAll(toRemoveFromQueue);
                }
            }
        }
    }

    /**
     * Gives train orders from the weighted produce queue in three tiers: the current unit if
     * affordable, else a cheaper affordable unit when only gas is short, else the next unit the
     * same building can make.
     */
    public void performProduces() {
        BuildingStatus toRemove = null;

        if(!idleProductionBuildings.isEmpty()) {

            for (BuildingStatus bb : idleProductionBuildings) {

                if(produceQueue.getCurrentUnit().getWhatBuildID() == bb.myType.getID()) {
                    boolean gaveTrainOrder = false;

                    if((minerals >= produceQueue.getCurrentUnit().getMineralPrice()) && (gas >= produceQueue.getCurrentUnit().getGasPrice()) && (player.getSupplyTotal() - player.getSupplyUsed() >= produceQueue.getCurrentUnit().getSupplyRequired())) {
                        minerals -= produceQueue.getCurrentUnit().getMineralPrice();
                        gas -= produceQueue.getCurrentUnit().getGasPrice();
                        this.game.train(bb.myUnit.getID(), produceQueue.getCurrentUnit().getID());
                        // Only this branch advances the produce queue; the fallback picks below
                        // train another type while the current unit stays at the front.
                        produceQueue.moveToNext();
                        toRemove = bb;
                        gaveTrainOrder = true;

                    } else if ((minerals >= produceQueue.getCurrentUnit().getMineralPrice()) && (gas < produceQueue.getCurrentUnit().getGasPrice()) && (player.getSupplyTotal() - player.getSupplyUsed() >= produceQueue.getCurrentUnit().getSupplyRequired())) {
                        UnitType type = produceQueue.getNextCanAfford(minerals, gas);

                        if(type != null) {
                            minerals -= type.getMineralPrice();
                            gas -= type.getGasPrice();
                            game.train(bb.myUnit.getID(), type.getID());
                            toRemove = bb;
                            gaveTrainOrder = true;
                        }
                    }

                    // The last fallback skips nexuses and stops once used supply reaches 398.
                    if (!gaveTrainOrder && bb.myTypeID != UnitType.UnitTypes.Protoss_Nexus.ordinal() && minerals >= produceQueue.getCurrentUnit().getMineralPrice() && gas >= produceQueue.getCurrentUnit().getGasPrice() && player.getSupplyTotal() - player.getSupplyUsed() >= produceQueue.getCurrentUnit().getSupplyRequired() && player.getSupplyUsed() < 398) {
                        UnitType type = produceQueue.getNextCanBuild(bb.myTypeID, minerals, gas);       
                        
                        if (type != null && (minerals >= type.getMineralPrice()) && (gas >= type.getGasPrice())) {
                            minerals -= type.getMineralPrice();
                            gas -= type.getGasPrice();
                            this.game.train(bb.myUnit.getID(), type.getID());
                            toRemove = bb;
                        }
                    }
                }
            }
        }

        // Only the last building given an order in this call is removed from the idle set.
        if(toRemove != null) {
            idleProductionBuildings.remove(toRemove);
        }
    }

    public void  setIdleProductionBuildings() { 
        idleProductionBuildings.clear();

        for (BuildingStatus bb : myBuildings) {
            // Only BUILT nexuses, gateways, stargates and robotics facilities that are idle and
            // not training count as available producers.
            if(bb.status == BuildingStatus.BUILT && bb.myUnit.isIdle() && !bb.myUnit.isTraining()) {
                if (bb.myType.getID() == UnitType.UnitTypes.Protoss_Nexus.ordinal() || bb.myType.getID() == UnitType.UnitTypes.Protoss_Gateway.ordinal() || bb.myType.getID() == UnitType.UnitTypes.Protoss_Stargate.ordinal() || bb.myType.getID() == UnitType.UnitTypes.Protoss_Robotics_Facility.ordinal()) idleProductionBuildings.add(bb);
            }
        }
    }

    /**
     * Gets a builder if none is set, marks it BUILDING and walks it to the pixel corner of the
     * site, so the tiles get explored before the build order.
     */
    public void moveProbeToBuildSite(BuildingStatus building) {
            if (building.myBuilder == null) {
                building.myBuilder = workerManager.getBuilder(building);
            } 
        	building.myBuilder.setState(WorkerState.BUILDING);
        	smartMove(building.myBuilder.getUnit(), building.myTile.x * 32, building.myTile.y * 32);
        
    }
	/**
	 * Sends the build order through smartBuild, which does not resend it while the probe is still
	 * carrying out a build command.
	 */
	public void build(BuildingStatus building) {
		if (building.myBuilder == null) {
			building.myBuilder = workerManager.getBuilder(building);
		}
		building.myBuilder.setState(WorkerState.BUILDING);
		smartBuild(building.myBuilder.getUnit(), building.myTile.x, building.myTile.y, building.myTypeID);
	}

	/**
	 * Dispatches the head build-order item only while the unit queue is empty, so items are handed
	 * out one at a time as earlier ones are used up.
	 */
	public void scheduleNextInBO() {
		if (buildOrder.size() > 0 && unitProductionQueue.size() == 0) {
            dispatchBuildItem(buildOrder.get(0));
		}
	}

	public void dispatchBuildItem(BuildItem buildItem) {
		UnitType type = game.getUnitType(buildItem.getUnitType().ordinal());
		// A unit item adds one queue entry per amount, so 3 zealots add 3 entries; a building item
		// adds one entry whatever its amount.
		if (!type.isBuilding()) {
			for (int i = 0; i < buildItem.getAmount(); i++) {
				unitProductionQueue.add(type);
			}
			buildOrder.remove(0);
		} else {
			unitProductionQueue.add(type);
			this.buildOrder.remove(0);
		}
	}

	public void dispatchBuildItem(OrderItem order) {
		// Each order flips a flag, so the same order appearing twice in the build order switches
		// the feature off again. The item is removed even for unhandled types.
		switch (order.getOrderType()) {
		case TrainWorkers:
			autoBuildProbes = !autoBuildProbes;
			break;
		case Scout:
			dispatcher.setScouting(!dispatcher.isScouting());
			break;
		case SupplyManager:
			autoSupplyManagement = !autoSupplyManagement;
			break;
		case RefineryManager:
			autoRefinery = !autoRefinery;
			break;
		case ExpansionManager:
			autoExpansionManagement = !autoExpansionManagement;
			break;
		case ObserverProduction:
			autoObserverProduction = !autoObserverProduction;
                        break;
                case MacroProductionFacilities:
                        autoMacroProduction = !autoMacroProduction;
                        break;
		default:
			break;
		}
		this.buildOrder.remove(0);
	}

	public void dispatchBuildItem(ProduceItem order) {

                // A repeated unit type replaces its earlier weight, and the whole produce queue is
                // rebuilt from the map.
                this.produceMap.put(this.game.getUnitType(order.getUnitType().ordinal()), order.getWeight());
		this.produceQueue.rebuildProdQueue(produceMap);
		this.buildOrder.remove(0);
	}
        
	public void dispatchBuildItem(UpgradeItem upgrade) {

            boolean remove = false;
            UpgradeType upgradeType = this.game.getUpgradeType(upgrade.getUpgradeType().ordinal());

            for (BuildingStatus building : myBuildings) {
                // Cost rises with the current level: base plus factor times level. With base 100,
                // factor 50 and level 1, the upgrade needs 150 minerals.
                if ((building.status == BuildingStatus.BUILT) && (upgradeType.getWhatUpgradesTypeID() == building.myTypeID) && (building.myUnit.isIdle()) && (this.minerals >= upgradeType.getMineralPriceBase() + upgradeType.getMineralPriceFactor() * player.upgradeLevel(upgradeType.getID())) 
                        && (this.gas >= upgradeType.getGasPriceBase() + upgradeType.getGasPriceFactor() * player.upgradeLevel(upgradeType.getID()))) {
                    
                    System.out.println("min price: " + upgradeType.getMineralPriceFactor() * player.upgradeLevel(upgradeType.getID()));
                    System.out.println("gas price: " + upgradeType.getGasPriceFactor() * player.upgradeLevel(upgradeType.getID()));
                    
                    this.game.upgrade(building.myUnit.getID(), upgradeType.getID());
                    this.minerals -= upgradeType.getMineralPriceBase() + upgradeType.getMineralPriceFactor() * player.upgradeLevel(upgradeType.getID());
                    this.gas -= upgradeType.getGasPriceBase() + upgradeType.getGasPriceFactor() * player.upgradeLevel(upgradeType.getID());
                    remove = true;
                    break;
                }   
            }
		
            // The item is removed only when some idle BUILT building started the upgrade;
            // otherwise it stays at the head and is retried next frame, holding back the items
            // after it.
            if (remove) {
            	this.buildOrder.remove(0);
            }            
	}
        
	public void dispatchBuildItem(BuildOrderItem item) {
		// Routes by runtime type. An item of any other type is not removed and stays at the head
		// of the build order.
		if (item instanceof BuildItem) {
			dispatchBuildItem((BuildItem) item);
		} else if (item instanceof OrderItem) {
			dispatchBuildItem((OrderItem) item);
		} else if (item instanceof ProduceItem) {
			dispatchBuildItem((ProduceItem) item);
		} else if (item instanceof UpgradeItem) {
			dispatchBuildItem((UpgradeItem) item);
		}
	}


	public void scheduleBuildingOrder(UnitType nextBldg,int baseX,int baseY){
		// Placement is attempted only on every 12th frame.
		if (game.getFrameCount() % 12 == 0) {
                    if(nextBldg.getID() == UnitType.UnitTypes.Protoss_Nexus.ordinal()) {
                        // A nexus is placed when affordable, or whenever the information manager
                        // says to expand even if not affordable, which can push the local counts
                        // below zero.
                        if (((minerals >= nextBldg.getMineralPrice()) && (gas >= nextBldg.getGasPrice())) || InformationManager.getInstance().shouldExpand()) {
                            nextBase = expansionPlanner.getNextExpansion(expMinOnly);
                            WorkerStatus worker = workerManager.getBuilder(nextBase);
                            // The nexus site is the chosen expansion's base tile, not a tile from
                            // the building placer.
                            Point buildTile = new Point(nextBase.getTx(), nextBase.getTy());

                            if (buildTile.x != -1) {
                                BuildingStatus building = new BuildingStatus(nextBldg.getID(), buildTile);

                                myBuildings.add(building);
                                minerals -= nextBldg.getMineralPrice();
                                gas -= nextBldg.getGasPrice();
                            unitProductionQueue.remove(0);
                            } else {
                                workerManager.assignMiner(worker);
                            }	
                        }		
                    }
					else if ((minerals >= nextBldg.getMineralPrice()) && (gas >= nextBldg.getGasPrice())) {
						WorkerStatus worker = workerManager.getBuilder(myBases.get(0));
						// The probe's ID is used for the placement search around the given base
						// position. If no tile is found, the probe returns to mining and the queue
						// head stays for the next try.
						Point buildTile = buildingPlacer.getBuildTile(worker.getID(), nextBldg.getID(), baseX, baseY);
                        
						if (buildTile.x != -1) {
							BuildingStatus building = new BuildingStatus(nextBldg.getID(), buildTile);
							myBuildings.add(building);
							minerals -= nextBldg.getMineralPrice();
							gas -= nextBldg.getGasPrice();
							unitProductionQueue.remove(0);
						} else {
							workerManager.assignMiner(worker);
						}
					}
		}
	}
    
    /**
     * Works like scheduleBuildingOrder for macro buildings, but takes from macroProductionQueue
     * and flags the record macroAtExpand so stalled sites are re-placed near the macro base.
     */
    public void scheduleMacroBuildingOrder(UnitType nextBldg,int baseX,int baseY) {
        if (game.getFrameCount() % 12 == 0) {
            if ((minerals >= nextBldg.getMineralPrice()) && (gas >= nextBldg.getGasPrice())) {
                WorkerStatus worker = workerManager.getBuilder(myBases.get(0));
                Point buildTile = buildingPlacer.getBuildTile(worker.getID(), nextBldg.getID(), baseX , baseY);

                if (buildTile.x != -1) {                    
                    BuildingStatus building = new BuildingStatus(nextBldg.getID(), buildTile);
                    building.macroAtExpand = true;
                    myBuildings.add(building);
                    minerals -= nextBldg.getMineralPrice();
                    gas -= nextBldg.getGasPrice();
            
                    macroProductionQueue.remove(0);
                } else {     
                    workerManager.assignMiner(worker);
                    // Each failure counts toward the base rotation in performMacroProdQueue.
                    macroProdRedo++;
                }
            }
        }
    }
    
	public boolean shouldIBuildProbe(){
		// Uses the local mineral count, already reduced by this frame's orders, and caps the probe
		// count at 80.
		if((minerals >= 50) && !workerManager.isSaturated() && getUnitTypeCount(game.getUnitType(UnitType.UnitTypes.Protoss_Probe.ordinal())) < 80){
			return true;
		}
		return false;
	}


	public boolean shouldIPylon(){ 
		if(player.getSupplyTotal() >= 400){
			return false;
		}
		// Free supply must fall to a margin that grows with used supply. For example, with 30 used
		// and 34 total, free supply is 4, which meets the margin of 4 for the 20 to 39 band, so a
		// pylon is wanted.
		if(      
			   (((player.getSupplyUsed() < 20) && (player.getSupplyTotal() - player.getSupplyUsed() <= 2)))	
			   ||
			   ((player.getSupplyUsed() >= 20) && (player.getSupplyUsed() < 40) && (player.getSupplyTotal() - player.getSupplyUsed() <= 4))
			   ||
			   ((player.getSupplyUsed() >= 40) && (player.getSupplyUsed() < 80) && (player.getSupplyTotal() - player.getSupplyUsed() <= 8))
			   ||
			   ((player.getSupplyUsed() >= 80) && (player.getSupplyUsed() < 140) && (player.getSupplyTotal() - player.getSupplyUsed() <= 12))
			   ||
			   ((player.getSupplyUsed() >= 140) && (player.getSupplyUsed() < 200) && (player.getSupplyTotal() - player.getSupplyUsed() <= 16))
			   ||
			   ((player.getSupplyUsed() >= 200) && (player.getSupplyUsed() < 240) && (player.getSupplyTotal() - player.getSupplyUsed() <= 20))
               ||
               ((player.getSupplyUsed() >= 240) && (player.getSupplyUsed() < 280) && (player.getSupplyTotal() - player.getSupplyUsed() <= 24))
               ||
               ((player.getSupplyUsed() >= 280) && (player.getSupplyTotal() - player.getSupplyUsed() <= 28))
                   ){
			return true;
		} 
		return false;
	}

	public boolean isScheduled(UnitType unitType) {
		for (UnitType iType : unitProductionQueue) {
			// Compares UnitType objects with ==, so only the same object counts as a match, not
			// another object with the same ID.
			if (unitType == iType) {
				return true;
			}
		}
		return false;
	}


	public boolean isBeingConstructed(UnitType bldgType) {
		int bldgCount = 0;
		
		for (BuildingStatus building : myBuildings) {
			if (((building.status == BuildingStatus.SCHEDULED) || (building.status == BuildingStatus.BUILDING)) && (bldgType == building.myType)) {
				bldgCount++;
			}
		}

		// Returns true once the pending count of that type reaches the limit. For example, with
		// 100 supply used the pylon limit is 2, so two pylons SCHEDULED or BUILDING make it true.
		if (bldgCount < getMaxConstructionCount(bldgType)) {
			return false;
		}
		return true;
	}

	public int getMaxConstructionCount(UnitType bldgType) {
		// Only pylons may have more than one pending at a time, and their limit grows with used
		// supply; every other type is limited to one.
		if (bldgType.getID() == UnitType.UnitTypes.Protoss_Pylon.ordinal()) {
			if (player.getSupplyUsed() < 60) {
				return 1;
			} else if (player.getSupplyUsed() >= 60 && player.getSupplyUsed() < 140) {
				return 2;
			} else if (player.getSupplyUsed() >= 140 && player.getSupplyUsed() < 200) {
				return 3;
			} else {
				return 4;
			}
		}
		return 1;
	}

	public boolean enemyUnitsNearby(int x, int y) {
		ArrayList<Unit> enemyUnits = game.getEnemyUnits();
		int minDist = 1000;
		
		for (Unit unit : enemyUnits) {
			int testDist = UnitUtils.getPointDist(new Point(x, y), new Point(unit.getX(), unit.getY()));
			
			// Workers are ignored; any other enemy unit closer than 1000 to the point makes the
			// result true.
			if (game.getUnitType(unit.getTypeID()).isWorker()) continue;
			if (testDist < minDist) {
				return true;
			}
		}
		return false;
	}
	
	public ArrayList<BuildingStatus> getMyBuildings() { return this.myBuildings; }

	public void setBO(ArrayList<BuildOrderItem> buildOrder) { this.buildOrder = buildOrder; }

	public ArrayList<BuildingStatus> getMyNexuses() { return this.myNexus; }

	public void smartMove(Unit unit, int x, int y) {

		UnitCommandType currentCommand = game.getUnitCommandType(unit.getLastCommandID());
		Position unitTargetPos = new Position(unit.getTargetX(), unit.getTargetY());
		this.game.drawCircle(unit.getX(), unit.getY(), 165, 32, false, false);

		// Skips resending a move the unit is already carrying out, that is, the same Move target
		// while not idle, so the order is not reissued every frame.
		if (currentCommand.getID() == UnitCommandType.UnitCommandTypes.Move.ordinal() &&
			unitTargetPos.equals(new Position(x, y)) && !unit.isIdle()) {

				return;
		} else {
			game.move(unit.getID(), x, y);
		}
	}
	
	public void smartBuild(Unit unit, int x, int y, int typeID) {
		UnitCommandType currentCommand = game.getUnitCommandType(unit.getLastCommandID());
		this.game.drawCircle(unit.getX(), unit.getY(), 165, 32, false, false);
		// Skips while the last command is Build and the unit is busy; the target tile and type are
		// not compared.
		if (currentCommand.getID() == UnitCommandType.UnitCommandTypes.Build.ordinal() && !unit.isIdle()){
			return;
		} else {
			game.build(unit.getID(), x, y, typeID);
		}
	}

	public int getUnitTypeCount(UnitType type) {
		int unitCout=0;
		// Counts every unit returned by getMyUnits whose type ID matches.
		for (Unit unit : game.getMyUnits()) {

			if (unit.getTypeID() == type.getID()) {
				unitCout++;
			}
		}
		return unitCout;
	}

        public boolean isInProdQueue(UnitType type) {
            if (unitProductionQueue.contains(type)) return true;
            return false;
        }
}
