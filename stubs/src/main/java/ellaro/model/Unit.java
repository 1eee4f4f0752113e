/*
 * Stand-in for the game bridge and the game: a unit as the bot sees it. Positions are in pixels
 * (the centre of the unit); a building's tile is its top-left build tile.
 */
package ellaro.model;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ellaro.types.UnitType.UnitTypes;

public class Unit {

	final int id;
	UnitTypes type;
	Player player;
	double x, y;
	int hitPoints, shields, energy, resources, initialHitPoints;
	boolean exists = true, completed = true, visible;
	/** Frames until construction, morph or the current production finishes. */
	int remaining;
	UnitTypes buildType = UnitTypes.None;
	int buildUnitID = -1, addOnID = -1;
	final LinkedList<UnitTypes> trainingQueue = new LinkedList<UnitTypes>();
	int researchingTech = -1, upgradingUpgrade = -1;
	/** Target of the current order: a unit, or a position when targetUnitID is -1. */
	int targetUnitID = -1, targetX, targetY;
	int rallyX = -1, rallyY = -1;
	int orderID, lastCommandID, lastCommandFrame = -1;
	boolean moving, attacking, gatheringMinerals, gatheringGas, carryingMinerals,
			carryingGas, constructing, repairing, sieged, cloaked, burrowed, lifted, loaded;
	int gatherTimer, carried;
	int stimTimer, lockdownTimer, matrixTimer, spiderMines, scarabs;
	int groundCooldown, airCooldown;
	int lastHitFrame = -1000, lastFireFrame = -1000;
	int pendingTech = -1;
	boolean constructingAddon;
	/** Whether the unit stands in range of its target, firing. */
	boolean firing;
	final List<Integer> loadedUnits = new ArrayList<Integer>();

	Unit(int id, UnitTypes type, Player player, double x, double y) {
		this.id = id;
		this.type = type;
		this.player = player;
		this.x = x;
		this.y = y;
		this.hitPoints = type.hitPoints;
		this.initialHitPoints = type.hitPoints;
		this.shields = type.shields;
		this.energy = type.has('E') ? 50 : 0;
		this.targetX = (int) x;
		this.targetY = (int) y;
	}

	public int getID() {
		return id;
	}

	public int getTypeID() {
		return type.ordinal();
	}

	public int getPlayerID() {
		return player.id;
	}

	public int getX() {
		return (int) x;
	}

	public int getY() {
		return (int) y;
	}

	public int getTileX() {
		return type.has('B') ? ((int) x - type.tileWidth * 16) / 32 : (int) x / 32;
	}

	public int getTileY() {
		return type.has('B') ? ((int) y - type.tileHeight * 16) / 32 : (int) y / 32;
	}

	public int getHitPoints() {
		return hitPoints;
	}

	public int getInitialHitPoints() {
		return initialHitPoints;
	}

	public int getShield() {
		return shields;
	}

	public int getShields() {
		return shields;
	}

	public int getEnergy() {
		return energy;
	}

	public int getResources() {
		return resources;
	}

	public int getBuildTypeID() {
		return buildType.ordinal();
	}

	public int getBuildUnitID() {
		return buildUnitID;
	}

	public int getAddOnID() {
		return addOnID;
	}

	public int getTrainingQueueSize() {
		return trainingQueue.size();
	}

	public int getResearchingTechID() {
		return researchingTech;
	}

	public int getUpgradingUpgradeID() {
		return upgradingUpgrade;
	}

	public int getTargetUnitID() {
		return targetUnitID;
	}

	public int getTargetX() {
		return targetX;
	}

	public int getTargetY() {
		return targetY;
	}

	public int getOrderID() {
		return orderID;
	}

	public int getLastCommandID() {
		return lastCommandID;
	}

	public int getLastCommandFrame() {
		return lastCommandFrame;
	}

	public int getNumLoadedUnits() {
		return loadedUnits.size();
	}

	public int getSpiderMineCount() {
		return spiderMines;
	}

	public int getStimTimer() {
		return stimTimer;
	}

	public int getGroundWeaponCooldown() {
		return groundCooldown;
	}

	public int getAirWeaponCooldown() {
		return airCooldown;
	}

	public boolean isExists() {
		return exists;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Our own units, and the other side's where visible and not hidden from our detectors. */
	public boolean isDetected() {
		return player == player.world.self || visible && player.world.detected(this);
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isBeingConstructed() {
		return !completed && type.has('B');
	}

	public boolean isConstructing() {
		return constructing;
	}

	public boolean isTraining() {
		return !trainingQueue.isEmpty();
	}

	public boolean isIdle() {
		return completed && !moving && !attacking && !gatheringMinerals && !gatheringGas
				&& !constructing && !repairing && trainingQueue.isEmpty() && researchingTech < 0
				&& upgradingUpgrade < 0 && !loaded;
	}

	public boolean isMoving() {
		return moving;
	}

	/**
	 * Gives the same as isMoving in this stub, unlike the game, where a unit counts as
	 * accelerating only while it is picking up speed.
	 */
	public boolean isAccelerating() {
		return moving;
	}

	public boolean isAttacking() {
		return firing;
	}

	public boolean isStartingAttack() {
		return player.world.frame - lastFireFrame <= 1;
	}

	/** The few frames of the attack's animation. */
	public boolean isAttackFrame() {
		return player.world.frame - lastFireFrame <= 3;
	}

	public boolean isUnderAttack() {
		return player.world != null && player.world.frame - lastHitFrame < 24;
	}

	public boolean isGatheringMinerals() {
		return gatheringMinerals;
	}

	public boolean isGatheringGas() {
		return gatheringGas;
	}

	public boolean isCarryingMinerals() {
		return carryingMinerals;
	}

	public boolean isCarryingGas() {
		return carryingGas;
	}

	public boolean isBeingGathered() {
		return player.world != null && player.world.isBeingGathered(this);
	}

	public boolean isRepairing() {
		return repairing;
	}

	public boolean isSieged() {
		return sieged;
	}

	public boolean isCloaked() {
		return cloaked;
	}

	public boolean isBurrowed() {
		return burrowed;
	}

	public boolean isLifted() {
		return lifted;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isStimmed() {
		return stimTimer > 0;
	}

	public boolean isLockedDown() {
		return lockdownTimer > 0;
	}

	public boolean isDefenseMatrixed() {
		return matrixTimer > 0;
	}

	/**
	 * Always false in this stub, unlike the game, which reports whether the unit is currently
	 * irradiated.
	 */
	public boolean isIrradiated() {
		return false;
	}

	/**
	 * Always false in this stub, unlike the game, which reports whether the unit has been blinded.
	 */
	public boolean isBlind() {
		return false;
	}
}
