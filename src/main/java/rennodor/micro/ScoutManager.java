/*
 * Runs a worker scout and, once a non-worker scout is handed in, that second scout as well.
 * gameStarted finds the home base from the nexus tile and queues every start location. unitShow
 * fixes the enemy region and base when an enemy depot is seen. Each gameUpdate then moves
 * whichever scout is active and refreshes the worker's region every 30 frames. The worker visits
 * unexplored start locations until the enemy region is known, then hunts enemy workers there or
 * flees along a potential field built from weighted threats. Scouting begins only after
 * startScouting; unitDestroy clears a dead scout and records the frame, which drives
 * isNeedNewScout.
 */
package rennodor.micro;

import java.awt.Point;
import java.util.ArrayList;

import rennodor.AbstractManager;
import ellaro.ELLARO;
import rennodor.macro.Dispatcher;
import rennodor.macro.InformationManager;
import rennodor.macro.WorkerStatus;
import ellaro.model.BaseLocation;
import ellaro.model.Map;
import ellaro.model.Player;
import ellaro.model.Region;
import ellaro.model.Unit;
import ellaro.types.UnitCommandType;
import ellaro.types.UnitType;
import ellaro.types.WeaponType;
import rennodor.util.GroundThreat;
import rennodor.util.Position;
import rennodor.util.UnitUtils;
import rennodor.util.map.MapGrid;

public class ScoutManager extends AbstractManager {
	private boolean started; // if the scout management has started yet
	private ELLARO game;
	private Map map;
	private Player player;
	private Player enemyPlayer;
	private Dispatcher dispatcher;

	/**
	 * The active worker scout; null before startScouting and again after it dies.
	 */
	private WorkerStatus workerScout;
	/**
	 * Start locations in map order. moveScouts drops the front entry once its tile is explored, so
	 * the list only shrinks.
	 */
	private ArrayList<BaseLocation> baseScoutOrder;

	private Region homeRegion;
	private Region enemyRegion;
	private Region scoutRegion;
	private BaseLocation homeBase;
	private BaseLocation enemyBase;

	/**
	 * Latch for the worker scout. It is set only when the scout is hit inside the enemy region,
	 * and cleared 120 frames after the last such hit.
	 */
	private boolean scoutUnderAttack;
	private int scoutLastAttacked;
	/**
	 * Set only by the worker scout's death. After that, gameUpdate moves a worker scout only while
	 * its unit still exists.
	 */
	private boolean firstScoutDied;
	/**
	 * Frame of the last scout loss. It stays 0 until a scout dies, so isNeedNewScout measures its
	 * delay from frame 0 until then.
	 */
	private int timeScoutDied;
	/**
	 * Recomputed at the start of every gameUpdate from isNeedNewScout.
	 */
	public boolean needNewScout;

	private Unit nonWorkerScout;

	private Point obsTarget;
	/**
	 * Counted in tiles and multiplied by 32 pixels: 2 gives 64 px, and the 10 used while fleeing
	 * gives 320 px.
	 */
	private int obsTargetExploreRange;

	private int counter = 0;
	private int attackedTimer = 0;

	private ArrayList<GroundThreat> groundThreats;
	private ArrayList<GroundThreat> airThreats;

	/**
	 * Replacement delay, in units of 24 frames: 150 gives 3600 frames. startScouting lowers it to
	 * 90 and setNonWorkerScout to 30.
	 */
	private int nextScoutTimeMult = 150;

	public ScoutManager(ELLARO game, Dispatcher dispatcher) {
		this.game = game;
		this.dispatcher = dispatcher;
		this.started = false;
		scoutUnderAttack = false;
		baseScoutOrder = new ArrayList<BaseLocation>();
		groundThreats = new ArrayList<GroundThreat>();
		airThreats = new ArrayList<GroundThreat>();

	}

