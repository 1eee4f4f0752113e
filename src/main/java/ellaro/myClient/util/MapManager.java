/*
 * Keeps shared, static map knowledge for the bot: a tile grid of where buildings may go, candidate
 * building spots around the command center, attack points, expansion targets, vulture mine spots,
 * and the nearest choke points to each side. All of it is static state read and written through
 * the `map` field and the `homePosX`/`homePosY` pixel coordinates, so those must be set before any
 * method here runs. `initBuildingTiles` flood-fills the grid outward from each command center and
 * then blocks the tiles around buildings and resources. `killBuildingTiles` and
 * `preventBuildNearChoke` then block more tiles. The two init methods for attack points and mine
 * fields pick hard-coded coordinates by matching the current map's name or hash and the side of
 * the map the home base is on.
 */
package ellaro.myClient.util;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ellaro.model.Map;

import ellaro.ELLARO;
import ellaro.model.BaseLocation;
import ellaro.model.ChokePoint;
import ellaro.model.Unit;
import ellaro.myClient.micro.VultureMicro;
import ellaro.types.UnitType;

/**
 * Holds only static members, so every caller shares one copy of the state below for the whole
 * game.
 */
public class MapManager {
	
	/**
	 * Read by the choke point, base location, walkability and map-matching code below; it is null
	 * until assigned elsewhere, and every method that uses it fails before then.
	 */
	public static Map map;
	public static Map originalMap;
	
	public static int[] homeCoords;

	/**
	 * Filled by `initAttackPoints` in pixel coordinates: the home position first, then any points
	 * for the matched map, often the same point twice.
	 */
	public static ArrayList<Point> attackPoints = new ArrayList<Point>();
	
	/**
	 * Tile coordinates of candidate building spots around the command center, added in rings from
	 * nearest to farthest, 48 in all per call.
	 */
	public static ArrayList<Point> buildingPoints = new ArrayList<Point>();
	/**
	 * Expansion target tiles: one per matched map side, or one fallback base location when no map
	 * block added any.
	 */
	public static ArrayList<Point> expandTile = new ArrayList<Point>();
	/**
	 * Tiles of base locations that have no gas, plus fixed tiles added for some maps.
	 */
	public static ArrayList<Point> expandBlackList = new ArrayList<Point>();
	/**
	 * Home position in pixels; `initAttackPoints` divides it by 32 to get a tile, and distance
	 * checks compare it with base tiles times 32.
	 */
	public static int homePosX=0;
	public static int homePosY=0;
	public static int defenseSpot1x=-1;
	public static int defenseSpot1y=-1;
	public static int defenseSpot2x=-1;
	public static int defenseSpot2y=-1;
	
	public static Point enemyBase = new Point(0,0);
	
	/*************************************************************
	*BUILDING TILES
	*/
	public static HashMap<Point, Integer> buildingTiles = new HashMap<Point, Integer>();
	
	/**
	 * Sets every tile in each unfinished building's footprint to 0, together with a one-tile ring
	 * around it. For example, a supply depot at tile (10,20) blocks x from 9 to 13 and y from 19
	 * to 22. Finished buildings are skipped, and calling this again only rewrites the same tiles
	 * with 0.
	 */
	public static void killBuildingTiles(ELLARO bwapi) {
		for (Unit u : bwapi.getMyUnits()) {
			// Only buildings still under construction are handled here; units that are done or are
			// not buildings never match the type checks below.
			if (u.isBeingConstructed()) {
				int buildingTypeID = u.getTypeID();
				// These three types share the smallest footprint here: x runs from -1 to 3 and y
				// from -1 to 2, a 5 by 4 box.
				if (buildingTypeID == UnitType.UnitTypes.Terran_Supply_Depot.ordinal() ||
					buildingTypeID == UnitType.UnitTypes.Terran_Armory.ordinal() ||
					buildingTypeID == UnitType.UnitTypes.Terran_Academy.ordinal()) 
					{
							// The loops start at -1, so the tile left of and above the unit's tile
							// are blocked too.
							for (int i = -1; i < 4; i++) {
								for (int j = -1; j < 3; j++) {
									buildingTiles.put(new Point(u.getTileX() + i, u.getTileY() + j), 0);
								}
							}
					}
				
				// These three types use the widest box: x from -1 to 6 and y from -1 to 3, which
				// is 8 by 5 tiles.
				if (buildingTypeID == UnitType.UnitTypes.Terran_Factory.ordinal() ||
					buildingTypeID == UnitType.UnitTypes.Terran_Starport.ordinal() ||
					buildingTypeID == UnitType.UnitTypes.Terran_Science_Facility.ordinal()) 
					{
							for (int i = -1; i < 7; i++) {
								for (int j = -1; j < 4; j++) {
									buildingTiles.put(new Point(u.getTileX() + i, u.getTileY() + j), 0);
								}
							}
					}
				
				// These two types use a 6 by 5 box: x from -1 to 4 and y from -1 to 3.
				if (buildingTypeID == UnitType.UnitTypes.Terran_Barracks.ordinal() ||
					buildingTypeID == UnitType.UnitTypes.Terran_Engineering_Bay.ordinal()) 
					{
							for (int i = -1; i < 5; i++) {
								for (int j = -1; j < 4; j++) {
									buildingTiles.put(new Point(u.getTileX() + i, u.getTileY() + j), 0);
								}
							}
					}
				
				
			}
		}
	}
	
