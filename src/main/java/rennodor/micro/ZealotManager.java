/*
 * Chooses ground targets for a squad's melee units on each call. executeMicro filters the enemy
 * set to visible, uncloaked, non-flying, non-lifted units. Then, for every unit under an ATTACK or
 * DEFEND order, it picks a target through getBestTarget and may swap to an adjacent one via
 * getNearTarget. getBestTarget falls back to getBestNearTarget in crowded fights or when no
 * candidate passes its range checks, and all three selectors rank by getTargetPriority. With no
 * targets, units walk to the order position.
 */
package rennodor.micro;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;

import ellaro.model.Unit;
import ellaro.types.UnitType;
import ellaro.types.WeaponType;
import rennodor.util.UnitUtils;

public class ZealotManager extends MicroManager {
	/**
	 * Reused across calls; it is cleared and refilled at the start of every executeMicro, so it
	 * only holds targets from the latest enemy set.
	 */
	ArrayList<Unit> meleeTargets = new ArrayList<Unit>();

	public ZealotManager() {
	}

	@Override
	public void executeMicro(HashSet<Unit> enemyUnits) {
		meleeTargets.clear();
		
		for (Unit enemyUnit : enemyUnits) {
			if (!game.getUnitType(enemyUnit.getTypeID()).isFlyer() && !enemyUnit.isCloaked() && enemyUnit.isVisible() && !enemyUnit.isLifted()) {
				meleeTargets.add(enemyUnit);
			}
		}

		for (Unit unit : units) {
			// Units under any other order type get no command this call.
			if (order.type == SquadOrder.SquadOrderTypes.ATTACK || order.type == SquadOrder.SquadOrderTypes.DEFEND) {
				Unit target;

				if (!meleeTargets.isEmpty()) {
					target = this.getBestTarget(unit, meleeTargets);
					
					// With the weapon ready and the chosen target more than 32 away, an enemy
					// within 32 is hit instead of walking; if none is that close, the far target
					// stays.
					if (UnitUtils.getUnitDist(unit, target) > 32 && unit.getGroundWeaponCooldown() == 0) {
						Unit nearbyTarget = this.getNearTarget(unit, meleeTargets);
						
						if (nearbyTarget != null) {
							target = nearbyTarget;
						}
					}
					
					smartAttack(unit, target);
				} else if (UnitUtils.getPointDist(new Point(unit.getX(), unit.getY()), 
						new Point((int) order.position.x, (int) order.position.y)) < 200) {
					// Units already within 200 of the order position with nothing to attack are
					// not re-ordered.
					continue;
				} else {
					smartMove(unit, order.position);
				}
			}
		}
	}

	public Unit getBestTarget(Unit meleeUnit, ArrayList<Unit> targets) {
		// With more than 15 counted enemies within 256, the range checks below are skipped
		// entirely.
		if (this.getEnemyCountInDist(meleeUnit, targets, 256) > 15) {
			return getBestNearTarget(meleeUnit, targets);
		}
		int highestPriority = 0;
		int lowestDistance = 100000;
		Unit bestTarget = null;
		UnitType enemyType = null;
		WeaponType enemyWeapon = null;

		for (Unit enemy : targets) {
			int priority = getTargetPriority(enemy);
			int distance = UnitUtils.getUnitDist(meleeUnit, enemy);

			// A higher priority replaces the pick only if the enemy passes one of the checks
			// below; a failed check leaves highestPriority unchanged, so a lower-priority enemy
			// can still win later.
			if (priority > highestPriority) {
				enemyType = game.getUnitType(enemy.getTypeID());
				enemyWeapon = game.getWeaponType(enemyType.getGroundWeaponID());

				// Melee-range enemies are accepted at any distance, except a Medic, which must be
				// within 32.
				if (enemyWeapon.getMaxRange() <= 32) {
					if (distance < 32 && enemyType.getID() == UnitType.UnitTypes.Terran_Medic.ordinal()) {
						bestTarget = enemy;
						highestPriority = priority;
						lowestDistance = distance;
					} else if (enemyType.getID() != UnitType.UnitTypes.Terran_Medic.ordinal()) {
						bestTarget = enemy;
						highestPriority = priority;
						lowestDistance = distance;
					}
				} else if (distance < enemyWeapon.getMaxRange()+16) {
					bestTarget = enemy;
					highestPriority = priority;
					lowestDistance = distance;
				} else if (enemyType.isBuilding() && !enemyType.isAttackCapable() && 
						enemyType.getID() != UnitType.UnitTypes.Terran_Bunker.ordinal()) {
					bestTarget = enemy;
					highestPriority = priority;
					lowestDistance = distance;
				}
			} else if (priority == highestPriority && distance < lowestDistance) {
				bestTarget = enemy;
				highestPriority = priority;
				lowestDistance = distance;
			}
		}
		// Null means every enemy failed the checks.
		if (bestTarget == null) {
			return getBestNearTarget(meleeUnit, targets);
		} else {
			return bestTarget;
		}
	}