	@Override
	public void gameStarted() {
		Region homeRegion = null;
		// The home base is later matched by this nexus's tile position.
		Unit nexus = game.getUnit(UnitUtils.getNearestUnit(UnitType.UnitTypes.Protoss_Nexus.ordinal(), 0, 0));
		scoutUnderAttack = false;
		firstScoutDied = false;
		needNewScout = false;
		scoutLastAttacked = 0;
		obsTarget = null;
		obsTargetExploreRange = 2;
		map = game.getMap();
		player = game.getSelf();
		enemyPlayer = dispatcher.getEnemyPlayer();
		System.out.println("nexus tx = " + nexus.getTileX() + " " + "nexus ty = " + nexus.getTileY());
		// A base location must share the nexus's tile. Otherwise homeBase stays null and the
		// region loop below throws a NullPointerException.
		for (BaseLocation bb : map.getBaseLocations()) {
			if (bb.getTx() == nexus.getTileX() && bb.getTy() == nexus.getTileY()) {
				homeBase = bb;
				break;
			}
			System.out.println("bb tx = " + bb.getTx() + " " + "bb ty = " + bb.getTy());
		}
		for (Region region : map.getRegions()) {
			if (homeBase.getRegionID() == region.getID()) {
				homeRegion = region;
			}
		}
		// Our own start location is included too. moveScouts discards any entry whose tile is
		// already explored.
		for (BaseLocation bb : map.getBaseLocations()) {
			if (bb.isStartLocation()) {
				baseScoutOrder.add(bb);
			}
		}
	}

	@Override
	public void gameUpdate() {
		needNewScout = isNeedNewScout();
		// Before any scout has died, this moves the first worker scout as long as the game still
		// returns its unit.
		if (started && (workerScout != null) && (game.getUnit(workerScout.getID()) != null) && !firstScoutDied) {
			this.moveScouts();
		}
		if (firstScoutDied && workerScout != null && workerScout.getUnit() != null && workerScout.getUnit().isExists()) {
			this.moveScouts();
		}
		if (firstScoutDied && nonWorkerScout != null) {
			this.moveObs();
		}
		if (enemyRegion != null) {
			UnitUtils.drawRegion(enemyRegion, 111);
		}
		if (scoutRegion != null) {
			UnitUtils.drawRegion(scoutRegion, 117);
		}
		// counter is reset only while a worker scout exists; without one it keeps growing, and the
		// modulo still fires every 30 calls. Region checks in moveScouts can therefore lag by up
		// to 29 frames.
		if ((counter % 30) == 0) {
			if (workerScout != null) {
				scoutRegion = UnitUtils.getPointRegion(new Point(workerScout.getUnit().getX(), workerScout.getUnit().getY()));
				counter = 0;
			}
		}
		counter++;
	}

	@Override
	public void unitShow(int unitID) {
		Unit unit = game.getUnit(unitID);
		if (unit.getPlayerID() == this.enemyPlayer.getID()) {
			if (unit.getTypeID() == UnitType.UnitTypes.Protoss_Nexus.ordinal()
					|| unit.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal()
					|| unit.getTypeID() == UnitType.UnitTypes.Zerg_Hatchery.ordinal()) {
				// Set once; a depot whose region has no base location, or whose region's first base
				// location is not a start location, clears it, so a later sighting can try again.
				if (this.enemyRegion == null) {
					enemyRegion = UnitUtils.getPointRegion(new Point(unit.getX(), unit.getY()));
					// only the first base location in that region decides whether it is the enemy start
					for (BaseLocation base : map.getBaseLocations()) {
						if (base.getRegionID() == enemyRegion.getID()) {
							if (base.isStartLocation()) {
								enemyBase = base;
							} else {
								enemyRegion = null;
							}
							break;
						}
					}
					if (enemyBase == null) enemyRegion = null;
				}
			}

		}
	}

	@Override
	public void unitDestroy(int unitID) {
		if (workerScout != null && unitID == workerScout.getID()) {
			// Only the worker scout's death sets firstScoutDied. A non-worker death just clears
			// that scout and restarts the replacement delay.
			firstScoutDied = true;
			timeScoutDied = game.getFrameCount();
			workerScout = null;
		}
		if (nonWorkerScout != null && unitID == nonWorkerScout.getID()) {
			timeScoutDied = game.getFrameCount();
			nonWorkerScout = null;
		}
	}