	/**
	 * Builds the grid of building tiles. The value 1 means buildable and 0 means blocked.
	 */
	public static void initBuildingTiles(ELLARO bwapi) {
	
		// If there is more than one command center, the flood fill runs from each one. Tiles
		// already in the map are skipped, so a later fill only reaches tiles that earlier fills
		// did not.
		for (Unit u : bwapi.getMyUnits()) {
			if (u.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal() )
			{
					// The flood fill has to come before the footprint below. The source tile's
					// four neighbours lie inside the -1..5 by -1..3 box. If the footprint were
					// written first, every neighbour would already be a key and the fill would
					// stop at once.
					markBuildTiles(bwapi, new Point (u.getTileX(),u.getTileY()));
					// Overwrites the command center's footprint plus a one-tile ring with 0. Some
					// of these tiles were just marked 1 by the flood fill.
					for (int x = -1; x <6; x++) {
						for (int y = -1; y < 4; y++) {
							buildingTiles.put(new Point (u.getTileX()+x,u.getTileY()+y), 0);
						}
					}
			
			}
		}

		// Runs after the flood fill, so its 0 values replace any 1 that the fill wrote on resource
		// tiles.
		for (Unit u : bwapi.getNeutralUnits()) {
			// Only visible mineral fields are blocked. Each one gets a 4 by 3 box from -1..2 by
			// -1..1 around its tile.
			if (u.getTypeID() == UnitType.UnitTypes.Resource_Mineral_Field.ordinal()  && u.isVisible()) 
				{
					for (int x = -1; x <3; x++) {
						for (int y = -1; y < 2; y++) {
							buildingTiles.put(new Point (u.getTileX()+x,u.getTileY()+y), 0);
						}
					}
				}
			
			// Visible geysers get a 6 by 5 box: x from -1 to 4 and y from -1 to 3.
			if (u.getTypeID() == UnitType.UnitTypes.Resource_Vespene_Geyser.ordinal() && u.isVisible()) 
			{
				for (int x = -1; x <5; x++) {
					for (int y = -1; y < 4; y++) {
						buildingTiles.put(new Point (u.getTileX()+x,u.getTileY()+y), 0);
					}
				}
			}
		}
	}
	public static ArrayList<ChokePoint> chokePoints = new ArrayList<ChokePoint>();
	/**
	 * A recursive four-neighbour flood fill. Any tile that already has a key in `buildingTiles`
	 * counts as visited and is never looked at again, which is what stops the recursion. The
	 * source tile itself is not written here; only its neighbours are.
	 */
	public static void markBuildTiles(ELLARO bwapi, Point source) {
		Point westPoint = new Point (source.x-1,source.y);
		Point northPoint = new Point (source.x,source.y+1);
		Point eastPoint = new Point (source.x+1,source.y);
		Point southPoint = new Point (source.x,source.y-1);
		
		// Each new neighbour gets 1 if it is buildable and 0 if not. The fill only spreads further
		// through tiles that are both walkable and buildable, so unbuildable tiles form the edge
		// of the filled area.
		if (!buildingTiles.keySet().contains(westPoint))
			{
				if (bwapi.isBuildable(westPoint.x,westPoint.y) )
				buildingTiles.put(westPoint,1);
					else
				    buildingTiles.put(westPoint,0);
				// Tile coordinates are multiplied by 4 before the walkability check on the map,
				// while the buildability check takes the tile coordinates as they are.
				if (map.isWalkable(westPoint.x*4,westPoint.y*4) && bwapi.isBuildable(westPoint.x,westPoint.y))
				markBuildTiles(bwapi, westPoint);
			}
		
		if (!buildingTiles.keySet().contains(northPoint))
		{
			if (bwapi.isBuildable(northPoint.x,northPoint.y) )
			buildingTiles.put(northPoint,1);
				else
			buildingTiles.put(northPoint,0);
			if (map.isWalkable(northPoint.x*4,northPoint.y*4) && bwapi.isBuildable(northPoint.x,northPoint.y))
			markBuildTiles(bwapi, northPoint);
		}
		
		if (!buildingTiles.keySet().contains(eastPoint))
		{
			if (bwapi.isBuildable(eastPoint.x,eastPoint.y) )
			buildingTiles.put(eastPoint,1);
				else
			buildingTiles.put(eastPoint,0);
			if (map.isWalkable(eastPoint.x*4,eastPoint.y*4) && bwapi.isBuildable(eastPoint.x,eastPoint.y))
			markBuildTiles(bwapi, eastPoint);
		}
		
		if (!buildingTiles.keySet().contains(southPoint))
		{
			if (bwapi.isBuildable(southPoint.x,southPoint.y) )
			buildingTiles.put(southPoint,1);
				else
			buildingTiles.put(southPoint,0);
			if (map.isWalkable(southPoint.x*4,southPoint.y*4) && bwapi.isBuildable(southPoint.x,southPoint.y))
			markBuildTiles(bwapi, southPoint);
		}
	
	}
	
	/**
	 * Cached results of the two nearest-choke methods below; each call overwrites them with a new
	 * Point.
	 */
	public static Point nearestChokePoint;
	public static Point nearestEnemyChokePoint;

	/**
	 * Does a linear scan over every choke point center and returns the one with the smallest
	 * Euclidean distance to the home pixel position. It also stores the result in
	 * `nearestChokePoint`.
	 */
	public static Point getNearestChockePoint() {
		Point point = new Point();
		double minDist = 9999999;
		int toGet = 0;
		// The choke point list is fetched from `map` again on each access inside the loop and
		// after it.
		for (int i = 0; i < map.getChokePoints().size(); i++) {
			int x = map.getChokePoints().get(i).getCenterX();
			int y = map.getChokePoints().get(i).getCenterY();
			// Choke centers are compared directly with `homePosX`/`homePosY`, so both are treated
			// as pixel coordinates.
			double dist = Math.sqrt(Math.pow(x - MapManager.homePosX, 2) + Math.pow(y - MapManager.homePosY, 2));
			// The comparison is strict, so when two choke points are equally close, the one with
			// the lower index wins.
			if (dist < minDist) {
				minDist = dist;
				toGet = i;
			}
		}
		// If there are no choke points, `toGet` stays 0 and this `get(0)` throws
		// IndexOutOfBoundsException.
		point.x = map.getChokePoints().get(toGet).getCenterX();
		point.y = map.getChokePoints().get(toGet).getCenterY();
		nearestChokePoint = point;
		return point;
	}
	
