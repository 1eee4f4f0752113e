/*
 * Runs the bot as a BWAPI event listener. The constructor creates and starts an ELLARO instance
 * with this object as its listener, connected loads type data, and gameStarted loads the map into
 * MapManager before any frame logic runs. gameUpdate handles each frame: it sends control to a
 * matchup manager chosen by EnemyManager.race, calls act on every 30th frame for attack logging
 * and shared timers, times its own work, and draws an overlay. The static helpers read the static
 * bwapi field and shared static state in MapManager, BuildManager and UnitManagement, so they work
 * only after a RennoDor has been constructed.
 */
package ellaro;

import java.awt.Point;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import ellaro.model.BaseLocation;
import ellaro.model.ChokePoint;
import ellaro.model.Unit;
import ellaro.myClient.matchups.ProtossManager;
import ellaro.myClient.matchups.TerranManager;
import ellaro.myClient.matchups.TomasVajdaManager3;
import ellaro.myClient.matchups.ZergManager;
import ellaro.myClient.micro.GeneralMicro;
import ellaro.myClient.model.Tech;
import ellaro.myClient.model.UnitManagement;
import ellaro.myClient.util.BuildManager;
import ellaro.myClient.util.EnemyManager;
import ellaro.myClient.util.MapManager;
import ellaro.myClient.util.MovementManager;
import ellaro.myClient.util.ScoutManager;
import ellaro.myClient.util.SendJavaMail;
import ellaro.types.OrderType.OrderTypes;
import ellaro.types.TechType;
import ellaro.types.UnitType.UnitTypes;

public class RennoDor implements BWAPIEventListener {

	/**
	 * When false, gameUpdate skips all game logic and act returns at once, but the overlay drawing
	 * at the end of gameUpdate still runs each frame.
	 */
	private static boolean kiOn = true; // KI An/Aus
	/**
	 * Gates the large text and marker panel in drawDebugInfo; the unit rings above that block draw
	 * regardless.
	 */
	private static boolean debugOn = true; // Debug InfoAn/Aus
	private static boolean doneOnce = false;
	/**
	 * Set once an exception escapes the frame logic and never cleared in this code, so the overlay
	 * keeps showing true for the rest of the game.
	 */
	private static boolean thrownException = false;
	/**
	 * Latched true by act once a completed bunker drops below 150 hit points; nothing here resets
	 * it.
	 */
	private static boolean bunkerdown = false;

	private static ArrayList<Integer> errorList = new ArrayList<Integer>();

	public static long maxTime = 0;
	/**
	 * Starts at -1; on every 1000th frame it becomes the wall-clock milliseconds since the
	 * previous such frame and is shown on screen as lf.
	 */
	private static long timeCounter = -1;

	private static int frameTime = 0;
	private static long notZeroTime = 0;
	/**
	 * End time of the previous gameUpdate, used to measure the gap before the next update starts.
	 */
	private static long endTime = 0;
	private static long betweenTime = 0;

	private static long lastTimeCounter = 0;

	/**
	 * Counts updates whose logic took over 22 ms; the second counter counts 1000-frame spans over
	 * 22000 ms, which is more than 22 ms per frame on average.
	 */
	int timesOverThreshold = 0;
	int timesOver1000Threshold = 0;

	private static int gravityX = 0;
	private static int gravityY = 0;

	/**
	 * Text log shared with other code: act appends attack reports, and gameUpdate replaces the
	 * whole text with a stack trace when it catches an exception. act checks for the word
	 * attacked, so it writes one report only, but a replacing trace removes that report and lets
	 * act write another.
	 */
	public static String exc = "";

	/**
	 * Set by the constructor and read by every static helper below, so none of them may be called
	 * before a RennoDor exists.
	 */
	private static ELLARO bwapi;

	/**
	 * Constructing the listener is enough to start everything, because the constructor hands this
	 * object to ELLARO and starts it.
	 */
	public static void main(String[] args) {
		new RennoDor();
	}

	public RennoDor() {
		bwapi = new ELLARO(this);
		bwapi.start();
	}

	@Override
	public void connected() {
		// Type data is loaded on connection, before gameStarted loads the map data.
		bwapi.loadTypeData();
	}

	@Override
	public void gameStarted() {
		System.out.println("Game Started");
		bwapi.enableUserInput();
		if (kiOn)
			bwapi.setGameSpeed(0);
		bwapi.loadMapData(true);
		// MapManager keeps the map in two fields, and initBuildingTiles runs only after both are
		// set.
		MapManager.map = bwapi.getMap();
		MapManager.originalMap = bwapi.getMap();
		MapManager.initBuildingTiles(bwapi);

	}