	public void moveObs() {
		Position airScoutPosition;
		// A new target is chosen when there is none yet or when the scout gets within the explore
		// range. Example: at range 2, anything closer than 64 px counts as reached.
		if (obsTarget == null) {
			obsTarget = InformationManager.getInstance().getLeastExploredBase();
		}
		if (UnitUtils.getPointDist(obsTarget, new Point(nonWorkerScout.getX(), nonWorkerScout.getY())) < (obsTargetExploreRange * 32)) {
			obsTarget = InformationManager.getInstance().getLeastExploredBase();
		}
		this.fillAirThreat(new Position(nonWorkerScout));
		// With no air-armed enemy within 1000 px, the scout heads straight for the target.
		// Otherwise it steps away from the threats and widens the reached radius to 320 px.
		if (airThreats.size() == 0) {
			obsTargetExploreRange = 2;
			smartMove(nonWorkerScout, new Position(obsTarget.getX(), obsTarget.getY()));
		} else {
			airScoutPosition = getAirFleePosition(airThreats, new Position(obsTarget.getX(), obsTarget.getY()));
			obsTargetExploreRange = 10;
			smartMove(nonWorkerScout, airScoutPosition);
		}

	}
	public void moveScouts() {
		Position fleePosition;
		// Both regions come from UnitUtils.getPointRegion and are compared by reference.
		if (UnitUtils.isUnderAttack(workerScout.getUnit()) && scoutRegion == enemyRegion) {
			scoutUnderAttack = true;
			System.out.println("scout under attack");
			scoutLastAttacked = game.getFrameCount();
		}
		// The latch clears only when the scout is not being hit, no enemy worker is within 300,
		// and more than 120 frames have passed. Example: last hit at frame 1000 means the earliest
		// clear is frame 1121.
		if (!UnitUtils.isUnderAttack(workerScout.getUnit()) && !this.enemyWorkerInRadius()) {
			if (game.getFrameCount() - scoutLastAttacked > 120) { // the scout stops running home
																	// 120 frames after last
																	// seeing a threat
				if (scoutUnderAttack) {
					System.out.println("scout no longer under attack");
				}
				scoutUnderAttack = false;
			}
		}

		if (enemyRegion != null) {
			if (scoutRegion == enemyRegion) {
				// This rebuilds groundThreats from enemies within 1000 px of the scout before
				// choosing to attack or flee.
				this.fillGroundThreat(new Position(workerScout.getUnit().getX(), workerScout.getUnit().getY()));
				Unit closestWorker = this.getClosesEnemyWorker(workerScout.getUnit());
				if (!scoutUnderAttack) {
					// The scout harasses the worker chosen by getClosesEnemyWorker. With no worker
					// visible, it walks to the enemy base.
					if (closestWorker != null) {

						smartAttack(workerScout.getUnit(), closestWorker);
					} else {
						smartMove(workerScout.getUnit(), new Position(enemyBase.getX(), enemyBase.getY()));
					}
				} else { // if our scout is under attack
					// Requires the enemy region to have at least one choke point, since get(0) is
					// read.
					fleePosition = this.getFleePosition(groundThreats, new Position(enemyRegion.getChokePoints().get(0).getCenterX(),
							enemyRegion.getChokePoints().get(0).getCenterY()));
					this.smartMove(workerScout.getUnit(), fleePosition);
				}
			} else {
				// Outside the enemy region, a latched scout retreats to the home base; otherwise
				// it walks to the enemy region's centre.
				if (scoutUnderAttack) {
					this.smartMove(workerScout.getUnit(), new Position(homeBase.getX(), homeBase.getY()));
				} else {
					smartMove(workerScout.getUnit(), new Position(enemyRegion.getCenterX(), enemyRegion.getCenterY()));
				}
			}
		} else { // if enemy region is null
			// Each call either drops an explored front entry or moves toward it. Once the list is
			// empty and no enemy region is known, no order is given.
			if (!baseScoutOrder.isEmpty()) {
				if (game.isExplored(baseScoutOrder.get(0).getTx(), baseScoutOrder.get(0).getTy())) {
					game.drawText(5, 250, "baseLoc : " + baseScoutOrder.get(0).getTx() + ", " + baseScoutOrder.get(0).getTy(), true);
					baseScoutOrder.remove(0);
				} else {
					smartMove(workerScout.getUnit(), new Position(baseScoutOrder.get(0).getX(), baseScoutOrder.get(0).getY()));
				}
			}

		}
	}

	public void moveScouts2() {

	}