	/**
	 * Works the same way as the home version, but measures from the x and y of
	 * `MovementManager.enemyBase1` and caches the result in `nearestEnemyChokePoint`.
	 */
	public static Point getNearestEnemyChockePoint() {
		Point point = new Point();
		double minDist = 9999999;
		int toGet = 0;
		for (int i = 0; i < map.getChokePoints().size(); i++) {
			int x = map.getChokePoints().get(i).getCenterX();
			int y = map.getChokePoints().get(i).getCenterY();
			double dist = Math.sqrt(Math.pow(x - MovementManager.enemyBase1.x, 2) + Math.pow(y - MovementManager.enemyBase1.y, 2));
			if (dist < minDist) {
				minDist = dist;
				toGet = i;
			}
		}
		point.x = map.getChokePoints().get(toGet).getCenterX();
		point.y = map.getChokePoints().get(toGet).getCenterY();
		nearestEnemyChokePoint = point;
		return point;
	}

	public static void getHomeRegion() {
	}

	private int getDistance(int x, int y) {
		int dist = 999999;
		return dist;
	}

	/**
	 * Removes from the map's base location list every entry that fails the resource test below,
	 * and draws a circle of radius 192 at each removed location. The removal changes the shared
	 * list that later methods iterate.
	 */
	public static void checkBaseLocations(ELLARO bwapi) {
			for (Iterator<BaseLocation> it = map.getBaseLocations().iterator(); it.hasNext();) {
				BaseLocation bl = it.next();
				// Keeps a base only if its gas is a nonzero multiple of 1000, its minerals are a
				// multiple of 500 and at most 14000, and its region ID is nonzero. For example,
				// gas 5000 and minerals 9000 is kept, while gas 0 or minerals 14500 is removed.
				if ( (bl.getGas() % 1000 == 0) && (bl.getMinerals() % 500 == 0) && (bl.getMinerals() <= 14000 && (bl.getGas() != 0) && (bl.getRegionID() !=0 )) ) {
				} else {
					 bwapi.drawCircle (bl.getX(),bl.getY(),3*64,111,false,false );
					 // Removes through the iterator, which is what a java.util collection expects
					 // for removal during a loop; calling remove on the list itself would fail the
					 // next `it.next()`.
					 it.remove();
				}
			}
	}