	/**
	 * Called by gameUpdate only on frames that pass its latency filter and are multiples of 30. It
	 * logs the first damaged bunker or depot, runs the matchup routine for the enemy race, then
	 * steps shared timers. Countdowns drop by one per call and stop at zero, while supplyTimer
	 * counts calls upward.
	 */
	public void act() {

		if (!kiOn) {
			return;
		}

		// Record the first attack on a bunker or supply depot together with the enemy unit types seen
		if (!exc.contains("attacked")) {
			// Bunkers count as attacked below 350 hit points and depots below 500, once
			// construction is finished. The first matching unit writes the report, and the enemy
			// type names are appended only if the log text does not already contain them. The
			// break then ends the scan, so one call writes at most one report.
			for (Unit u : bwapi.getMyUnits()) {
				if (u.getTypeID() == UnitTypes.Terran_Bunker.ordinal()
						&& !u.isBeingConstructed() && u.getHitPoints() < 350) {
					exc += "Bunker attacked at: " + (bwapi.getFrameCount())
							+ "\n";
					for (Unit e : bwapi.getEnemyUnits()) {
						if (!exc.contains(UnitTypes.values()[e.getTypeID()]
								.toString())) {
							exc += UnitTypes.values()[e.getTypeID()].toString()
									+ "\n";
						}
					}
					break;
				}
				if (u.getTypeID() == UnitTypes.Terran_Supply_Depot.ordinal()
						&& !u.isBeingConstructed() && u.getHitPoints() < 500) {
					exc += "Depot attacked at: " + (bwapi.getFrameCount())
							+ "\n";
					for (Unit e : bwapi.getEnemyUnits()) {
						if (!exc.contains(UnitTypes.values()[e.getTypeID()]
								.toString())) {
							exc += UnitTypes.values()[e.getTypeID()].toString()
									+ "\n";
						}
					}
					break;
				}
			}
		}
		MapManager.killBuildingTiles(bwapi);
		// Here we actually play the Game (with a great choice of subroutines)...
		switch (EnemyManager.race) {
		// Race 0 goes to the Zerg routine and race 1 to the Terran routine. For race 2 the first
		// enemy's name decides: one substring selects a separate manager's Terran routine, the
		// other selects ProtossManager, and a name matching neither also uses ProtossManager. A
		// name containing both substrings runs both routines. Any other race value falls back to
		// ProtossManager.
		case 0:
			ZergManager.playAgainstZergAct(bwapi);
			break;
		case 1:
			TerranManager.playAgainstTerranAct(bwapi);
			break;
		case 2:
			if (bwapi.getEnemies().get(0).getName().contains("Karel Dusek")) {
				TomasVajdaManager3.playAgainstTerranAct(bwapi);
			}
			if (bwapi.getEnemies().get(0).getName().contains("Laptop")) {
				ProtossManager.playAgainstProtossAct(bwapi);
			}
			if (!bwapi.getEnemies().get(0).getName().contains("Karel Dusek")
					&& !bwapi.getEnemies().get(0).getName().contains("Laptop")) {
				ProtossManager.playAgainstProtossAct(bwapi);
			}
			break;
		default:
			ProtossManager.playAgainstProtossAct(bwapi);
			break;
		}

		if (GeneralMicro.waitForNextScan > 0) {
			GeneralMicro.waitForNextScan--;
		}
		if (GeneralMicro.spidermineDelay > 0) {
			GeneralMicro.spidermineDelay--;
		}
		if (UnitManagement.gasStop > 0)
			UnitManagement.gasStop--;

		// A negative supplyTimer stays frozen. Once it is 0 or more it counts act calls, and it is
		// reset to 0 whenever weAreBuilding reports a depot. For depots that check only sees an
		// incomplete depot unit, not an SCV ordered to build one.
		if (UnitManagement.supplyTimer >= 0)
			UnitManagement.supplyTimer++;

		if (weAreBuilding(UnitTypes.Terran_Supply_Depot.ordinal())) {
			UnitManagement.supplyTimer = 0;
		}

		if (Tech.timeToMines > 0) {
			Tech.timeToMines--;
		}

		// Stricter than the logging check above: the bunker must be completed and below 150 hit
		// points. Once set, bunkerdown stays true.
		for (Unit u : bwapi.getMyUnits()) {
			if (u.getTypeID() == UnitTypes.Terran_Bunker.ordinal()
					&& u.isCompleted() && u.getHitPoints() < 150
					&& !bunkerdown) {
				bunkerdown = true;
			}
		}

	}

