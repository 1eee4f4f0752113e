/*
 * Tracks one of our buildings through the stages scheduled, building, built and dead. It keeps the
 * type, top-left tile, builder, game unit and the frame it was created. The three constructors
 * cover a placement with a builder, a placement without one, and an existing unit. addUnit
 * attaches the game unit once it exists.
 */
package rennodor.macro;

import java.awt.Point;

import ellaro.model.Unit;
import ellaro.types.UnitType;
import rennodor.util.UnitUtils;

public class BuildingStatus {
    public static final int SCHEDULED = 1;
    public static final int BUILDING  = 2;
    public static final int BUILT     = 3;
    public static final int DEAD      = 4;

    public int status; // SCHEDULED, BUILDING, BUILT or DEAD
    public int myTypeID;
    public int myID;
    public int time; // frame this status was created
    public int deathTime;
    public UnitType myType;
    public WorkerStatus myBuilder;
    public Unit myUnit;
    public Point myTile;
    public boolean macroAtExpand = false;

    /**
     * Leaves status at its default 0, which matches none of the four constants, so the caller must
     * call setState.
     */
    public BuildingStatus(WorkerStatus myBuilder, int myTypeID, Point myTile) {
        time = UnitUtils.game.getFrameCount();
        deathTime = 0;
        this.myBuilder = myBuilder;
        this.myTypeID = myTypeID;
        this.myTile = myTile;
        myType = UnitUtils.game.getUnitType(myTypeID);
    }

    public BuildingStatus(int myTypeID, Point myTile) {
        time = UnitUtils.game.getFrameCount();
        status = SCHEDULED;
        this.myTypeID = myTypeID;

        this.myTile = myTile;
        myType = UnitUtils.game.getUnitType(myTypeID);
    }

    /**
     * Takes its ID, type and tile from a unit that already exists in the game.
     */
    public BuildingStatus(int status, Unit myUnit) {
        time = UnitUtils.game.getFrameCount();
        this.status = status;
        this.myUnit = myUnit;
        myID = myUnit.getID();
        myTypeID = UnitUtils.getUnitType(myUnit).getID();
        myTile = new Point(myUnit.getTileX(), myUnit.getTileY());
        myType = UnitUtils.game.getUnitType(myTypeID);
    }

    public void setState(int status){
        this.status = status;
    }
    /**
     * Converts the tile one step up-left into pixels: tile (10,5) becomes (288,128).
     */
    public Point getPixelLoc() {
        return new Point((myTile.x-1)*32, (myTile.y-1)*32);

    }

    public void addUnit(Unit unit) {
        this.myUnit = unit;
        this.myID = unit.getID();
    }

    /**
     * Takes a BuildingStatus rather than Object, so it overloads equals instead of overriding it;
     * collection lookups such as contains still compare by reference. Two statuses that have no
     * unit yet share ID 0 and compare equal.
     */
    public boolean equals(BuildingStatus bldg) {
        if (this.myID == bldg.myID) return true;
        else return false;
    }
}
