/*
 * Ranks every base location as a future expansion. It runs a breadth-first search over map regions
 * starting from the home region, and scores bases by the order in which their regions are reached.
 * Once the enemy home is known, the scores are adjusted by distance and the list is re-sorted in
 * descending order. getNextExpansion reads from the front of that list. Marking a base as
 * enemy-occupied lowers its score, and removeExp drops a base from the list.
 */
package rennodor.macro;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import ellaro.ELLARO;
import ellaro.model.BaseLocation;
import ellaro.model.Map;
import ellaro.model.Player;
import ellaro.model.Region;
import ellaro.model.Unit;
import ellaro.types.UnitType;
import rennodor.util.UnitUtils;

public class ExpansionPlanner {
    private ELLARO game;
    private Map map;
    private Player player;
    private BaseLocation homeBase;
    private BaseLocation enemyHomeBase;
    private Region homeRegion;
    private Set<BaseLocation> myBaseLocs;
    private Set<BaseLocation> enemyBases;

    private ArrayList<BaseStatus> expansionOrder;

    public ExpansionPlanner(ELLARO game, BaseLocation homeBase) {
        this.game = game;
        this.map = game.getMap();
        this.player = game.getSelf();
        this.homeBase = homeBase;
        myBaseLocs = new HashSet<BaseLocation>();
        enemyBases = new HashSet<BaseLocation>();
        expansionOrder = new ArrayList<BaseStatus>();
        makeExpansionOrder();
    }

    /**
     * Only regions the search reaches are scored, and the home region is not added to
     * bfsRegionOrder, so the home base itself is never listed.
     */
    public void makeExpansionOrder() {
        //BFS on a graph of regions
        initBFS();
        // Track which regions we've visited
        Set<Region> unvisitedRegions = new HashSet<Region>(map.getRegions());

        //Order of regions
        ArrayList<Region> bfsRegionOrder = new ArrayList<Region>();

        // Keep track of those on the queue
        Queue<Region> queue = new LinkedList<Region>();
        queue.add(homeRegion);
        unvisitedRegions.remove(homeRegion);

        // take and process region from the queue, adding any to the Queue that have not been visited yet
        while (!queue.isEmpty()) {
            Region region = queue.remove();
            for (Region connectedRegion : region.getConnectedRegions()) {
                if (unvisitedRegions.contains(connectedRegion)) {
                    unvisitedRegions.remove(connectedRegion);
                    queue.add(connectedRegion);
                    bfsRegionOrder.add(connectedRegion);
                }
            }
        }
        //now have ordered map so make a priority map
        int natScore = 10000;
        // Each base takes the current natScore. The first base with gas is marked as the natural
        // and drops natScore from 10000 to 500, and the next gas base drops it to 0. Example with
        // regions A (minerals only), B, C and D, where B and C have gas: A=10000, B=10000
        // (natural), C=500, D=0.
        for(Region region : bfsRegionOrder) {
            for(BaseLocation base : map.getBaseLocations()) {
                if(region.getID() == base.getRegionID()) {
                    expansionOrder.add(new BaseStatus(base, natScore));
                    //the first base with gas is taken as the natural
                    if( base.isMineralOnly() == false) {
                        if(natScore == 10000) {
                            natScore -= 9500;
                            InformationManager.getInstance().setNaturalBase(base);
                            InformationManager.getInstance().setNaturalRegion(region);
                        }
                        else if(natScore == 500) {
                            natScore -= 500;
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires the enemy home to be known. It adds each base's distance from the enemy home and
     * subtracts its distance from our home, so nearby bases far from the enemy rank higher.
     * Calling it again stacks the adjustment on top.
     */
    public void makeExpansionOrderWithEnemy() {
        enemyHomeBase = InformationManager.getInstance().getEnemyHome();
        //add point based on where enemy base are
        int prio;
        for(BaseStatus base : expansionOrder) {
            prio = base.getPriority();
            prio += UnitUtils.getPointDist(new Point(enemyHomeBase.getX(),enemyHomeBase.getY()),new Point(base.getBase().getX(),base.getBase().getY()));
            prio -= UnitUtils.getPointDist(new Point(homeBase.getX(),homeBase.getY()),new Point(base.getBase().getX(),base.getBase().getY()));
            base.setPriority(prio);
        }
        sortExpansionOrder();
    }

    /**
     * Exchange sort that puts the highest priority first, swapping only when a later entry is
     * strictly greater.
     */
    public void sortExpansionOrder() {
        for(int i = 0; i < expansionOrder.size() - 1; i++) {
            for(int j = i + 1; j < expansionOrder.size(); j++) {
                if(expansionOrder.get(i).getPriority() < expansionOrder.get(j).getPriority()) {
                    Collections.swap(expansionOrder, i, j);
                }
            }
        }
    }

    public void initBFS(){
        // The home base is the base location whose tile matches the nexus returned here; if none
        // matches, homeBase keeps its constructor value.
        Unit nexus = game.getUnit(UnitUtils.getNearestUnit(UnitType.UnitTypes.Protoss_Nexus.ordinal(), 0, 0));
        homeRegion = null;

        map = game.getMap();
        player = game.getSelf();

        for(BaseLocation bb : map.getBaseLocations()){
            if (bb.getTx()==nexus.getTileX() && bb.getTy() == nexus.getTileY() ){
                homeBase = bb;
                break;
            }
        }

        for (Region region : map.getRegions()) {
            if(homeBase.getRegionID() == region.getID()){
                homeRegion = region;
            }
        }
    }

    /**
     * Returns the highest-ranked base with gas, or the highest-ranked base of any kind when
     * mineral-only bases are allowed; returns null when the list is empty.
     */
    public BaseLocation getNextExpansion(boolean canBeMineralOnly) {
        for(BaseStatus bb : expansionOrder) {
            if (bb.getBase().isMineralOnly() && canBeMineralOnly == true){
                return bb.getBase();
            } else if (!bb.getBase().isMineralOnly()){
                return bb.getBase();
            }
        }
        return null;
    }

    public void setEnemeyOccupy(BaseLocation base) {
        //decrease the priority of base with 2k
        for(BaseStatus bb : expansionOrder) {
            if (bb.getBase() == base){
                // The 2000-point penalty is applied once per base; a repeat call returns without
                // re-sorting.
                if(bb.enemyOccupied) {
                    return;
                } else {
                    bb.setPriority(bb.getPriority() - 2000);
                    bb.enemyOccupied = true;
                    break;
                }
            }
        }
        sortExpansionOrder();
    }

    /**
     * Removes only the first entry whose base is the same object; bases not in the list are
     * ignored.
     */
    public void removeExp(BaseLocation base) {
        for(int i = 0; i < expansionOrder.size(); i++) {
            if(expansionOrder.get(i).getBase() == base) {
                expansionOrder.remove(i);
                break;
            }
        }
    }

    public void debug() {
        for(BaseStatus base : expansionOrder)
            game.drawText(new Point(base.getBase().getX(),base.getBase().getY()), "prio : " + base.getPriority(), false);
    }






}