	/**
	 * Each frame runs the bot logic, then timing, then the overlay. The logic runs only on frames
	 * that are a multiple of the remaining latency frames, or on every frame when that value is 0.
	 * The return exits the whole method, not just the try block, so on a skipped frame the timing
	 * and drawing are skipped too. For example, with 2 latency frames, frame 31 does nothing.
	 */
	@Override
	public void gameUpdate() {
		long startTime = System.currentTimeMillis();

		try {
			if (kiOn) {
				// Only act on frames that line up with the remaining latency
				if (bwapi.getRemainingLatencyFrames() != 0
						&& bwapi.getFrameCount()
								% bwapi.getRemainingLatencyFrames() != 0) {
					return;
				}

				// This is called once when the game has just started
				if (bwapi.getFrameCount() == 0) {
					// Frame 0 always passes the latency filter because 0 % n is 0, so the race is
					// set before the first dispatch below.
					EnemyManager.race = bwapi.getEnemies().get(0).getRaceID();
				}

				// Frame 5 passes the latency filter only when the remaining latency is 0, 1 or 5;
				// otherwise preventBuildNearChoke is not called from here.
				if (bwapi.getFrameCount() == 5) {
					MapManager.preventBuildNearChoke(bwapi);
				}

				switch (EnemyManager.race) {
				case 0:
					ZergManager.playAgainstZergGameUpdate(bwapi);
					break;
				case 1:
					TerranManager.playAgainstTerranGameUpdate(bwapi);
					break;
				case 2:
					if (bwapi.getEnemies().get(0).getName()
							.contains("Karel Dusek")) {
						TomasVajdaManager3
								.playAgainstTerranGameUpdate(bwapi);
					}
					if (bwapi.getEnemies().get(0).getName()
							.contains("Laptop")) {
						ProtossManager.playAgainstProtossGameUpdate(bwapi);
					}
					if (!bwapi.getEnemies().get(0).getName()
							.contains("Karel Dusek")
							&& !bwapi.getEnemies().get(0).getName()
									.contains("Laptop")) {
						ProtossManager.playAgainstProtossGameUpdate(bwapi);
					}
					break;
				default:
					ProtossManager.playAgainstProtossGameUpdate(bwapi);
					break;
				}

				// Actual MicroManagement on every 30th Game Update
				// (Basically every 30th frame).
				if (bwapi.getFrameCount() % (30) == 0)
					act();
			}
		} catch (Exception e) {
			// Catching here keeps a failing frame from escaping the callback; the full stack trace
			// replaces exc and sets the flag shown on screen.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			exc = sw.toString();
			thrownException = true;

		}

		// On frames 1, 31, 61 and so on, betweenTime records the time from the end of the previous
		// update to the start of this one.
		if ((bwapi.getFrameCount() - 1) % 30 == 0) {
			betweenTime = startTime - endTime;
		}

		endTime = System.currentTimeMillis();
		// Measures only the logic above; the drawing below is not included.
		long diffTime = endTime - startTime;

		// lastTimeCounter starts at 0, so the first 1000-frame mark stores the full
		// currentTimeMillis value and exceeds the 22000 ms threshold.
		if (bwapi.getFrameCount() % 1000 == 0) {
			if (timeCounter == -1) {
				timeCounter = System.currentTimeMillis();
			}

			timeCounter = System.currentTimeMillis() - lastTimeCounter;

			if (timeCounter > 22000) {
				timesOver1000Threshold++;
			}

			lastTimeCounter = System.currentTimeMillis();
		}

		// Keeps the most recent non-zero duration; updates that measure 0 ms leave it unchanged.
		if (diffTime > 0) {
			notZeroTime = diffTime;
		}

		if (diffTime > 22) {
			timesOverThreshold++;
		}

		// Overlay text lines are 12 pixels apart. The expandTile.get(0) call below needs a
		// non-empty list, and this drawing is outside the try block, so an exception here is not
		// caught.
		bwapi.drawText(new Point(5, 0), "t: " + bwapi.getFrameCount(), true);
		bwapi.drawText(new Point(5, 12), "te: " + thrownException, true);
		bwapi.drawText(new Point(5, 24), "lf: " + timeCounter, true);
		bwapi.drawText(new Point(5, 36), "DefPoint: "
				+ MapManager.defenseSpot2x + " " + MapManager.defenseSpot2y, true);
		bwapi.drawText(new Point(5, 48), "DefPoint: "
				+ MapManager.expandTile.get(0).getX() + " " + MapManager.expandTile.get(0).getY(), true);
		bwapi.drawText(new Point(5, 60), "Expand size: " + MapManager.expandTile.size(), true);

		for (Point p : MapManager.attackPoints) {
			bwapi.drawCircle(p.x, p.y, 12, 111, true, false);
		}

		// Labels stimmed units with their stim timer and rings the tank leader and the leader in
		// different colors.
		for (Unit u : bwapi.getMyUnits()) {
			if (u.isStimmed()) {
				bwapi.drawText(u.getX(), u.getY(), "" + u.getStimTimer(),
						false);
			}
			if (u.getID() == MovementManager.tankLeaderId) {
				bwapi.drawCircle(u.getX(), u.getY(), 12, 117, true, false);
			}
			if (u.getID() == MovementManager.leaderId) {
				bwapi.drawCircle(u.getX(), u.getY(), 12, 135, true, false);
			}
		}

	}

	@Override
	public void gameEnded() {

	}

	@Override
	public void matchEnded(boolean winner) {
		// Both branches set the mail subject from the first enemy's name and start a SendJavaMail;
		// only the word won or lost differs.
		if (!winner) {
			SendJavaMail.mailSubject = "WOPR-1 lost vs "
					+ bwapi.getEnemies().get(0).getName();

			SendJavaMail svm = new SendJavaMail();
			svm.start();
		} else {
			SendJavaMail.mailSubject = "WOPR-1 won vs "
					+ bwapi.getEnemies().get(0).getName();

			SendJavaMail svm = new SendJavaMail();
			svm.start();
		}

	}

	@Override
	public void nukeDetect(int x, int y) {
		// Reports the nuke position both in game chat and on stdout.
		bwapi.sendText("Nuke at " + x + " " + y);
		System.out.println("Nuke at " + x + " " + y);
	}

	@Override
	public void nukeDetect() {
		bwapi.sendText("Yeah");
		System.out.println("Yeah");
	}