	/**
	 * Fills `buildingPoints`, `attackPoints`, `expandBlackList` and `expandTile` from the command
	 * center tile and the home position. Nothing is cleared first, so a second call appends a
	 * second copy of everything.
	 */
	public static void initAttackPoints(ELLARO bwapi) {
		// Falls back to the home pixel position divided into 32-pixel tiles in case no command
		// center is found below.
		int tX = MapManager.homePosX/32;
		int tY = MapManager.homePosY/32;
		// If there are several command centers, the last one in the unit list decides `tX`/`tY`.
		for (Unit u : bwapi.getMyUnits()) 
		{
			if (u.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal()) {
			tX= u.getTileX();
			tY = u.getTileY();
			}
		}
		// The first ring uses columns -7, 0 and +7 and rows -4, 0 and +4 around the command
		// center, skipping the center itself, which gives 8 points. With the center at tile
		// (20,30), the first point is (27,34).
		buildingPoints.add(new Point(tX+7,tY+4));
		buildingPoints.add(new Point(tX+7,tY-4));
		buildingPoints.add(new Point(tX+7,tY));
		buildingPoints.add(new Point(tX-7,tY+4));
		buildingPoints.add(new Point(tX-7,tY-4));
		buildingPoints.add(new Point(tX-7,tY));
		buildingPoints.add(new Point(tX,tY+4));
		buildingPoints.add(new Point(tX,tY-4));
		
		
		// The second ring adds columns ±14 with rows -8 to +8 in steps of 4, plus the row ±8
		// points at columns -7, 0 and 7, which gives 16 points.
		buildingPoints.add(new Point(tX+14,tY+8));
		buildingPoints.add(new Point(tX+14,tY+4));
		buildingPoints.add(new Point(tX+14,tY));
		buildingPoints.add(new Point(tX+14,tY-4));
		buildingPoints.add(new Point(tX+14,tY-8));
		buildingPoints.add(new Point(tX-14,tY+8));
		buildingPoints.add(new Point(tX-14,tY+4));
		buildingPoints.add(new Point(tX-14,tY));
		buildingPoints.add(new Point(tX-14,tY-4));
		buildingPoints.add(new Point(tX-14,tY-8));
		buildingPoints.add(new Point(tX+7,tY+8));
		buildingPoints.add(new Point(tX+7,tY-8));
		buildingPoints.add(new Point(tX-7,tY+8));
		buildingPoints.add(new Point(tX-7,tY-8));
		buildingPoints.add(new Point(tX,tY+8));
		buildingPoints.add(new Point(tX,tY-8));
		
		// The third ring repeats the pattern at columns ±21 and rows ±12, which gives 24 points.
		buildingPoints.add(new Point(tX+21,tY+12));
		buildingPoints.add(new Point(tX+21,tY+8));
		buildingPoints.add(new Point(tX+21,tY+4));
		buildingPoints.add(new Point(tX+21,tY));
		buildingPoints.add(new Point(tX+21,tY-4));
		buildingPoints.add(new Point(tX+21,tY-8));
		buildingPoints.add(new Point(tX+21,tY-12));
		buildingPoints.add(new Point(tX-21,tY+12));
		buildingPoints.add(new Point(tX-21,tY+8));
		buildingPoints.add(new Point(tX-21,tY+4));
		buildingPoints.add(new Point(tX-21,tY));
		buildingPoints.add(new Point(tX-21,tY-4));
		buildingPoints.add(new Point(tX-21,tY-8));
		buildingPoints.add(new Point(tX-21,tY-12));
		buildingPoints.add(new Point(tX+14,tY+12));
		buildingPoints.add(new Point(tX+14,tY-12));
		buildingPoints.add(new Point(tX-14,tY+12));
		buildingPoints.add(new Point(tX-14,tY-12));
		buildingPoints.add(new Point(tX+7,tY+12));
		buildingPoints.add(new Point(tX+7,tY-12));
		buildingPoints.add(new Point(tX-7,tY+12));
		buildingPoints.add(new Point(tX-7,tY-12));
		buildingPoints.add(new Point(tX,tY+12));
		buildingPoints.add(new Point(tX,tY-12));
		
		
		
		// The home position is always the first attack point, whatever map-specific points follow.
		attackPoints.add(new Point(homePosX, homePosY));
		// Any base location with zero or negative gas is blacklisted as an expansion target, using
		// its tile coordinates.
		for (BaseLocation bl : map.getBaseLocations()) {
			if(bl.getGas() <=0)
				expandBlackList.add(new Point(bl.getTx(),bl.getTy()));
		}
		// The first of the per-map blocks. Each block matches either a substring of the map name
		// or the exact hash substring. The blocks are separate `if` statements, so more than one
		// can run on the same map. The numeric products are stored as the plain pixel integers
		// written.
		if (map.getName().contains("Benzene") || map.getHash().contains("af618ea3ed8a8926ca7b17619eebcb9126f0d8b1")) //Benzene
		{
			// Chooses the side by home pixel Y. This two-start block adds the same six attack
			// points in opposite orders.
			if (homePosY > 1000)
			{
				expandTile.add(new Point(11,70));
				attackPoints.add(new Point(76*8,344*8));
				attackPoints.add(new Point(44*8,244*8));
				attackPoints.add(new Point(224*4,432*4));
				attackPoints.add(new Point(792*4,448*4));
				attackPoints.add(new Point(464*8,188*8));
				attackPoints.add(new Point(432*8,104*8));
			} else
			{
				expandTile.add(new Point(113,40));
				attackPoints.add(new Point(432*8,104*8));
				attackPoints.add(new Point(464*8,188*8));
				attackPoints.add(new Point(792*4,448*4));
				attackPoints.add(new Point(224*4,432*4));
				attackPoints.add(new Point(44*8,244*8));
				attackPoints.add(new Point(76*8,344*8));
			}
		}
		// In blocks like this one, each branch adds one expansion tile and the same attack point
		// twice.
		if (map.getName().contains("Destination") || map.getHash().contains("4e24f217d2fe4dbfa6799bc57f74d8dc939d425b")) //Destination
		{
			
			// These blacklist entries are added on this map no matter which side the home base is
			// on.
			expandBlackList.add(new Point(86,6));
			expandBlackList.add(new Point(6,119));
			if (homePosY < 1000) //top
			{
				expandTile.add(new Point(63,19));
				attackPoints.add(new Point(240*8,96*8));
				attackPoints.add(new Point(240*8,96*8));
			} else 			//bot
			{
				expandTile.add(new Point(29,107));
				attackPoints.add(new Point(132*8,412*8));
				attackPoints.add(new Point(132*8,412*8));
			}
		}
		if (map.getName().contains("Heartbreak") || map.getHash().contains("6f8da3c3cc8d08d9cf882700efa049280aedca8c")) //Heartbreak
		{
			expandBlackList.add(new Point(105,6));
			expandBlackList.add(new Point(19,87));
			// A home X of exactly 1000 matches neither branch, so no expansion tile is added here
			// and the fallback at the end picks one.
			if (homePosX < 1000)
			{
				expandTile.add(new Point(13,66));
				attackPoints.add(new Point(112*8,276*8));
				attackPoints.add(new Point(112*8,276*8));
			} else if (homePosX > 1000)
			{
				expandTile.add(new Point(111,28));
				attackPoints.add(new Point(392*8,112*8));
				attackPoints.add(new Point(392*8,112*8));
			}
		}
		// The branches are tested in order, so a left start is decided by X before Y is checked. A
		// home that fits none of the three tests adds nothing.
		if (map.getName().contains("Neo Moon") || map.getHash().contains("c8386b87051f6773f6b2681b0e8318244aa086a6")) //Neo Moon
		{
			if (homePosX < 1000) //left
			{
				expandTile.add(new Point(28,107));
				attackPoints.add(new Point(160*8,404*8));
				attackPoints.add(new Point(160*8,404*8));
			} else if (homePosY < 1000) 			//top
			{
				expandTile.add(new Point(39,14));
				attackPoints.add(new Point(156*8,84*8));
				attackPoints.add(new Point(156*8,84*8));
			} else if (homePosX > 3200) 			//right
			{
				expandTile.add(new Point(115,66));
				attackPoints.add(new Point(416*8,256*8));
				attackPoints.add(new Point(416*8,256*8));
			}
		}
		if (map.getName().contains("Tau Cross") || map.getHash().contains("9bfc271360fa5bab3707a29e1326b84d0ff58911")) //Tau Cross
		{
			if (homePosX < 1000) //left
			{
				expandTile.add(new Point(14,13));
				attackPoints.add(new Point(124*8,84*8));
				attackPoints.add(new Point(124*8,84*8));
			} else if (homePosY < 800) 			//top
			{
				expandTile.add(new Point(103,37));
				attackPoints.add(new Point(432*8,180*8));
				attackPoints.add(new Point(432*8,180*8));
			} else if (homePosY > 3200) 			//bot
			{
				expandTile.add(new Point(51,113));
				attackPoints.add(new Point(200*8,420*8));
				attackPoints.add(new Point(200*8,420*8));
			}
		}
		if (map.getName().contains("Andromeda") || map.getHash().contains("1e983eb6bcfa02ef7d75bd572cb59ad3aab49285")) //Andromeda
		{
			expandBlackList.add(new Point(62,5));
			expandBlackList.add(new Point(62,119));
			// Four-corner maps split on 500 pixels in each axis. Because every test is strict, a
			// home X or Y of exactly 500 matches no branch and leaves `expandTile` to the
			// fallback.
			if (homePosY < 500 && homePosX < 500) //top-left
			{
				expandTile.add(new Point(21,21));
				attackPoints.add(new Point(104*8,120*8));
				attackPoints.add(new Point(104*8,120*8));
			} else if (homePosY > 500 && homePosX < 500) 			//bot-left
			{
				expandTile.add(new Point(21,105));
				attackPoints.add(new Point(100*8,396*8));
				attackPoints.add(new Point(100*8,396*8));
			} else if (homePosY > 500 && homePosX > 500) 			//bot-right
			{
				expandTile.add(new Point(103,105));
				attackPoints.add(new Point(412*8,396*8));
				attackPoints.add(new Point(412*8,396*8));
			} else if (homePosY < 500 && homePosX > 500) 			//top-right
			{
				expandTile.add(new Point(103,21));
				attackPoints.add(new Point(408*8,112*8));
				attackPoints.add(new Point(408*8,112*8));
			}
		}
		if (map.getName().contains("Circuit Breaker") || map.getHash().contains("450a792de0e544b51af5de578061cb8a2f020f32")) //Circuit Breaker
		{
			if (homePosY < 500 && homePosX < 500) //top-left
			{
				expandTile.add(new Point(7,34));
				attackPoints.add(new Point(72*8,136*8));
				attackPoints.add(new Point(72*8,136*8));
			} else if (homePosY > 500 && homePosX < 500) 			//bot-left
			{
				expandTile.add(new Point(7,92));
				attackPoints.add(new Point(80*8,376*8));
				attackPoints.add(new Point(80*8,376*8));
			} else if (homePosY > 500 && homePosX > 500) 			//bot-right
			{
				expandTile.add(new Point(117,92));
				attackPoints.add(new Point(424*8,376*8));
				attackPoints.add(new Point(424*8,376*8));
			} else if (homePosY < 500 && homePosX > 500) 			//top-right
			{
				expandTile.add(new Point(117,34));
				attackPoints.add(new Point(428*8,140*8));
				attackPoints.add(new Point(428*8,140*8));
			}
		}
		if (map.getName().contains("Electric Circuit") || map.getHash().contains("9505d618c63a0959f0c0bfe21c253a2ea6e58d26")) //Electric Circuit
		{
			if (homePosY < 500 && homePosX < 500) //top-left
			{
				expandTile.add(new Point(33,6));
				attackPoints.add(new Point(172*8,52*8));
				attackPoints.add(new Point(172*8,52*8));
			} else if (homePosY > 500 && homePosX < 500) 			//bot-left
			{
				expandTile.add(new Point(7,92));
				attackPoints.add(new Point(68*8,344*8));
				attackPoints.add(new Point(68*8,344*8));
			} else if (homePosY > 500 && homePosX > 500) 			//bot-right
			{
				expandTile.add(new Point(91,119));
				attackPoints.add(new Point(332*8,456*8));
				attackPoints.add(new Point(332*8,456*8));
			} else if (homePosY < 500 && homePosX > 500) 			//top-right
			{
				expandTile.add(new Point(117,34));
				attackPoints.add(new Point(436*8,168*8));
				attackPoints.add(new Point(436*8,168*8));
			}
		}
		if (map.getName().contains("Empire of the Sun") || map.getHash().contains("a220d93efdf05a439b83546a579953c63c863ca7")) //Empire of the Sun
		{
			expandBlackList.add(new Point(62,5));
			expandBlackList.add(new Point(62,121));
			if (homePosY < 500 && homePosX < 500) //top-left
			{
				expandTile.add(new Point(31,6));
				attackPoints.add(new Point(140*8,72*8));
				attackPoints.add(new Point(140*8,72*8));
			} else if (homePosY > 500 && homePosX < 500) 			//bot-left
			{
				expandTile.add(new Point(31,118));
				attackPoints.add(new Point(140*8,440*8));
				attackPoints.add(new Point(140*8,440*8));
			} else if (homePosY > 500 && homePosX > 500) 			//bot-right
			{
				expandTile.add(new Point(93,118));
				attackPoints.add(new Point(364*8,440*8));
				attackPoints.add(new Point(364*8,440*8));
			} else if (homePosY < 500 && homePosX > 500) 			//top-right
			{
				expandTile.add(new Point(93,6));
				attackPoints.add(new Point(364*8,72*8));
				attackPoints.add(new Point(364*8,72*8));
			}
		}
		// The side is chosen by bands of home X. Values in the gaps between bands, such as 1000,
		// match no branch.
		if (map.getName().contains("Icarus") || map.getHash().contains("0409ca0d7fe0c7f4083a70996a8f28f664d2fe37")) //Icarus
		{
			if (homePosX < 672) //most left
			{
				expandTile.add(new Point(7,49));
				attackPoints.add(new Point(76*8,220*8));
				attackPoints.add(new Point(76*8,220*8));
			} else if (homePosX > 1312 && homePosX < 1632) //middle
			{
				expandTile.add(new Point(78,6));
				attackPoints.add(new Point(308*8,60*8));
				attackPoints.add(new Point(308*8,60*8));
			} else if (homePosX > 2464 && homePosX < 2912) 			//2nd right
			{
				expandTile.add(new Point(46,118));
				attackPoints.add(new Point(200*8,444*8));
				attackPoints.add(new Point(200*8,444*8));
			} else if (homePosX > 3584)				//most right
			{
				expandTile.add(new Point(117,77));
				attackPoints.add(new Point(428*8,292*8));
				attackPoints.add(new Point(428*8,292*8));
			}
		}
		if (map.getName().contains("Jade") || map.getHash().contains("df21ac8f19f805e1e0d4e9aa9484969528195d9f")) //Jade
		{
			if (homePosY < 500 && homePosX < 500) //top-left
			{
				expandTile.add(new Point(35,6));
				attackPoints.add(new Point(144*8,72*8));
				attackPoints.add(new Point(144*8,72*8));
			} else if (homePosY > 500 && homePosX < 500) 			//bot-left
			{
				expandTile.add(new Point(7,86));
				attackPoints.add(new Point(80*8,352*8));
				attackPoints.add(new Point(80*8,352*8));
			} else if (homePosY > 500 && homePosX > 500) 			//bot-right
			{
				expandTile.add(new Point(89,118));
				attackPoints.add(new Point(360*8,448*8));
				attackPoints.add(new Point(360*8,448*8));
			} else if (homePosY < 500 && homePosX > 500) 			//top-right
			{
				expandTile.add(new Point(117,38));
				attackPoints.add(new Point(428*8,156*8));
				attackPoints.add(new Point(428*8,156*8));
			}
		}
		if (map.getName().contains("Fighting") || map.getHash().contains("d2f5633cc4bb0fca13cd1250729d5530c82c7451")) //Fighting
		{
			if (homePosY < 500 && homePosX < 500) //left-top
			{
				expandTile.add(new Point(14,38));
				attackPoints.add(new Point(92*8,148*8));
				attackPoints.add(new Point(92*8,148*8));
			} else if (homePosY > 500 && homePosX < 500) 			//left-bot
			{
				expandTile.add(new Point(36,112));
				attackPoints.add(new Point(140*8,424*8));
				attackPoints.add(new Point(140*8,424*8));
			} else if (homePosY > 500 && homePosX > 500) 			//right-bot
			{
				expandTile.add(new Point(110,88));
				attackPoints.add(new Point(408*8,364*8));
				attackPoints.add(new Point(408*8,364*8));
			} else if (homePosY < 500 && homePosX > 500) 			//right-top
			{
				expandTile.add(new Point(88,13));
				attackPoints.add(new Point(364*8,88*8));
				attackPoints.add(new Point(364*8,88*8));
			}
		}
		if (map.getName().contains("La Mancha") || map.getHash().contains("e47775e171fe3f67cc2946825f00a6993b5a415e")) //La Mancha
		{
			if (homePosY < 500 && homePosX < 500) //top-left
			{
				expandTile.add(new Point(8,37));
				attackPoints.add(new Point(76*8,152*8));
				attackPoints.add(new Point(76*8,152*8));
			} else if (homePosY > 500 && homePosX < 500) 			//bot-left
			{
				expandTile.add(new Point(32,117));
				attackPoints.add(new Point(144*8,436*8));
				attackPoints.add(new Point(144*8,436*8));
			} else if (homePosY > 500 && homePosX > 500) 			//bot-right
			{
				expandTile.add(new Point(116,89));
				attackPoints.add(new Point(428*8,360*8));
				attackPoints.add(new Point(428*8,360*8));
			} else if (homePosY < 500 && homePosX > 500) 			//top-right
			{
				expandTile.add(new Point(92,7));
				attackPoints.add(new Point(364*8,76*8));
				attackPoints.add(new Point(364*8,76*8));
			}
		}
		// The thresholds here are strict on both sides of 608 and 3008, so a home X equal to
		// either value matches no branch.
		if (map.getName().contains("Python") || map.getHash().contains("de2ada75fbc741cfa261ee467bf6416b10f9e301")) //Python
		{
			expandBlackList.add(new Point(116,6));
			expandBlackList.add(new Point(7,117));
			if (homePosX < 608) //most left
			{
				expandTile.add(new Point(7,57));
				attackPoints.add(new Point(84*8,260*8));
				attackPoints.add(new Point(84*8,260*8));
			} else if (homePosX > 608 && homePosX < 1632) //left, 2nd, horizontal
			{
				expandTile.add(new Point(75,118));
				attackPoints.add(new Point(268*8,436*8));
				attackPoints.add(new Point(268*8,436*8));
			} else if (homePosX > 2464 && homePosX < 3008) 			//2nd right
			{
				expandTile.add(new Point(47,6));
				attackPoints.add(new Point(220*8,64*8));
				attackPoints.add(new Point(220*8,64*8));
			} else if (homePosX > 3008)				//most right
			{
				expandTile.add(new Point(117,66));
				attackPoints.add(new Point(444*8,244*8));
				attackPoints.add(new Point(444*8,244*8));
			}
		}
		// Home X values between the bands, for example 352 through 608 or 1024 through 3040, match
		// no branch.
		if (map.getName().contains("Roadrunner") || map.getHash().contains("9a4498a896b28d115129624f1c05322f48188fe0")) //Roadrunner
		{
			if (homePosX < 352) //most left
			{
				expandTile.add(new Point(7,66));
				attackPoints.add(new Point(84*8,260*8));
				attackPoints.add(new Point(84*8,260*8));
			} else if (homePosX > 608 && homePosX < 1024) //left, 2nd, horizontal
			{
				expandTile.add(new Point(53,6));
				attackPoints.add(new Point(220*8,60*8));
				attackPoints.add(new Point(220*8,60*8));
			} else if (homePosX > 3040 && homePosX < 3360) 			//2nd right
			{
				expandTile.add(new Point(71,118));
				attackPoints.add(new Point(284*8,452*8));
				attackPoints.add(new Point(284*8,452*8));
			} else if (homePosX > 3360)				//most right
			{
				expandTile.add(new Point(117,60));
				attackPoints.add(new Point(444*8,244*8));
				attackPoints.add(new Point(444*8,244*8));
			}
		}
	
		
		// Only used by the fallback below. `dist2test` is the best distance found so far.
		double dist2test = 999999;
		double dist = -1;
		Point exp = new Point();
		// The fallback only runs when no map block added an expansion tile.
		if(expandTile.size() == 0)
		{
			// fall back to the nearest base location that is not the home base
			for (BaseLocation bl : map.getBaseLocations()) {
				// Base tiles are multiplied by 32 to compare them in pixels with the home
				// position.
				dist = Math.sqrt( (Math.pow(bl.getTx()*32 - homePosX, 2)) + (Math.pow(bl.getTy()*32 - homePosY, 2)) );
				// Bases 320 pixels or closer are skipped, which excludes the home base. For
				// example, with home at (300,300), a base at tile (10,10) lies about 28 pixels
				// away and is ignored.
				if (dist < dist2test) { if(dist > 320){dist2test = dist; exp = new Point(bl.getTx(),bl.getTy());} }
				
			}
			// If every base is within 320 pixels or the list is empty, `exp` is still (0,0) and
			// that tile is added.
			expandTile.add(exp);
		}
	
	}
	
