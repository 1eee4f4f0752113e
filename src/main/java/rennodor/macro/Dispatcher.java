/*
 * Every frame, splits our completed, living units into scouts, combat units and workers, then
 * passes the combat units to the CombatManager. Each unit lands in at most one group, because
 * assignedUnits records every unit already taken and the groups are filled in a fixed order.
 * initialize must run before the first update, and setScoutManager must be called before scouting
 * starts. The same setup also gives MacroManager a build order chosen from the first enemy player.
 */
package rennodor.macro;

import java.util.ArrayList;

import rennodor.AbstractManager;
import ellaro.ELLARO;
import rennodor.macro.WorkerStatus.WorkerState;
import rennodor.macro.build.order.BuildOrder;
import rennodor.micro.CombatManager;
import rennodor.micro.ScoutManager;
import ellaro.model.Player;
import ellaro.model.Unit;
import ellaro.types.UnitType;
import rennodor.util.Position;

public class Dispatcher extends AbstractManager {
    private final int maxObserverCount = 3;
    private ELLARO game;
    private MacroManager macroManager;
    private BuildOrder buildOrderManager;
    private ScoutManager scoutManager;
    private WorkerManager workerManager;
    private CombatManager combatManager;
    private Player player;
    private Player enemyPlayer;
    private Position armyRally;
    private ArrayList<Unit> validUnits;
    private ArrayList<Unit> combatUnits;
    private ArrayList<Unit> workerUnits;
    private ArrayList<Unit> scoutUnits;
    private ArrayList<Unit> assignedUnits;
    private ArrayList<BuildingStatus> myBuildings;
    private boolean isScouting;
    private ArrayList<Unit> enemyBuildings;

    /**
     * The ScoutManager is not set here; it is injected later through setScoutManager.
     */
    public Dispatcher(ELLARO game, MacroManager macroManager, WorkerManager workerManager) {
        this.game = game;
        this.macroManager = macroManager;

        this.workerManager = workerManager;
    }


    public void setScoutManager(ScoutManager scoutManager) {
        this.scoutManager = scoutManager;
    }

    public void initialize() {
        buildOrderManager = new BuildOrder();
        this.player = game.getSelf();
        // Only the first enemy in the list is tracked.
        enemyPlayer = game.getEnemies().get(0);
        macroManager.setDispatcher(this);
        macroManager.setBO(buildOrderManager.getBuildOrder(game.getEnemies().get(0)));
        isScouting = false;
        enemyBuildings = new ArrayList<Unit>();
        validUnits = new ArrayList<Unit>();
        combatUnits = new ArrayList<Unit>();
        scoutUnits = new ArrayList<Unit>();
        workerUnits = new ArrayList<Unit>();
        assignedUnits = new ArrayList<Unit>();
        combatManager = new CombatManager();
        combatManager.setWorkerManager(workerManager);

        // allow micromanager to see worker manager
    }

    @Override   public void gameStarted() {
        initialize();
    }

    /**
     * act runs only on frames that are multiples of 30, while the unit split and the combat update
     * run every frame.
     */
    @Override  public void gameUpdate() {
        myBuildings = macroManager.getMyBuildings();
        setUnits();
        combatManager.update(combatUnits);
        if (game.getFrameCount() % 30 == 0)
            act();
    }

    public void act() {

    }




    // ***************************************************
    //    Events
    // ***************************************************

    @Override  public void unitShow(int unitID) {

    }

    public Player getEnemyPlayer() {
        return enemyPlayer;
    }

    public void setEnemyPlayer(Player enemyPlayer) {
        this.enemyPlayer = enemyPlayer;
    }

    /**
     * Order matters: scouts are claimed first, then combat units (including any workers pulled in
     * for defence), and workers get only what is left.
     */
    public void setUnits() {
        setValidUnits();
        //TODO better scouting/defense here
        setScoutUnits();
        setCombatUnits();
        setWorkerUnits();
    }

    public void setValidUnits() {
        // assignedUnits is cleared here, so the unit groups are rebuilt from scratch each frame.
        validUnits.clear();
        assignedUnits.clear();

        for(Unit unit : game.getMyUnits()) {
            if(isValidUnit(unit)) {
                validUnits.add(unit);
            }
        }
    }

    public boolean isValidUnit(Unit unit) {
        if(unit == null) return false;

        // Incomplete units, dead units and units of type None are excluded.
        if(unit.isCompleted() && unit.getHitPoints() > 0 && unit.getTypeID() != UnitType.UnitTypes.None.ordinal())
            return true;
        return false;
    }

    public void setWorkerUnits() {
        workerUnits.clear();
        for(Unit unit : validUnits) {
            // Skips workers already claimed as scouts or as defending combat units.
            if(! assignedUnits.contains(unit) && game.getUnitType(unit.getTypeID()).isWorker()) {
                workerUnits.add(unit);
                assignedUnits.add(unit);
            }
        }
    }