	/**
	 * Returns the ID of the closest own unit of the given type that is free. The unit must be
	 * completed, not constructing, not on gas, not in the repair list, and not the scout or the
	 * repairing SCV. An SCV must also be mining and not carrying minerals. Distance is Euclidean
	 * in pixels, and the method returns -1 when no unit qualifies.
	 */
	public static int getNearestUnit(int unitTypeID, int x, int y) {
		int nearestID = -1;
		double nearestDist = 9999999;

		for (Unit unit : bwapi.getMyUnits()) {
			if (unit.getTypeID() == unitTypeID
					&& unit.isCompleted()
					&& !unit.isConstructing()
					&& !unit.isGatheringGas() &&
					!UnitManagement.repairList.contains(unit.getID())
					&& unit.getID() != UnitManagement.scoutingScvID &&
					unit.getID() != GeneralMicro.repairingSCV &&
					(unitTypeID != UnitTypes.Terran_SCV.ordinal() || (unit
							.isGatheringMinerals() && !unit.isCarryingMinerals()))) {
				double dist = Math.sqrt(Math.pow((unit.getX() - x), 2)
						+ Math.pow((unit.getY() - y), 2));
				// The first qualifying unit is taken at once through nearestID == -1. Later units
				// replace it only when strictly closer, so a tie keeps the earlier unit.
				if (nearestID == -1
						|| (dist < nearestDist
								&& !unit.isGatheringGas() && unit.getID() != UnitManagement.scoutingScvID)) {
					nearestID = unit.getID();
					nearestDist = dist;
				}
			}
		}
		return nearestID;
	}

	/**
	 * Uses the same nearest search with a looser filter: the repair list, the repairing SCV and
	 * mining state are ignored. The scout SCV can still be returned if it is the first match,
	 * because only replacements check scoutingScvID.
	 */
	public static int getNearestWorkerForElectricCircuit(int unitTypeID, int x,
			int y) {
		int nearestID = -1;
		double nearestDist = 9999999;

		for (Unit unit : bwapi.getMyUnits()) {
			if (unit.getTypeID() == unitTypeID && unit.isCompleted()
					&& !unit.isConstructing() && !unit.isGatheringGas()) {
				double dist = Math.sqrt(Math.pow((unit.getX() - x), 2)
						+ Math.pow((unit.getY() - y), 2));
				if (nearestID == -1
						|| (dist < nearestDist
								&& !unit.isGatheringGas() && unit.getID() != UnitManagement.scoutingScvID)) {
					nearestID = unit.getID();
					nearestDist = dist;
				}
			}
		}
		return nearestID;
	}