	/**
	 * Keeps only enemies within 1000 px that have a ground weapon, comparing squared distances
	 * against 1,000,000. Each weight is damage divided by cooldown; a bunker uses the Gauss Rifle
	 * with a base weight of 4. Example: 20 damage and a cooldown of 30 give a weight of about
	 * 0.67.
	 */
	public void fillGroundThreat(Position position) {
		groundThreats.clear();
		int range = 1000;
		int rangeSq = range * range;
		Position delta;
		WeaponType groundWeapon;
		GroundThreat threat;

		ArrayList<Unit> enemyUnits = game.getEnemyUnits();
		for (Unit enemy : enemyUnits) { // this for loop fills the threat
											// vector
			delta = position.substract(new Position(enemy.getX(), enemy.getY()));
			if ((delta.x * delta.x + delta.y * delta.y) > rangeSq) {
				continue;
			}

			threat = new GroundThreat(enemy, 1.0);
			groundWeapon = game.getWeaponType(game.getUnitType(enemy.getTypeID()).getGroundWeaponID());
			if (enemy.getTypeID() == UnitType.UnitTypes.Terran_Bunker.ordinal()) {
				groundWeapon = game.getWeaponType(WeaponType.WeaponTypes.Gauss_Rifle.ordinal());
				threat.weight = 4.0;
			}

			if (groundWeapon.getID() != WeaponType.WeaponTypes.None.ordinal()) {
				threat.weight *= groundWeapon.getDamageAmount() / (double) groundWeapon.getDamageCooldown();
				groundThreats.add(threat);
			}
		}
	}

