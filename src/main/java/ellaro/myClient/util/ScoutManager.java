package ellaro.myClient.util;

import java.awt.Point;
import java.util.ArrayList;

import ellaro.ELLARO;
import ellaro.model.BaseLocation;
import ellaro.model.Unit;
import ellaro.myClient.matchups.TomasVajdaManager3;
import ellaro.myClient.model.UnitManagement;
import ellaro.types.UnitType;

/**
 * The Class ScoutManager.
 * 
 * control the scouting scv
 */
public class ScoutManager {

	/** The is scouting. */
	public static boolean isScouting = false;

	/** The found base. */
	public static boolean foundBase = false;

	/** The scout index. */
	public static int scoutIndex = 0;

	/** The vajda list. */
	public static ArrayList<Point> vajdaList = new ArrayList<Point>();

	/** The def2activate (activate to leave scout to circle the main). */
	private static boolean def2activate = false;

	/** The distance last act. */
	private static double distanceLastAct = 999999;

	/** The fake x. */
	private int fakeX = -1;

	/** The fake y. */
	private static int fakeY = -1;

	/** The starting locs also enemy base. */
	public static ArrayList<Point> startingLocs = new ArrayList<Point>();

	/**
	 * Circle scv.
	 *
	 * calculate a good spot for the scv to go :)
	 * 
	 * @param bwapi
	 *            the bwapi
	 * @param radius
	 *            the radius
	 * @return the point
	 */
	private static Point circleSCV(ELLARO bwapi, int radius) {
		// Positions are in pixels, 32 per tile, and radius is in tiles. A step of 4 tiles is 128
		// pixels.
		int stepWidth = 4;

		int x = bwapi.getUnit(UnitManagement.scoutingScvID).getX();
		int y = bwapi.getUnit(UnitManagement.scoutingScvID).getY();

		// round the enemy base
		// based on enemy base, where is scv_x,y ?
		// each frame, one step around

		int ccX = MapManager.enemyBase.x;
		int ccY = MapManager.enemyBase.y;

		// The sign of dx picks the half of the circle the scv is on: the right half steps newY by
		// +128 and the left half by -128.
		int dx = x - ccX;
		int dy = y - ccY;

		int newY;

		// find new Y
		if (dx >= 0) {
			newY = dy + (stepWidth * 32);
		} else {
			newY = dy - (stepWidth * 32);
		}

		// find new X
		int newX = (int) Math.sqrt(Math.abs(Math.pow((32 * radius), 2)
				- Math.pow(newY, 2)));
		// With radius 10 (320 px) and dx = dy = 0, newY = 128 and newX = sqrt(102400 - 16384) =
		// 293. The target is then 293 px right of and 128 px below the base. Where r² - newY² is
		// under 64, newX becomes a fixed 128 px sideways step.
		if ((Math.pow((32 * radius), 2) - Math.pow(newY, 2)) < 64 && dy > 0) {
			newX = -stepWidth * 32;
		}

		if ((Math.pow((32 * radius), 2) - Math.pow(newY, 2)) < 64 && dy < 0) {
			newX = stepWidth * 32;
		}

		int targetX = 0;
		if (dx >= 0) {
			targetX = newX + ccX;
		}

		else {
			targetX = -newX + ccX;
		}

		int targetY = newY + ccY;
		// These checks run after the ones above, and the last one that matches sets targetX.
		if (newY >= 32 * radius || dx < 0) {
			targetX = ccX - newX;
		}

		if (newY <= -32 * radius || dx >= 0) {
			targetX = ccX + newX;
		}

		// Only the first off-map case applies. It returns a point 128 px along that map edge from
		// the scv, not the clamped target.
		if (targetX < 0) {
			targetX = 0;
			return new Point(targetX, y - stepWidth * 32);
		} else if (targetY < 0) {
			targetY = 0;
			return new Point(x + stepWidth * 32, 0);
		} else if (targetX > (MapManager.map.getWidth() * 32)) {
			targetX = MapManager.map.getWidth() * 32;
			return new Point(targetX, y + stepWidth * 32);
		} else if (targetY > (MapManager.map.getHeight() * 32)) {
			targetY = MapManager.map.getHeight() * 32;
			return new Point(x - stepWidth * 32, targetY);
		}

		return new Point(targetX, targetY);
	}