	/**
	 * Takes pixel coordinates and returns a tile. It tries four stages in order: a refinery geyser
	 * near an expansion, a growing square search around the point, slots beside existing depots
	 * (depots only), and finally the precomputed MapManager.buildingPoints. It returns (-1, -1)
	 * when all four fail.
	 */
	public static Point getBuildTile(int builderID, int buildingTypeID, int x,
			int y) {
		Point ret = new Point(-1, -1);
		int maxDist = 3;
		int stopDist = 40;
		// Converts pixels to tiles, 32 pixels per tile; for example, x = 100 gives tile 3.
		int tileX = x / 32;
		int tileY = y / 32;

		boolean nearChokePoint = false;
		boolean nearExpansion = false;
		int maxDist2chokePoint = 8;

		// Refineries go onto a geyser close to one of our command centers
		boolean isRefinery = bwapi.getUnitType(buildingTypeID).isRefinery();

		// For refineries, each neutral unit is checked against each expansion command center in
		// UnitManagement.expandList. The first one within 320 pixels (10 tiles) where canBuildHere
		// accepts a refinery is returned.
		if (isRefinery) {
			for (Unit n : bwapi.getNeutralUnits()) {

				for (int ccId : UnitManagement.expandList) {

					double distance = Math.sqrt(Math.pow(bwapi.getUnit(ccId).getX()
							- n.getX(), 2)
							+ Math.pow(bwapi.getUnit(ccId).getY() - n.getY(), 2));

					if (distance < 320) {
						if (bwapi.canBuildHere(
								builderID, n.getTileX(),
								n.getTileY(),
								UnitTypes.Terran_Refinery.ordinal(),
								true)) {
							return new Point(n.getTileX(), n.getTileY());
						}
					}
				}
			}
		}

		boolean fail = false;
		// Each range tests offsets from -range to range-1 on both axes, so range 1 tests offsets
		// -1 and 0. The square therefore grows one tile further to the top-left than to the
		// bottom-right, and inner tiles are tested again on every larger range.
		for (int range = 1; range < stopDist; range++) {
			for (int addx = -range; addx < range; addx++) {
				for (int addy = -range; addy < range; addy++) {

					Point testTile = new Point(tileX + addx, tileY + addy);
					fail = false;

					if (bwapi.canBuildHere(builderID, tileX + addx, tileY
							+ addy, buildingTypeID, true)) {

						// A candidate tile must appear in buildingTiles with a non-zero value;
						// tiles missing from the table or marked 0 are skipped.
						if (!MapManager.buildingTiles.keySet().contains(
								testTile)
								|| MapManager.buildingTiles.get(testTile) == 0) {
							continue;
						}

						// Depots, armories and academies check the 3x2 area from the candidate
						// corner. Any covered tile marked 0 rejects it, while tiles missing from
						// the table do not.
						if (buildingTypeID == UnitTypes.Terran_Supply_Depot
								.ordinal()
								|| buildingTypeID == UnitTypes.Terran_Armory
										.ordinal()
								|| buildingTypeID == UnitTypes.Terran_Academy
										.ordinal()) {
							for (int i = 0; i < 3; i++) {
								for (int j = 0; j < 2; j++) {
									Point test = new Point(testTile.x + i,
											testTile.y + j);
									if (MapManager.buildingTiles.keySet()
											.contains(test)
											&& MapManager.buildingTiles
													.get(test) == 0) {
										fail = true;
									}
								}
							}

							if (!fail) {
								return testTile;
							}
						}

						// Factories, starports and science facilities check a 6x3 area, two
						// columns wider than the barracks check below.
						if (buildingTypeID == UnitTypes.Terran_Factory
								.ordinal()
								|| buildingTypeID == UnitTypes.Terran_Starport
										.ordinal()
								|| buildingTypeID == UnitTypes.Terran_Science_Facility
										.ordinal()) {
							for (int i = 0; i < 6; i++) {
								for (int j = 0; j < 3; j++) {
									Point test = new Point(testTile.x + i,
											testTile.y + j);
									if (MapManager.buildingTiles.keySet()
											.contains(test)
											&& MapManager.buildingTiles
													.get(test) == 0) {
										fail = true;
									}
								}
							}

							if (!fail) {
								return testTile;
							}
						}

						// Barracks and engineering bays check a 4x3 area. Any other type that
						// passes canBuildHere is never returned from this loop.
						if (buildingTypeID == UnitTypes.Terran_Barracks
								.ordinal()
								|| buildingTypeID == UnitTypes.Terran_Engineering_Bay
										.ordinal()) {
							for (int i = 0; i < 4; i++) {
								for (int j = 0; j < 3; j++) {
									Point test = new Point(testTile.x + i,
											testTile.y + j);
									if (MapManager.buildingTiles.keySet()
											.contains(test)
											&& MapManager.buildingTiles
													.get(test) == 0) {
										fail = true;
									}
								}
							}

							if (!fail) {
								return testTile;
							}
						}
					}
				}
			}
		}

		// For each existing depot, three neighbor slots are tried: 3 tiles right, 3 right and 2
		// down, and 2 down. A slot is recorded in noSupplyBuildTile and returned if the depot's
		// own tile is not in that set, no choke is close, and the slot is not in buildingSpots.
		// nearChokePoint is never reset, so once any depot is near a choke, every later slot and
		// the buildingPoints stage below are rejected.
		if (buildingTypeID == UnitTypes.Terran_Supply_Depot.ordinal()) {
			for (Unit supply : bwapi.getMyUnits()) {
				if (supply.getTypeID() == UnitTypes.Terran_Supply_Depot
						.ordinal()) {
					if (bwapi.canBuildHere(builderID, supply.getTileX() + 3,
							supply.getTileY(), buildingTypeID, true)) {
						Point test = new Point(supply.getTileX(),
								supply.getTileY());

						// Measures from the depot's top-left tile, converted to pixels, to each
						// choke center; 8 tiles is 256 pixels.
						for (ChokePoint cp : MapManager.map.getChokePoints()) {
							double distance2test = (Math.sqrt(Math.pow(
									((test.x * 32) - cp.getCenterX()), 2)
									+ Math.pow(
											((test.y * 32) - cp.getCenterY()),
											2)));

							if (distance2test < maxDist2chokePoint * 32) {
								nearChokePoint = true;
							}

						}

						if (!BuildManager.noSupplyBuildTile.contains(test)
								&& !nearChokePoint
								&& !BuildManager.buildingSpots.keySet()
										.contains(
												new Point(supply.getTileX() + 3,
														supply.getTileY()))) {
							ret.x = supply.getTileX() + 3;
							ret.y = supply.getTileY();
							BuildManager.noSupplyBuildTile.add(ret);
							return ret;
						}
					}
					if (bwapi.canBuildHere(builderID, supply.getTileX() + 3,
							supply.getTileY() + 2, buildingTypeID, true)) {
						Point test = new Point(supply.getTileX(),
								supply.getTileY());
						for (ChokePoint cp : MapManager.map.getChokePoints()) {
							double distance2test = (Math.sqrt(Math.pow(
									((test.x * 32) - cp.getCenterX()), 2)
									+ Math.pow(
											((test.y * 32) - cp.getCenterY()),
											2)));

							if (distance2test < maxDist2chokePoint * 32) {
								nearChokePoint = true;
							}

						}

						if (!BuildManager.noSupplyBuildTile.contains(test)
								&& !nearChokePoint
								&& !BuildManager.buildingSpots
										.keySet()
										.contains(
												new Point(supply.getTileX() + 3,
														supply.getTileY() + 2))) {
							ret.x = supply.getTileX() + 3;
							ret.y = supply.getTileY() + 2;
							BuildManager.noSupplyBuildTile.add(ret);
							return ret;
						}
					}

					if (bwapi.canBuildHere(builderID, supply.getTileX(),
							supply.getTileY() + 2, buildingTypeID, true)) {
						Point test = new Point(supply.getTileX(),
								supply.getTileY());
						for (ChokePoint cp : MapManager.map.getChokePoints()) {
							double distance2test = (Math.sqrt(Math.pow(
									((test.x * 32) - cp.getCenterX()), 2)
									+ Math.pow(
											((test.y * 32) - cp.getCenterY()),
											2)));

							if (distance2test < maxDist2chokePoint * 32) {
								nearChokePoint = true;
							}

						}

						if (!BuildManager.noSupplyBuildTile.contains(test)
								&& !nearChokePoint
								&& !BuildManager.buildingSpots
										.keySet()
										.contains(
												new Point(supply.getTileX(),
														supply.getTileY() + 2))) {
							ret.x = supply.getTileX();
							ret.y = supply.getTileY() + 2;
							BuildManager.noSupplyBuildTile.add(ret);
							return ret;
						}
					}
				}
			}

			// When no depot slot was found and more than 900 minerals are banked, a depot is
			// planned through planDefenseBuilding. The method still goes on to the buildingPoints
			// stage.
			if (bwapi.getSelf().getMinerals() > 900) {
				BuildManager.planDefenseBuilding(bwapi,
						UnitTypes.Terran_Supply_Depot.ordinal(), 100);
			}

		}

		// Last resort: the precomputed points are tried in list order, and the first one that
		// passes every check is returned.
		for (int ind = 0; ind < MapManager.buildingPoints.size(); ind++) {
			Point test = MapManager.buildingPoints.get(ind);
			
			boolean supplyBlacklisted = false;

			// Tile (45, 7) is excluded for depots only.
			if (test.x == 45 && test.y == 7
					&& buildingTypeID == UnitTypes.Terran_Supply_Depot
							.ordinal()) {
				supplyBlacklisted = true;
			}

			// Points with a negative coordinate are skipped.
			if (test.x >= 0 && test.y >= 0) {
				if (bwapi.canBuildHere(builderID, test.x, test.y,
						buildingTypeID, true)) {
					// Check if there is room for an addon
					boolean addonPossible = true;

					// The addon area is the 2x2 block at columns +4 and +5 and rows +1 and +2 from
					// the corner. It blocks a point only for the factory, starport and science
					// facility, which set addonNeeded.
					if (!MapManager.map.isBuildable(test.x + 4,
							test.y + 1)
							|| !MapManager.map.isBuildable(test.x + 4,
									test.y + 2)
							|| !MapManager.map.isBuildable(test.x + 5,
									test.y + 1)
							|| !MapManager.map.isBuildable(test.x + 5,
									test.y + 2)) {
						addonPossible = false;
					}

					boolean addonNeeded = false;

					if (buildingTypeID == UnitTypes.Terran_Factory.ordinal()
							|| buildingTypeID == UnitTypes.Terran_Starport
									.ordinal()
							|| buildingTypeID == UnitTypes.Terran_Science_Facility
									.ordinal()) {
						addonNeeded = true;
					}

					for (BaseLocation bl : MapManager.map.getBaseLocations()) {
						double distance2test = (Math.sqrt(Math.pow(
								((test.x * 32) - bl.getX()), 2)
								+ Math.pow(((test.y * 32) - bl.getY()), 2)));
						for (Unit b : bwapi.getMyUnits()) {
							if (b.getTileX() == bl.getTx()
									&& b.getTileY() == bl.getTy()) {
								distance2test = 999999;
							}
						}
					}

					// The point must also be absent from BuildManager.buildingSpots and must pass
					// the choke and depot-blacklist flags.
					if ((addonPossible == true || !addonNeeded)
							&& !BuildManager.buildingSpots.keySet().contains(
									test)
							&& !nearChokePoint
							&& !nearExpansion
							&& !supplyBlacklisted) {
						return test;
					}
				}
			}

		}
		return ret;
	}

