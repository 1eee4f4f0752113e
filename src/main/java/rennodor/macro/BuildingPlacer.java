/*
 * Finds a free build tile near a pixel position for a building type and returns it as tile
 * coordinates, or (-1,-1) if none is found. Tiles already covered by known buildings are first
 * collected in takenTiles. A widening square of candidate tiles is then scanned until one passes
 * the game's build check and has no other unit close by. Assimilators come first: they go on a
 * geyser near one of our nexuses. When nothing fits, a failure counter in InformationManager is
 * raised.
 */
package rennodor.macro;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import ellaro.ELLARO;
import ellaro.model.Player;
import ellaro.model.Unit;
import ellaro.types.UnitType;
import rennodor.util.UnitUtils;

public class BuildingPlacer {
    private ELLARO game;
    private Player player;
    private MacroManager macroManager;
    /**
     * Public set of occupied tiles, shared across calls; getBuildTile only adds to it, and only
     * replaceBuilding clears it.
     */
    public Set<Point> takenTiles;
    private ArrayList<BuildingStatus> myNexuses;

    public BuildingPlacer(ELLARO game, MacroManager macroManager) {
        this.game = game;
        this.player = game.getSelf();
        this.macroManager = macroManager;
        takenTiles = new HashSet<Point>();
    }

    public Point placeBuilding(WorkerStatus builder, int buildingTypeID, int x, int y) {
        return getBuildTile(builder.getID(), buildingTypeID, x, y);
    }

    /**
     * Rebuilds takenTiles from every recorded building except this one, then searches again with
     * the building's stored builder and type; the building must have a builder.
     */
    public Point replaceBuilding(BuildingStatus building, int x, int y) {
        takenTiles.clear();
        ArrayList<BuildingStatus> myBuildings  = macroManager.getMyBuildings();
        for (BuildingStatus bldg : myBuildings) {
            if (bldg == building) continue;
            // Each building covers its tile width by tile height, counted from its top-left tile
            // myTile.
            for (int i = bldg.myTile.x; i < bldg.myTile.x + bldg.myType.getTileWidth(); i++) {
                for (int j = bldg.myTile.y; j < bldg.myTile.y + bldg.myType.getTileHeight(); j++) {
                    takenTiles.add(new Point(i, j));
                }
            }
        }
        return getBuildTile(building.myBuilder.getID(), building.myTypeID, x, y);
    }

    /**
     * x and y are pixels and are divided by 32 to get tiles, so (640,320) becomes tile (20,10).
     * The returned Point is in tile coordinates.
     */
    public Point getBuildTile(int builderID, int buildingTypeID, int x, int y) {
        Point ret = new Point(-1, -1);
        int maxDist = 3;
        int stopDist = 40;
        int tileX=x/32; int tileY=y/32;

        //Assimilators
        boolean closeEnough;
        // For an assimilator, the first geyser within 640 of any of our nexuses wins and is
        // returned as is. If no geyser qualifies, the general tile search below runs instead.
        if (buildingTypeID==UnitType.UnitTypes.Protoss_Assimilator.ordinal()) {
            myNexuses = macroManager.getMyNexuses();
            for (Unit n : game.getNeutralUnits()) {
                if (n.getTypeID()==UnitType.UnitTypes.Resource_Vespene_Geyser.ordinal()) {
                    closeEnough = false;
                    for (BuildingStatus bb : myNexuses) {
                        if (UnitUtils.getUnitDist(n.getID(), bb.myUnit.getID())<640) {
                            closeEnough = true;
                            break;
                        }
                    }
                    if (!closeEnough) { continue; }
                    return new Point(n.getTileX(), n.getTileY());
                }
            }
        }

        ArrayList<BuildingStatus> myBuildings  = macroManager.getMyBuildings();
        for (BuildingStatus bldg : myBuildings) {
            for (int i = bldg.myTile.x; i < bldg.myTile.x + bldg.myType.getTileWidth(); i++) {
                for (int j = bldg.myTile.y; j < bldg.myTile.y + bldg.myType.getTileHeight(); j++) {
                    takenTiles.add(new Point(i, j));
                }
            }
        }
        // The square's half-width goes 3, 5, 7 … up to 39, so around tile (20,10) the first pass
        // covers tiles 17–23 by 7–13. Each pass rescans the whole square, inner tiles included,
        // and the loop ends as soon as ret is set.
        for(; maxDist<stopDist && ret.x==-1; maxDist+=2) {
            for(int i=tileX-maxDist; i<=tileX+maxDist; i++) {
                for (int j=tileY-maxDist; j<=tileY+maxDist; j++) {
                    boolean canBuild = true;
                    // A candidate is rejected if any tile under the building's footprint is
                    // already in takenTiles.
                    for (int widthIndex = 0; widthIndex < game.getUnitType(buildingTypeID).getTileWidth(); widthIndex++) {
                        for (int heightIndex = 0; heightIndex < game.getUnitType(buildingTypeID).getTileHeight(); heightIndex++) {
                            if (takenTiles.contains(new Point(i + widthIndex, j + heightIndex))){ canBuild = false;}
                        }
                    }
                    if (canBuild && game.canBuildHere(builderID, i, j, buildingTypeID,false)) {
                        boolean unitsInWay = false;
                        for(Unit u : game.getAllUnits())
                        {
                            // Any unit other than the builder less than 4 tiles away on both axes
                            // blocks the spot, even when the game says the spot is buildable.
                            if (u.getID()!=builderID && Math.abs(u.getTileX()-i) < 4 && Math.abs(u.getTileY()-j) < 4) {
                                unitsInWay=true;
                            }
                        }
                        if (!unitsInWay) {
                            ret.x=i;
                            ret.y=j;
                            return ret;
                        }
                        boolean buildableOnCreep = true;
                        if (game.getUnitType(buildingTypeID).isRequiresCreep())
                        {
                            for(int l=i;l<=i+game.getUnitType(buildingTypeID).getTileWidth();l++)
                            {
                                if (!game.hasCreep(l,j)) { buildableOnCreep = false; }
                            }
                            if (!buildableOnCreep) { continue; }
                        }
                    }
                }
            }
        }
        // ret is still (-1,-1) here only if every pass found nothing; callers must check for that
        // value.
        if (ret.x == -1){
            game.printText("Unable to find suitable build position for " + game.getUnitType(buildingTypeID).getName());
            InformationManager.getInstance().placeTryCount++;

        }
        return ret;
    }
}