	/**
	 * Send scv to scout.
	 *
	 * send scv on a scouting mission
	 * 
	 * @param bwapi
	 *            the bwapi
	 */
	public static void sendScvToScout(ELLARO bwapi) {

		// startingLocs and expandTile must be non-empty, and scoutIndex must stay a valid index
		// into startingLocs.
		if (bwapi.getUnit(UnitManagement.scoutingScvID) != null) {
			// distance to given spot
			Unit unit = bwapi.getUnit(UnitManagement.scoutingScvID);
			double distance = Math.sqrt(Math.pow(
					unit.getX() - startingLocs.get(scoutIndex).x, 2)
					+ Math.pow(unit.getY() - startingLocs.get(scoutIndex).y, 2));

			// distance to my base
			double distance2home = Math.sqrt(Math.pow(unit.getX()
					- MapManager.homePosX, 2)
					+ Math.pow(unit.getY() - MapManager.homePosY, 2));
			// A negative defenseSpot1x means unset. The first position over 288 px (9 tiles) from
			// home is kept, in pixels.
			if (distance2home > 288 && MapManager.defenseSpot1x < 0) {
				MapManager.defenseSpot1x = unit.getX();
				MapManager.defenseSpot1y = unit.getY();
			}

			// distance to first expand
			double distance2exp = Math.sqrt(Math.pow(
					unit.getX() - MapManager.expandTile.get(0).getX() * 32, 2)
					+ Math.pow(
							unit.getY() - MapManager.expandTile.get(0).getY()
									* 32, 2));

			// The flag is set within 160 px (5 tiles) of the first expansion, and nothing here
			// resets it.
			if (distance2exp < (32 * 5)) {
				// defense if scv gets to area to check mineral
				def2activate = true;
				System.out.println("defcon 2 activated!");
			}

			if (def2activate) {
				// Spot 2 is stored in tiles, unlike spot 1 in pixels. It is taken at the first
				// position over 8 tiles from the expansion.
				if (MapManager.defenseSpot2x < 0 && distance2exp > (32 * 8)) { // add
																				// defense
																				// pos
					MapManager.defenseSpot2x = unit.getTileX();
					MapManager.defenseSpot2y = unit.getTileY();
				}
			}

			// if in distance, check if no nexus build available
			boolean noBase = true;
			// An enemy command center, nexus or hatchery anywhere counts, not only one at the
			// current target.
			for (Unit e : bwapi.getEnemyUnits()) {

				if (e.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal()
						|| e.getTypeID() == UnitType.UnitTypes.Protoss_Nexus.ordinal()
						|| e.getTypeID() == UnitType.UnitTypes.Zerg_Hatchery.ordinal()) {
					noBase = false;

				}
			}

			// if Scv gets into distance and no base built, then it has finished
			// its task
			if (distance <= (7 * 32) && noBase) {
				// The index advances within 224 px (7 tiles) of the target and stops at the last
				// entry.
				if (scoutIndex < startingLocs.size() - 1) {
					scoutIndex++;
				}
			}
			boolean checkIfBuilding = false;

			// check if has found enemy base
			if (bwapi.getEnemyUnits().size() > 0) {
				for (Unit e : bwapi.getEnemyUnits()) {
					if (bwapi.getUnit(e.getID()) != null) {
						double distance2 = Math.sqrt(Math.pow(unit.getX()
								- e.getX(), 2)
								+ Math.pow(unit.getY() - e.getY(), 2));
						double distance2scoutspot = 999999;
						if (startingLocs.get(scoutIndex) != null) {

							distance2scoutspot = Math.sqrt(Math.pow(unit.getX()
									- startingLocs.get(scoutIndex).x, 2)
									+ Math.pow(
											unit.getY()
													- startingLocs
															.get(scoutIndex).y,
											2));
						}
						// The base counts as found only for an enemy unit with over 222 hit
						// points, within 320 px of the scv and 576 px of the current target.
						if ((e.getHitPoints() > 222) && (distance2 < (10 * 32))
								&& (distance2scoutspot < (24 * 24))) {
							// if construction site is also seen
							checkIfBuilding = true;
						}
					}
				}
				if (checkIfBuilding) {
					foundBase = true;
					if (MapManager.enemyBase == null || MapManager.enemyBase.x == 0) {
						// This is the same Point object held in startingLocs, so later changes to
						// enemyBase also change that entry and the attack points.
						MapManager.enemyBase = startingLocs.get(scoutIndex);
						System.out.println("added attack point");
						// Adding it three times makes it fill three entries of attackPoints.
						MapManager.attackPoints.add(MapManager.enemyBase);
						MapManager.attackPoints.add(MapManager.enemyBase);
						MapManager.attackPoints.add(MapManager.enemyBase);
						MapManager.expandBlackList.add(startingLocs.get(scoutIndex));
						checkForVajdaBuild(bwapi);
					}
				}
			}

			if (!foundBase) {
				boolean redirect = false;

				// This applies only to the map with this hash.
				if (MapManager.map.getHash().contains(
						"9505d618c63a0959f0c0bfe21c253a2ea6e58d26")) {
					System.out.println("electric fix");
					for (BaseLocation bl : MapManager.map.getBaseLocations()) {
						Point buildTile = new Point(bl.getTx(), bl.getTy());
						// This checks the 4x3 tile block starting at each start location's build
						// tile.
						if (bl.isStartLocation()
								&& (bwapi.isExplored(buildTile.x,
										buildTile.y)
										|| bwapi.isExplored(buildTile.x + 1,
												buildTile.y)
										|| bwapi.isExplored(buildTile.x + 2,
												buildTile.y)
										|| bwapi.isExplored(buildTile.x + 3,
												buildTile.y)
										|| bwapi.isExplored(buildTile.x,
												buildTile.y + 1)
										|| bwapi.isExplored(buildTile.x + 1,
												buildTile.y + 1)
										|| bwapi.isExplored(buildTile.x + 2,
												buildTile.y + 1)
										|| bwapi.isExplored(buildTile.x + 3,
												buildTile.y + 1)
										|| bwapi.isExplored(buildTile.x,
												buildTile.y + 2)
										|| bwapi.isExplored(buildTile.x + 1,
												buildTile.y + 2)
										|| bwapi.isExplored(buildTile.x + 2,
												buildTile.y + 2) || bwapi
										.isExplored(buildTile.x + 3,
												buildTile.y + 2))) {

							double distance2test = 999999;
							if (scoutIndex == 0) {
								distance2test = Math.sqrt(Math.pow(unit.getX()
										- MapManager.homePosX, 2)
										+ Math.pow(unit.getY()
												- MapManager.homePosY, 2));
							} else {
								distance2test = Math.sqrt(Math.pow(unit.getX()
										- startingLocs.get(scoutIndex - 1).x, 2)
										+ Math.pow(unit.getY()
												- startingLocs
														.get(scoutIndex - 1).y,
												2));
							}
							// Redirect when the scv is within 960 px (30 tiles) of home, or of the
							// previous target once scoutIndex is above 0.
							if (distance2test < 30 * 32) {
								redirect = true;
							}
						}
					}

				}

				if (!redirect) {
					// The expansion is visited first. Past 96 px, or once the flag is set, the scv
					// heads to the current start location.
					if (distance2exp > 96 && !def2activate) {
						bwapi.rightClick(UnitManagement.scoutingScvID,
								(int) MapManager.expandTile.get(0).getX() * 32,
								(int) MapManager.expandTile.get(0).getY() * 32);
					} else {
						bwapi.rightClick(UnitManagement.scoutingScvID,
								startingLocs.get(scoutIndex).x,
								startingLocs.get(scoutIndex).y);
					}
				} else {
					// Map size is in tiles, and halving before multiplying by 32 gives the center
					// in pixels.
					bwapi.rightClick(UnitManagement.scoutingScvID, MapManager.map.getWidth() / 2 * 32, MapManager.map.getHeight() / 2 * 32);
				}
			}

			// if found base, clearing the circle
			if (foundBase) {

				// An x of 0 means the base position is not set yet.
				if (MapManager.enemyBase.x == 0) {
					MapManager.enemyBase.x = startingLocs.get(scoutIndex).x;
					MapManager.enemyBase.y = startingLocs.get(scoutIndex).y;
					System.out.println("Enemy Base detected at: "
							+ MapManager.enemyBase.x + " "
							+ MapManager.enemyBase.y);
				}

				// The scv orbits the enemy base at 10 tiles (320 px), one step per call.
				Point target = circleSCV(bwapi, 10);
				bwapi.move(UnitManagement.scoutingScvID, target.x, target.y);

			}

		}
		// if lost, add to list of scouted points
		if ((bwapi.getUnit(UnitManagement.scoutingScvID) == null)
				&& (UnitManagement.scoutingScvID > 0)
				&& (MapManager.attackPoints.size() < 8)) {
			// A positive id with no unit means the scv is gone. While attackPoints has under 8
			// entries, each call adds the target three more times, so it can reach 9.
			MapManager.enemyBase = startingLocs.get(scoutIndex);
			MapManager.attackPoints.add(MapManager.enemyBase);

			MapManager.attackPoints.add(MapManager.enemyBase);
			MapManager.attackPoints.add(MapManager.enemyBase);

		}
	}