    public void setScoutUnits() {
        scoutUnits.clear();
        // The first scout is sent only once: the builder of any pylon that is under construction
        // is taken off resources and handed to the ScoutManager. After that, isScouting stays
        // true.
        if(!isScouting) {
            for(BuildingStatus bb : myBuildings ) {
                if(bb.status == BuildingStatus.BUILDING && bb.myUnit.getTypeID() == UnitType.UnitTypes.Protoss_Pylon.ordinal()) {
                    isScouting = true;
                    workerManager.removeFromRes(bb.myBuilder, WorkerState.SCOUTING);
                    workerManager.removeProbe(bb.myBuilder);
                    scoutManager.startScouting(bb.myBuilder);
                    scoutUnits.add(bb.myBuilder.getUnit());
                }

            }
        } else {
            // When a replacement is needed, an observer is preferred. Failing that, the first
            // mining probe the manager knows about is taken off its resources and sent to scout.
            if(scoutManager.needNewScout) {
                Unit newScout = null;
                for(Unit unit : validUnits) {
                    UnitType type = game.getUnitType(unit.getTypeID());
                    if(type.getID() == UnitType.UnitTypes.Protoss_Observer.ordinal()) {
                        newScout = unit;
                        break;
                    }
                }
                if(newScout == null) {
                    for(Unit unit : validUnits) {
                        if(unit.getTypeID() == UnitType.UnitTypes.Protoss_Probe.ordinal()) {
                            WorkerStatus status = workerManager.getWorkerStatus(unit);
                            if(status != null && status.getState() == WorkerState.MINING) {
                                workerManager.removeFromRes(status, WorkerState.SCOUTING);
                                workerManager.removeProbe(status);
                                scoutUnits.add(status.getUnit());
                                scoutManager.startScouting(status);
                                break;
                            }
                        }
                    }
                }
                scoutManager.setNonWorkerScout(newScout);
                assignedUnits.add(newScout);
            }
        }
        // The current non-worker scout is marked as assigned every frame, so it never becomes a
        // combat unit.
        assignedUnits.add(scoutManager.getNonWorkerScout());
    }

    public void setCombatUnits() {
        combatUnits.clear();

        for(Unit unit : validUnits) {
            if(!assignedUnits.contains(unit) && isCombatUnit(unit) ) {
                combatUnits.add(unit);
                assignedUnits.add(unit);
            }
        }

        boolean lings = false;
        for(Unit unit: game.getEnemyUnits()){
            if (unit.getTypeID()==UnitType.UnitTypes.Zerg_Zergling.ordinal()){ lings=true; }
        }
        // With fewer than 3 combat units and worker defence turned on, workers that are neither
        // building nor mining gas are added. Normally this stops at 3 (with 1 combat unit, 2
        // probes join), but if any zergling has been seen, every eligible worker is pulled.
        if (combatUnits.size()<3 && InformationManager.getInstance().defendWithWorkers == true) {
            for(Unit unit : validUnits) { //get probes for defense
                WorkerStatus worker = workerManager.getWorkerStatus( unit );
                if(!assignedUnits.contains(unit) && game.getUnitType(unit.getTypeID()).isWorker() && worker!=null) {
                    if (worker.getState() != WorkerState.BUILDING && worker.getState() != WorkerState.GASMINING) {
                        combatUnits.add(unit);
                        assignedUnits.add(unit);
                        if (combatUnits.size()>=3 && !lings) { break; }
                    }
                }
            }
        }
    }

    /**
     * Counts units that are neither workers nor buildings and can attack. Reavers, high templar,
     * observers and shuttles also count, so they stay with the army.
     */
    public boolean isCombatUnit(Unit unit) {
        if(unit == null) return false;
        if( ! game.getUnitType(unit.getTypeID()).isWorker() && ! game.getUnitType(unit.getTypeID()).isBuilding()) {
            if(!game.getUnitType(unit.getTypeID()).isAttackCapable()
                    && unit.getTypeID() != UnitType.UnitTypes.Protoss_Reaver.ordinal()
                    && unit.getTypeID() != UnitType.UnitTypes.Protoss_High_Templar.ordinal()
                    && unit.getTypeID() != UnitType.UnitTypes.Protoss_Observer.ordinal()
                    && unit.getTypeID() != UnitType.UnitTypes.Protoss_Shuttle.ordinal())
                return false;
            return true;
        }
        return false;
    }

    /**
     * Counts only validUnits from the last refresh, so units that are incomplete or dead are left
     * out.
     */
    public int getUnitTypeCount(UnitType type) {
        int unitCout = 0;
        for (Unit unit : validUnits){
            if(unit.getTypeID() == type.getID()) {
                unitCout++;
            }
        }
        return unitCout;
    }

    public boolean isScouting() {
        return isScouting;
    }

    public void setScouting(boolean isScouting) {
        this.isScouting = isScouting;
    }
}