	/**
	 * Same filter as fillGroundThreat but using the air weapon. Units with no air weapon are
	 * skipped, except bunkers.
	 */
	public void fillAirThreat(Position position) {
		airThreats.clear();
		int range = 1000;
		int rangeSq = range * range;
		Position delta;
		WeaponType airWeapon;
		GroundThreat threat;

		ArrayList<Unit> enemyUnits = game.getEnemyUnits();
		for (Unit enemy : enemyUnits) { // this for loop fills the threat
											// vector
			delta = position.substract(new Position(enemy.getX(), enemy.getY()));
			if ((delta.x * delta.x + delta.y * delta.y) > rangeSq) {
				continue;
			}

			threat = new GroundThreat(enemy, 1.0);
			airWeapon = game.getWeaponType(game.getUnitType(enemy.getTypeID()).getAirWeaponID());
			if (enemy.getTypeID() == UnitType.UnitTypes.Terran_Bunker.ordinal()) {
				airWeapon = game.getWeaponType(WeaponType.WeaponTypes.Gauss_Rifle.ordinal());
				threat.weight = 4.0;
			}

			if (airWeapon.getID() != WeaponType.WeaponTypes.None.ordinal()) {
				threat.weight *= airWeapon.getDamageAmount() / (double) airWeapon.getDamageCooldown();
				airThreats.add(threat);
			}
		}
	}
	/**
	 * Blends twice the normalized flee direction with the target direction and tests a point 64 px
	 * from the scout. The first candidate inside the map bounds (map size times 32) is accepted.
	 * When no threat pushes the scout, the target direction stands in for the flee vector. The
	 * home base is the fallback.
	 */
	public Position getAirFleePosition(ArrayList<GroundThreat> threats, Position target) {
		Position fleeVector = getFleeVector(threats, nonWorkerScout);
		Position targetVector = new Position(0.0, 0.0);
		Position fleePositionTest;
		Position testFleeVector;
		Position fleePosition;
		int r = 0;
		int sign = 1;
		int iterations = 0;

		if (target != null) {
			targetVector.x = target.x - nonWorkerScout.getX();
			targetVector.y = target.y - nonWorkerScout.getY();
			targetVector.normalize();
		}
		fleePosition = new Position(homeBase.getX(), homeBase.getY());
		if (fleeVector.x == 0 && fleeVector.y == 0) {
			fleeVector.x = targetVector.x;
			fleeVector.y = targetVector.y;

		}

		while (r <= 360) {
			fleeVector.rotate(r);
			fleeVector.normalize();
			testFleeVector = fleeVector.multiply(2.0).add(targetVector);
			testFleeVector.normalize();
			fleePositionTest = new Position(nonWorkerScout.getX() + (testFleeVector.x) * 64, nonWorkerScout.getY() + (testFleeVector.y) * 64);
			if (fleePositionTest.x < map.getWidth() * 32 && fleePositionTest.x > 0 && fleePositionTest.y < map.getHeight() * 32
					&& fleePositionTest.y > 0) {
				fleePosition = fleePositionTest;
				break;
			}
			r += sign * (r + 10);
			sign *= (-1);
			if (iterations > 36) {
				break;
			}
			iterations++;

		}

		game.drawLine(nonWorkerScout.getX(), nonWorkerScout.getY(), (int) fleePosition.x, (int) fleePosition.y, 179, false);

		return fleePosition;
	}
	/**
	 * Tests points 64 px out along the flee direction, turning 10 degrees after each miss, for at
	 * most 37 directions from 0 to 360. A point is accepted if its walk cell is walkable and its
	 * tile holds no units in MapGrid. Each candidate is drawn, and the home base is the fallback.
	 */
	public Position getFleePosition(ArrayList<GroundThreat> threats, Position target) {
		Position fleeVector = getFleeVector(threats, workerScout.getUnit());
		Position targetVector = new Position(0.0, 0.0);
		Position fleePositionTest;
		Position fleePosition;
		Position testFleeVector;
		int r = 0;
		int sign = 1;
		int iterations = 0;
		if (target != null) {
			targetVector.x = target.x - workerScout.getUnit().getX();
			targetVector.y = target.y - workerScout.getUnit().getY();
			targetVector.normalize();
		}
		fleePosition = new Position(homeBase.getX(), homeBase.getY());
		while (r <= 360) {
			fleeVector.rotate(r == 0 ? 0 : 10); // the vector keeps the last turn, so 10 more
			fleeVector.normalize();
			// This is the same object as fleeVector, so the turns accumulate.
			testFleeVector = fleeVector;
			testFleeVector.normalize();
			fleePositionTest = new Position(workerScout.getUnit().getX() + (testFleeVector.x) * 64, workerScout.getUnit().getY()
					+ (testFleeVector.y) * 64);

			game.drawLine(workerScout.getUnit().getX(), workerScout.getUnit().getY(), (int) fleePositionTest.x, (int) fleePositionTest.y, 165,
					false);
			// walkability is checked on the 8-pixel grid, units on the 32-pixel tile grid
			if (map.isWalkable((int) fleePositionTest.x / 8, (int) fleePositionTest.y / 8)
					&& !MapGrid.getInstance().cellHasUnits((int) fleePositionTest.y / 32, (int) fleePositionTest.x / 32)) {
				fleePosition = fleePositionTest;
				break;

			}
			r += 10;
			if (iterations > 36) {
				break;
			}
			iterations++;

		}

		game.drawLine(workerScout.getUnit().getX(), workerScout.getUnit().getY(), (int) fleePosition.x, (int) fleePosition.y, 179, false);

		return fleePosition;
	}

	/**
	 * Each threat adds the vector from the threat to the unit, divided by its squared length and
	 * scaled by weight. The result has magnitude weight/distance. Example: a threat 100 px east
	 * with weight 2 adds 0.02 pointing west.
	 */
	public Position getFleeVector(ArrayList<GroundThreat> threats, Unit unit) {
		Position result = new Position(0.0, 0.0);
		Position directionVector;
		Position enemyInfluence;
		double distanceSq;

		for (GroundThreat threat : threats) { // this for loop extracts threats
												// as potential field objects
			directionVector = (new Position(unit)).substract(new Position(threat.unit));
			distanceSq = directionVector.lengthSq();
			// A threat at exactly the unit's position is skipped, which avoids dividing by zero.
			// With no other threats, (0,0) is returned.
			if (distanceSq > 0) {
				enemyInfluence = (directionVector.divide(distanceSq)).multiply(threat.weight);
				result = result.add(enemyInfluence);
			}
		}
		if (result.x != 0 && result.y != 0) {
			result.normalize();
		}
		return result;
	}