	/**
	 * Converts the pixel point to tiles, then scans squares of radius 1 to 39 column by column. It
	 * returns the first tile where canBuildHere passes with its last argument false; radius 1
	 * tests the 3x3 block including the center. It prints a message and returns (-1, -1) when
	 * nothing fits.
	 */
	public static Point getDefenseBuildTile(int builderID, int buildingTypeID,
			int x, int y) {
		Point ret = new Point(-1, -1);
		int stopDist = 40;
		int tileX = x / 32;
		int tileY = y / 32;

		for (int maxDist = 1; maxDist < stopDist && (ret.x == -1); maxDist++) {
			for (int i = tileX - maxDist; i <= tileX + maxDist; i++) {
				for (int j = tileY - maxDist; j <= tileY
						+ maxDist; j++) {
					if (bwapi.canBuildHere(builderID, i, j,
							buildingTypeID, false)) {
						ret.x = i;
						ret.y = j;
						return ret;
					}
				}
			}

		}

		if (ret.x == -1) {
			bwapi.printText("Unable to find suitable build position for "
					+ bwapi.getUnitType(buildingTypeID).getName());
		}

		return ret;
	}

	/**
	 * True if any own unit of the type is still incomplete, or if any unit has that type as its
	 * build type. Depots are the exception: only an existing incomplete depot counts.
	 */
	public static boolean weAreBuilding(int buildingTypeID) {
		for (Unit unit : bwapi.getMyUnits()) {
			if (unit.getTypeID() == buildingTypeID && !unit.isCompleted()) {
				return true;
			}
			if (unit.getBuildTypeID() == buildingTypeID
					&& buildingTypeID != UnitTypes.Terran_Supply_Depot
							.ordinal()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true only when strictly more than howMany incomplete units of the type exist. With
	 * howMany 1, two unfinished units give true and one gives false.
	 */
	public static boolean weAreBuildingHowMany(int buildingTypeID, int howMany) {
		int unfinishedCount = 0;
		for (Unit unit : bwapi.getMyUnits()) {
			if (unit.getTypeID() == buildingTypeID && !unit.isCompleted()) {
				unfinishedCount++;
			}
		}

		if (unfinishedCount <= howMany) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Draws weapon cooldown dots for combat units, energy and cloak rings for wraiths, and markers
	 * on enemy observers. When debugOn is set, it also draws a text panel of shared state and
	 * markers for workers, build points, spots, chokes and attack points.
	 */
	public void drawDebugInfo() {
		for (Unit u : bwapi.getMyUnits()) {
			if (u.getTypeID() == UnitTypes.Terran_Vulture.ordinal()
					|| u.getTypeID() == UnitTypes.Terran_Battlecruiser.ordinal()
					|| u.getTypeID() == UnitTypes.Terran_Goliath.ordinal()
					|| u.getTypeID() == UnitTypes.Terran_Siege_Tank_Siege_Mode
							.ordinal()) {
				if (u.getGroundWeaponCooldown() == 0) {
					bwapi.drawCircle(u.getX(), u.getY(), 2, 117, false,
							false);
				} else {
					bwapi.drawCircle(u.getX(), u.getY(), 2, 111, false,
							false);
				}
			}
			if (u.getTypeID() == UnitTypes.Terran_Wraith.ordinal()) {
				if (u.getEnergy() > 45) {
					bwapi.drawCircle(u.getX(), u.getY(), 4, 117, true, false);
				} else {
					bwapi.drawCircle(u.getX(), u.getY(), 4, 111, true, false);
				}
				if (u.isCloaked()) {
					bwapi.drawCircle(u.getX(), u.getY(), 2, 117, true, false);
				} else {
					bwapi.drawCircle(u.getX(), u.getY(), 2, 111, true, false);
				}
			}
		}

		for (Unit e : bwapi.getEnemyUnits()) {
			if (e.getTypeID() == UnitTypes.Protoss_Observer.ordinal()) {
				bwapi.drawCircle(e.getX(), e.getY(), 5, 74, true, false);
			}
		}

		if (debugOn) {
			bwapi.drawText(new Point(5, 0), "Units behind Leader: "
					+ MovementManager.leaderSupply + " / "
					+ (0.7 * (bwapi.getSelf().getSupplyUsed() / 2 - UnitManagement.workerCount)), true);
			bwapi.drawText(new Point(5, 12), "WorkerOnGas: "
					+ UnitManagement.workerOnGas, true);
			bwapi.drawText(new Point(5, 24), "MineralSaveB: "
					+ BuildManager.mineralsToSave, true);
			bwapi.drawText(new Point(5, 36), "GasSaveB: "
					+ BuildManager.gasToSave, true);
			bwapi.drawText(new Point(5, 48), "FSD: "
					+ BuildManager.forceSupplyDepot, true);
			bwapi.drawText(new Point(5, 60), "FB: "
					+ ScoutManager.foundBase, true);
			bwapi.drawText(new Point(5, 168), "Race: " + EnemyManager.race,
					true);
			bwapi.drawText(new Point(5, 180), "Bcc: "
					+ UnitManagement.battleCruiserCount, true);
			bwapi.drawText(new Point(5, 72), "MineralSaveU: "
					+ BuildManager.minsForUnit, true);
			bwapi.drawText(new Point(5, 84), "GasSaveU: "
					+ BuildManager.gasForUnit, true);
			bwapi.drawText(
					new Point(5, 192),
					"Mines: "
							+ Tech.techList
									.contains(TechType.TechTypes.Spider_Mines
											.ordinal()), true);
			bwapi.drawText(new Point(5, 204), "DefPoint: "
					+ MapManager.defenseSpot2x + " " + MapManager.defenseSpot2y, true);
			// Counts mineral gatherers within 224 pixels (7 tiles) of the home position.
			int workerAtfirstCC = 0;
			for (Unit u : bwapi.getMyUnits()) {
				if (u.isGatheringMinerals()) {
					double distanceToCC = (Math.sqrt(Math.pow(
							u.getX() - MapManager.homePosX, 2)
							+ Math.pow(u.getY() - MapManager.homePosY, 2)));

					if (distanceToCC <= 224) {
						workerAtfirstCC++;
					}
				}
			}

			bwapi.drawText(
					new Point(5, 120),
					"Worker@firstbase: " + workerAtfirstCC, true);

			bwapi.drawText(new Point(5, 96), "Time: " + bwapi.getFrameCount(),
					true);
			bwapi.drawText(new Point(5, 108), "TTM: " + Tech.timeToMines, true);
			bwapi.drawText(new Point(5, 132), "OrdSave: "
					+ BuildManager.unitSaveOrdinal, true);
			bwapi.drawText(new Point(5, 144), "BuildPlaner: "
					+ BuildManager.buildPlaner.keySet(), true);
			bwapi.drawText(new Point(5, 156), "DSP: "
					+ UnitManagement.scvReplacement, true);

			for (Unit u : bwapi.getAllUnits()) {
				if (u.isGatheringMinerals()) {
					bwapi.drawCircle(u.getX(), u.getY(), 12, 165, false,
							false);
				} else if (u.isGatheringGas()) {
					bwapi.drawCircle(u.getX(), u.getY(), 12, 117, false,
							false);
				} else if (MovementManager.tankLeaderId != -1) {
					if (u.getID() == MovementManager.tankLeaderId) {
						bwapi.drawCircle(u.getX(), u.getY(), 12, 111,
								false, false);
					}
				}

				if (u.isStimmed()) {
					bwapi.drawText(u.getX(), u.getY(), "" + u.getStimTimer(),
							false);
				}

				if (u.isConstructing()) {
					bwapi.drawCircle(u.getX(), u.getY(), 12, 135, true,
							false);

				}

				if (u.getID() == BuildManager.exploreExpand) {
					bwapi.drawCircle(u.getX(), u.getY(), 12, 117, true,
							false);

				}

				if (u.getID() == MovementManager.leaderId) {
					bwapi.drawCircle(u.getX(), u.getY(), 12, 135, false,
							false);
				}

				if (UnitManagement.repairList.contains(u.getID())) {
					bwapi.drawCircle(u.getX(), u.getY(), 12, 179, true,
							false);
				}

				if (UnitManagement.scvReplacement == u.getID()) {
					bwapi.drawCircle(u.getX(), u.getY(), 12, 128, true,
							false);
				}

				// ownUnits maps a unit ID to a list. Element 5 is drawn as text, and element 0 is
				// compared with the CastLockdown order ordinal.
				if (UnitManagement.ownUnits.keySet().contains(u.getID())
						&& u.getHitPoints() < 500) {
					bwapi.drawText(
							u.getX(),
							u.getY(),
							""
									+ UnitManagement.ownUnits.get(u.getID()).get(
											5), false);
					if (UnitManagement.ownUnits.get(u.getID()).get(0) == OrderTypes.CastLockdown
							.ordinal()) {
						bwapi.drawCircle(u.getX(), u.getY(), 2, 117, true,
								false);
					}
				}
			}

			// Each tank spot is circled with radius 576.
			for (int i = 0; i < UnitManagement.tankSpots.size(); i++) {
				bwapi.drawCircle(UnitManagement.tankSpots.get(i).x,
						UnitManagement.tankSpots.get(i).y, 576, 111, false,
						false);
			}

			for (Point bp : MapManager.buildingPoints) {

				bwapi.drawCircle(bp.x * 32 + 16, bp.y * 32 + 16, 12, 117,
						false, false);

				// Uses the last SCV in the unit list, or 0 when there is none. Each build point is
				// tested for science facility placement and circled in a second color when that
				// fails.
				int worker = 0;

				for (Unit u : bwapi.getMyUnits()) {
					if (u.getTypeID() == UnitTypes.Terran_SCV.ordinal()) {
						worker = u.getID();
					}
				}

				boolean canBuild = bwapi.canBuildHere(worker, bp.x, bp.y,
						UnitTypes.Terran_Science_Facility.ordinal(), true);
				if (!canBuild) {
					bwapi.drawCircle(bp.x * 32 + 16, bp.y * 32 + 16, 12,
							179, false, false);
				}
			}

			if (MapManager.defenseSpot1x > 0) {
				bwapi.drawCircle(MapManager.defenseSpot1x,
						MapManager.defenseSpot1y, 24, 111, false,
						false);
			}

			for (Point bp : BuildManager.buildingSpots.keySet()) {

				bwapi.drawCircle(bp.x * 32 + 16, bp.y * 32 + 16, 12, 111,
						false, false);

			}

			for (ChokePoint cp : MapManager.map.getChokePoints()) {

				// Each choke center is circled with radius 224.
				bwapi.drawCircle(cp.getCenterX(),
						cp.getCenterY(), 224, 111,
						false, false);

			}

			for (int i = 0; i < MapManager.attackPoints.size(); i++) {
				bwapi.drawCircle(MapManager.attackPoints.get(i).x,
						MapManager.attackPoints.get(i).y, 20, 111, false,
						false);
			}

		}
	}

	/**
	 * The remaining callbacks are required by BWAPIEventListener and do nothing here.
	 */
	@Override
	public void unitDiscover(int unitID) {

	}

	@Override
	public void unitComplete(int unitID) {

	}

	@Override
	public void keyPressed(int keyCode) {

	}

	@Override
	public void playerDropped(int playerID) {

	}

	@Override
	public void playerLeft(int id) {

	}

	@Override
	public void receiveText(String text) {

	}

	@Override
	public void sendText(String text) {

	}

	@Override
	public void unitCreate(int unitID) {

	}

	@Override
	public void unitDestroy(int unitID) {

	}

	@Override
	public void unitEvade(int unitID) {

	}

	@Override
	public void unitHide(int unitID) {

	}

	@Override
	public void unitMorph(int unitID) {

	}

	@Override
	public void unitRenegade(int unitID) {

	}

	@Override
	public void unitShow(int unitID) {

	}

	@Override
	public void saveGame(String gameName) {

	}

}