	/**
	 * Appends one mine spot per matched map side to `VultureMicro.mineFields`, chosen by the same
	 * name-or-hash and home-position tests as `initAttackPoints`. Some spots equal the attack
	 * points there and some differ. Nothing is cleared, so calling this twice adds duplicates.
	 */
	public static void initMineFields(ELLARO bwapi) {
		// As in `initAttackPoints`, each map block is a separate `if`, and a home coordinate that
		// falls between the branch thresholds adds no mine spot for that map.
		if (map.getName().contains("Benzene") || map.getHash().contains("af618ea3ed8a8926ca7b17619eebcb9126f0d8b1")) //Benzene
		{
			if (homePosY > 1000)
			{
				VultureMicro.mineFields.add(new Point(52*8,244*8));
			} else
			{
				VultureMicro.mineFields.add(new Point(456*8,188*8));
			}
		}
		if (map.getName().contains("Destination") || map.getHash().contains("4e24f217d2fe4dbfa6799bc57f74d8dc939d425b")) //Destination
		{
			if (homePosY < 1000) //top
			{
				VultureMicro.mineFields.add(new Point(192*8,128*8));
			} else 			//bot
			{
				VultureMicro.mineFields.add(new Point(184*8,380*8));
			}
		}
		if (map.getName().contains("Heartbreak") || map.getHash().contains("6f8da3c3cc8d08d9cf882700efa049280aedca8c")) //Heartbreak
		{
			if (homePosX < 1000)
			{
				VultureMicro.mineFields.add(new Point(112*8,276*8));
			} else if (homePosX > 1000)
			{
				VultureMicro.mineFields.add(new Point(392*8,112*8));
			}
		}
		if (map.getName().contains("Neo Moon") || map.getHash().contains("c8386b87051f6773f6b2681b0e8318244aa086a6")) //Neo Moon
		{
			if (homePosX < 1000) //left
			{
				VultureMicro.mineFields.add(new Point(160*8,404*8));
			} else if (homePosY < 1000) 			//top
			{
				VultureMicro.mineFields.add(new Point(156*8,84*8));
			} else if (homePosX > 3200) 			//right
			{
				VultureMicro.mineFields.add(new Point(416*8,256*8));
			}
		}
		if (map.getName().contains("Tau Cross") || map.getHash().contains("9bfc271360fa5bab3707a29e1326b84d0ff58911")) //Tau Cross
		{
			if (homePosX < 1000) //left
			{
				VultureMicro.mineFields.add(new Point(124*8,84*8));
			} else if (homePosY < 800) 			//top
			{
				VultureMicro.mineFields.add(new Point(432*8,180*8));
			} else if (homePosY > 3200) 			//bot
			{
				VultureMicro.mineFields.add(new Point(200*8,420*8));
			}
		}
		if (map.getName().contains("Andromeda") || map.getHash().contains("1e983eb6bcfa02ef7d75bd572cb59ad3aab49285")) //Andromeda
		{
			if (homePosY < 500 && homePosX < 500) //top-left
			{
				VultureMicro.mineFields.add(new Point(104*8,120*8));
			} else if (homePosY > 500 && homePosX < 500) 			//bot-left
			{
				VultureMicro.mineFields.add(new Point(100*8,396*8));
			} else if (homePosY > 500 && homePosX > 500) 			//bot-right
			{
				VultureMicro.mineFields.add(new Point(412*8,396*8));
			} else if (homePosY < 500 && homePosX > 500) 			//top-right
			{
				VultureMicro.mineFields.add(new Point(408*8,112*8));
			}
		}
		if (map.getName().contains("Circuit Breaker") || map.getHash().contains("450a792de0e544b51af5de578061cb8a2f020f32")) //Circuit Breaker
		{
			if (homePosY < 500 && homePosX < 500) //top-left
			{
				VultureMicro.mineFields.add(new Point(72*8,136*8));
			} else if (homePosY > 500 && homePosX < 500) 			//bot-left
			{
				VultureMicro.mineFields.add(new Point(80*8,376*8));
			} else if (homePosY > 500 && homePosX > 500) 			//bot-right
			{
				VultureMicro.mineFields.add(new Point(424*8,376*8));
			} else if (homePosY < 500 && homePosX > 500) 			//top-right
			{
				VultureMicro.mineFields.add(new Point(428*8,140*8));
			}
		}
		if (map.getName().contains("Electric Circuit") || map.getHash().contains("9505d618c63a0959f0c0bfe21c253a2ea6e58d26")) //Electric Circuit
		{
			if (homePosY < 500 && homePosX < 500) //top-left
			{
				VultureMicro.mineFields.add(new Point(172*8,52*8));
			} else if (homePosY > 500 && homePosX < 500) 			//bot-left
			{
				VultureMicro.mineFields.add(new Point(68*8,344*8));
			} else if (homePosY > 500 && homePosX > 500) 			//bot-right
			{
				VultureMicro.mineFields.add(new Point(332*8,456*8));
			} else if (homePosY < 500 && homePosX > 500) 			//top-right
			{
				VultureMicro.mineFields.add(new Point(436*8,168*8));
			}
		}
		if (map.getName().contains("Empire of the Sun") || map.getHash().contains("a220d93efdf05a439b83546a579953c63c863ca7")) //Empire of the Sun
		{
			if (homePosY < 500 && homePosX < 500) //top-left
			{
				VultureMicro.mineFields.add(new Point(140*8,72*8));
			} else if (homePosY > 500 && homePosX < 500) 			//bot-left
			{
				VultureMicro.mineFields.add(new Point(140*8,440*8));
			} else if (homePosY > 500 && homePosX > 500) 			//bot-right
			{
				VultureMicro.mineFields.add(new Point(364*8,440*8));
			} else if (homePosY < 500 && homePosX > 500) 			//top-right
			{
				VultureMicro.mineFields.add(new Point(364*8,72*8));
			}
		}
		if (map.getName().contains("Icarus") || map.getHash().contains("0409ca0d7fe0c7f4083a70996a8f28f664d2fe37")) //Icarus
		{
			if (homePosX < 672) //most left
			{
				VultureMicro.mineFields.add(new Point(76*8,220*8));
			} else if (homePosX > 1312 && homePosX < 1632) //middle
			{
				VultureMicro.mineFields.add(new Point(308*8,60*8));
			} else if (homePosX > 2464 && homePosX < 2912) 			//2nd right
			{
				VultureMicro.mineFields.add(new Point(200*8,444*8));
			} else if (homePosX > 3584)				//most right
			{
				VultureMicro.mineFields.add(new Point(428*8,292*8));
			}
		}
		if (map.getName().contains("Jade") || map.getHash().contains("df21ac8f19f805e1e0d4e9aa9484969528195d9f")) //Jade
		{
			if (homePosY < 500 && homePosX < 500) //top-left
			{
				VultureMicro.mineFields.add(new Point(144*8,72*8));
			} else if (homePosY > 500 && homePosX < 500) 			//bot-left
			{
				VultureMicro.mineFields.add(new Point(80*8,352*8));
			} else if (homePosY > 500 && homePosX > 500) 			//bot-right
			{
				VultureMicro.mineFields.add(new Point(360*8,448*8));
			} else if (homePosY < 500 && homePosX > 500) 			//top-right
			{
				VultureMicro.mineFields.add(new Point(428*8,156*8));
			}
		}
		if (map.getName().contains("Fighting") || map.getHash().contains("d2f5633cc4bb0fca13cd1250729d5530c82c7451")) //Fighting
		{
			if (homePosY < 500 && homePosX < 500) //left-top
			{
				VultureMicro.mineFields.add(new Point(152*8,112*8));
			} else if (homePosY > 500 && homePosX < 500) 			//left-bot
			{
				VultureMicro.mineFields.add(new Point(152*8,404*8));
			} else if (homePosY > 500 && homePosX > 500) 			//right-bot
			{
				VultureMicro.mineFields.add(new Point(352*8,404*8));
			} else if (homePosY < 500 && homePosX > 500) 			//right-top
			{
				VultureMicro.mineFields.add(new Point(352*8,112*8));
			}
		}
		if (map.getName().contains("La Mancha") || map.getHash().contains("e47775e171fe3f67cc2946825f00a6993b5a415e")) //La Mancha
		{
			if (homePosY < 500 && homePosX < 500) //top-left
			{
				VultureMicro.mineFields.add(new Point(76*8,152*8));
			} else if (homePosY > 500 && homePosX < 500) 			//bot-left
			{
				VultureMicro.mineFields.add(new Point(144*8,436*8));
			} else if (homePosY > 500 && homePosX > 500) 			//bot-right
			{
				VultureMicro.mineFields.add(new Point(428*8,360*8));
			} else if (homePosY < 500 && homePosX > 500) 			//top-right
			{
				VultureMicro.mineFields.add(new Point(364*8,76*8));
			}
		}
		if (map.getName().contains("Python") || map.getHash().contains("de2ada75fbc741cfa261ee467bf6416b10f9e301")) //Python
		{
			if (homePosX < 608) //most left
			{
				VultureMicro.mineFields.add(new Point(84*8,260*8));
			} else if (homePosX > 608 && homePosX < 1632) //left, 2nd, horizontal
			{
				VultureMicro.mineFields.add(new Point(268*8,436*8));
			} else if (homePosX > 2464 && homePosX < 3008) 			//2nd right
			{
				VultureMicro.mineFields.add(new Point(224*8,76*8));
			} else if (homePosX > 3008)				//most right
			{
				VultureMicro.mineFields.add(new Point(420*8,256*8));
			}
		}
		if (map.getName().contains("Roadrunner") || map.getHash().contains("9a4498a896b28d115129624f1c05322f48188fe0")) //Roadrunner
		{
			if (homePosX < 352) //most left
			{
				VultureMicro.mineFields.add(new Point(84*8,260*8));
			} else if (homePosX > 608 && homePosX < 1024) //left, 2nd, horizontal
			{
				VultureMicro.mineFields.add(new Point(220*8,60*8));
			} else if (homePosX > 3040 && homePosX < 3360) 			//2nd right
			{
				VultureMicro.mineFields.add(new Point(284*8,452*8));
			} else if (homePosX > 3360)				//most right
			{
				VultureMicro.mineFields.add(new Point(444*8,244*8));
			}
		}
	
		
		
	}
	
	/**
	 * Blocks, by setting the value to 0, every building tile whose pixel position (tile times 32)
	 * lies within 160 pixels of any choke point center. For example, tile (10,10) is at (320,320),
	 * which is about 113 pixels from a choke at (400,400), so it is blocked.
	 */
	public static void preventBuildNearChoke(ELLARO bwapi)
	{
		
		// Calling `put` on a key that is already present only replaces its value. It does not
		// change the HashMap's structure, so doing it while iterating the key set does not trigger
		// a ConcurrentModificationException.
		for (Point bp : buildingTiles.keySet())
		{
			for (ChokePoint cp : map.getChokePoints())
			{
				double distance = Math.sqrt( (Math.pow(bp.x*32 - cp.getCenterX(), 2)) + (Math.pow(bp.y*32 - cp.getCenterY(), 2)) );
				// Tiles are only ever moved to 0 here, never back to 1, so a tile blocked by one
				// choke stays blocked even if other chokes are farther away.
				if (distance < 5*32)
				buildingTiles.put(bp,0);
			}
		}	
	}
}