	/**
	 * A constructing worker is returned at once. Otherwise the pick is the lowest hit points plus
	 * shields, with ties going to the nearer unit. Example: two workers at 60 each, the one nearer
	 * the scout wins.
	 */
	public Unit getClosesEnemyWorker(Unit scout) {
		ArrayList<Unit> enemyUnits = game.getEnemyUnits();
		int lowestHealth = 10000000;
		Unit lowestHealthWorker = null;
		int minDist;
		Unit enemyWorker = null;
		for (Unit unit : enemyUnits) {
			if (game.getUnitType(unit.getTypeID()).isWorker()) {
				// if the worker is constructing, target this one
				if (game.getUnitType(unit.getTypeID()).isWorker() && unit.isConstructing()) {
					return unit;
				}

				if ((unit.getHitPoints() + unit.getShield()) < lowestHealth) {
					lowestHealth = unit.getHitPoints() + unit.getShield();
					lowestHealthWorker = unit;
				}
				// if they both have the same hp, pick the closest one
				if (((unit.getHitPoints() + unit.getShield()) == lowestHealth) && game.getUnitType(unit.getTypeID()).isWorker()) {
					if (UnitUtils.getUnitDist(scout.getID(), unit.getID()) < UnitUtils.getUnitDist(scout.getID(),
							lowestHealthWorker.getID())) {
						lowestHealthWorker = unit;
					}
				}
			}
		}
		if (lowestHealthWorker != null) {
			return lowestHealthWorker;
		} else {
			minDist = 1000;
			for (Unit unit : enemyUnits) {
				if (game.getUnitType(unit.getTypeID()).isWorker()) {
					if (UnitUtils.getUnitDist(scout.getID(), unit.getID()) < minDist) {
						minDist = UnitUtils.getUnitDist(scout.getID(), unit.getID());
						enemyWorker = unit;
					}
				}
			}
			return enemyWorker;
		}
	}

	/**
	 * Requires a non-null workerScout, because distance is measured from its ID.
	 */
	public boolean enemyWorkerInRadius() {
		ArrayList<Unit> enemyUnits = game.getEnemyUnits();
		for (Unit unit : enemyUnits) {
			if (game.getUnitType(unit.getTypeID()).isWorker()) {
				// if the enemy worker is within a distance of 300 of our scout
				if (UnitUtils.getUnitDist(unit.getID(), workerScout.getID()) < 300) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * Example: a scout lost at frame 5000 with a multiplier of 90 gives true after frame 7160, but
	 * only while both scout slots are empty.
	 */
	public boolean isNeedNewScout() {
		if (game.getFrameCount() - timeScoutDied > 24 * nextScoutTimeMult) {
			if (this.workerScout == null && this.nonWorkerScout == null) {
				return true;
			}
		}
		return false;
	}

	public Unit getNonWorkerScout() {
		return nonWorkerScout;
	}

	public void setNonWorkerScout(Unit nonWorkerScout) {
		this.nonWorkerScout = nonWorkerScout;
		nextScoutTimeMult = 30;
	}

	/**
	 * Skips the command when the unit's last command was Move to exactly this position. Otherwise
	 * it issues a move with coordinates truncated to int.
	 */
	public void smartMove(Unit unit, Position position) {
		UnitCommandType currentCommand = game.getUnitCommandType(unit.getLastCommandID());
		Position unitTargetPos = new Position(unit.getTargetX(), unit.getTargetY());
		if (currentCommand.getID() == UnitCommandType.UnitCommandTypes.Move.ordinal() && unitTargetPos.equals(position)) {
			return; // already being moved there
		}
		game.move(unit.getID(), (int) position.x, (int) position.y);
	}

	/**
	 * Skips re-issuing an attack on the unit already targeted by the last Attack_Unit command.
	 */
	public void smartAttack(Unit unit, Unit target) {
		UnitCommandType currentCommand = game.getUnitCommandType(unit.getLastCommandID());
		if (currentCommand.getID() == UnitCommandType.UnitCommandTypes.Attack_Unit.ordinal() && (unit.getTargetUnitID() == target.getID())) {
			return; // already attacking that target
		}
		game.attack(unit.getID(), target.getID());
	}
	public void startScouting(WorkerStatus unit) {
		started = true;
		this.workerScout = unit;
		workerScout.setState(WorkerStatus.WorkerState.SCOUTING);
		// The region is set at once rather than at the next 30-frame refresh, so moveScouts can
		// compare regions on the very first update.
		scoutRegion = UnitUtils.getPointRegion(new Point(unit.getUnit().getX(), unit.getUnit().getY()));
		nextScoutTimeMult = 90;
	}

}