	/**
	 * Inits the starting locs.
	 *
	 * fill the starting location list
	 * 
	 * @param bwapi
	 *            the bwapi
	 */
	public static void initStartingLocs(ELLARO bwapi) {

		// The home start location is skipped, compared in pixels, so homePosX/Y must be set first.
		// Each call appends, so a second call duplicates entries.
		for (int i = 0; i < MapManager.map.getBaseLocations().size(); i++) {

			if (MapManager.map.getBaseLocations().get(i).isStartLocation()
					&& (MapManager.map.getBaseLocations().get(i).getX() != MapManager.homePosX || MapManager.map
							.getBaseLocations().get(i).getY() != MapManager.homePosY)) {

				startingLocs
						.add(new Point(MapManager.map.getBaseLocations().get(i)
								.getX(), MapManager.map.getBaseLocations()
								.get(i).getY()));
			}
		}
	}

	/**
	 * Check for vajda build.
	 *
	 * try to estimate the enemy build(based on unseen enemy building at my base)
	 * 
	 * @param bwapi
	 *            the bwapi
	 */
	public static void checkForVajdaBuild(ELLARO bwapi) {

		// if unknown enemy building in my base and no base near it
		boolean help = true;
		// The flag is set when an enemy building point lies within 448 px (14 tiles) of a
		// non-start base location. help is never reset, so after one match later points cannot
		// clear the flag. Before a match, each point clears it while the frame count is under
		// 25000. With no points the flag is untouched.
		for (Point p : UnitManagement.enemyBuildingPoints) {
			for (BaseLocation bl : MapManager.map.getBaseLocations()) {
				double distance2test = Math.sqrt(Math.pow(bl.getX() - p.x, 2)
						+ Math.pow(bl.getY() - p.y, 2));
				if (distance2test < (14 * 32) && (!bl.isStartLocation())) {
					TomasVajdaManager3.vajdaCarrierBuild = true;
					help = false;
				}

			}
			if (help && bwapi.getFrameCount() < 25000) {
				TomasVajdaManager3.vajdaCarrierBuild = false;
			}
		}
	}

}