	/**
	 * Any enemy within 32 beats every farther one: the first adjacent enemy always outranks
	 * highestPriority 0, and its minDist of 32 or less blocks far enemies. Among adjacent enemies,
	 * priority wins, then the lowest hit points plus shield. With none adjacent, the nearest wins;
	 * an empty list gives null.
	 */
	public Unit getBestNearTarget(Unit unit, ArrayList<Unit> targets) {
		Unit bestTarget = null;
		int minDist = Integer.MAX_VALUE;
		int highestPriority = 0;
		int lowestHP = 1000000000;

		for (Unit enemy : targets) {
			int dist = UnitUtils.getUnitDist(unit, enemy);
			int unitHP = enemy.getHitPoints()+enemy.getShield();

			if (dist > 32) {
				if (dist < minDist) {
					bestTarget = enemy;
					minDist = dist;
					lowestHP = unitHP;
				}
			} else {
				int priority = getTargetPriority(enemy);
				if (priority > highestPriority) {
					bestTarget = enemy;
					highestPriority = priority;
					minDist = dist;
					lowestHP = unitHP;
				} else if (priority == highestPriority) {
					if (lowestHP > unitHP){
						lowestHP = unitHP;
						highestPriority = priority;
						bestTarget = enemy;
					}
				}
			}
		}

		return bestTarget;
	}

	/**
	 * Only enemies within 32 count, ranked by priority, then by lowest hit points plus shield;
	 * null when none is that close.
	 */
	public Unit getNearTarget(Unit unit, ArrayList<Unit> targets) {
		Unit bestTarget = null;
		int highestPriority = 0;
		int lowestHP = 1000000000;

		for (Unit enemy : targets) {
			int dist = UnitUtils.getUnitDist(unit, enemy);
			int unitHP = enemy.getHitPoints()+enemy.getShield();

			if (dist <= 32) {
				int priority = getTargetPriority(enemy);

				if (priority > highestPriority) {
					bestTarget = enemy;
					highestPriority = priority;
					lowestHP = unitHP;
				} else if (priority == highestPriority) {
					if (lowestHP > unitHP){
						lowestHP = unitHP;
						highestPriority = priority;
						bestTarget = enemy;
					}
				}
			}
		}

		return bestTarget;
	}

	/**
	 * Rules are checked top to bottom and the first match wins, so a repairing worker gets 20, not
	 * 15.
	 */
	public int getTargetPriority(Unit target) {
		UnitType type = game.getUnitType(target.getTypeID());

		if (type.getID() == UnitType.UnitTypes.Protoss_Dark_Templar.ordinal() && target.isDetected()) {
			return 21;
		} else if (type.getID() == UnitType.UnitTypes.Protoss_High_Templar.ordinal() || 
				type.getID() == UnitType.UnitTypes.Protoss_Reaver.ordinal() || 
				type.getID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal() || 
				type.getID() == UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal() || 
				type.getID() == UnitType.UnitTypes.Terran_Medic.ordinal() || 
				isNearChoke(target) || target.isRepairing()) {
			return 20;
		} else if((type.getID() == UnitType.UnitTypes.Zerg_Lurker.ordinal() && target.isVisible()) ||
				type.getID() == UnitType.UnitTypes.Terran_Bunker.ordinal()) {
			return 19;
		} else if (type.isAttackCapable() && !type.isWorker()) {
			return 17;
		} else if (type.isWorker()) {
			return 15;
		} else if(type.getID() == UnitType.UnitTypes.Zerg_Spire.ordinal()) {
			return 12;
		} else if (type.getID() == UnitType.UnitTypes.Terran_Supply_Depot.ordinal() || 
				type.getID() == UnitType.UnitTypes.Protoss_Pylon.ordinal()) {
			return 10;
		} else if (type.getGasPrice() > 0) {
			return 8;
		} else if (type.getMineralPrice() > 0) {
			return 7;
		} else {
			return 1;
		}
	}

	/**
	 * Workers and spider mines never count; other enemies count when attack-capable or a High
	 * Templar, Reaver or Medic and within distance. The count is also drawn at the unit.
	 */
	public int getEnemyCountInDist(Unit unit, ArrayList<Unit> targets, int distance) {
		int enemiesInDistance = 0;
		UnitType type = null;
		for (Unit enemy : targets) {
			type = game.getUnitType(enemy.getTypeID());
			if (type.isWorker() || type.getID() == UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal()) {
				continue;
			} else if (type.isAttackCapable() || 
					type.getID() == UnitType.UnitTypes.Protoss_High_Templar.ordinal() || 
					type.getID() == UnitType.UnitTypes.Protoss_Reaver.ordinal() || 
					type.getID() == UnitType.UnitTypes.Terran_Medic.ordinal()) {
				if (UnitUtils.getUnitDist(unit, enemy) <= distance) {
					enemiesInDistance++;
				}
			}		
		}

		game.drawText(unit.getX(), unit.getY(), enemiesInDistance+"", false);

		return enemiesInDistance;
	}
}
