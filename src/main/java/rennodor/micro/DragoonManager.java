package rennodor.micro;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;

import rennodor.macro.InformationManager;
import ellaro.model.Player;
import ellaro.model.Unit;
import ellaro.types.UnitType;
import ellaro.types.UpgradeType;
import ellaro.types.WeaponType;
import rennodor.util.Position;
import rennodor.util.UnitUtils;
import rennodor.util.map.MapGrid;

/**
 * Dragoon micro: picks targets by priority and kites any target whose ground range is shorter than
 * ours.
 */
public class DragoonManager extends MicroManager
{
	
	int range;
	Player enemyPlayer;
	ArrayList<Unit> rangedTargets = new ArrayList<Unit>();
	
	public DragoonManager()
	{
		// Takes the first enemy, so at least one enemy player must exist when this manager is
		// constructed.
		enemyPlayer = game.getEnemies().get(0);
		
	}
	
	public void executeMicro(HashSet<Unit> enemyUnits)
	{
		// Cleared on every call so enemies from an earlier frame are never chosen.
		rangedTargets.clear();
		
		// Ground range in pixels, 192 with the upgrade and 128 without. kite() reads this, so it
		// must be set before kite() runs.
		if (game.getSelf().upgradeLevel(UpgradeType.UpgradeTypes.Singularity_Charge.ordinal()) == 1)
		{
			range = 192;
		}
		else
		{
			range = 128;
		}
		
		// TODO: check for units out of fog of war when squad.units is filtered correctly
		for (Unit enemyUnit : enemyUnits)
		{
			// Only visible enemies become targets.
			if (enemyUnit.isVisible())
			{
				rangedTargets.add(enemyUnit);
			}
		}
		
		for (Unit unit : units)
		{
			// If we are in an attack or defend order, we will only attack if there is an enemy nearby
			if (order.type == SquadOrder.SquadOrderTypes.ATTACK || order.type == SquadOrder.SquadOrderTypes.DEFEND)
			{
				if (!rangedTargets.isEmpty()) // TODO: check for units out of fog of war when squad.units is filtered correctly
				{
					// getBestTarget returns null when every high-priority enemy outranges us and
					// we are still outside its range, so fall back to the nearest or weakest
					// target.
					Unit target = getBestTarget(unit, rangedTargets);
					
					if (target == null) // if doesn't contain a best target, try to find a near target
					{
						target = getNearTarget(unit, rangedTargets);
					}
					
					if (target == null)
					{
						// With no target at all, attack-move toward the order position.
						smartAttackMove(unit, order.position);
						continue;
					}
					else
					{
						// when the target is far away and the weapon is ready, also look for a nearby target
						Unit nearbyTarget = null;
							
						// A target more than 192 px away with our weapon ready means a closer
						// enemy may be worth shooting first.
						if (UnitUtils.getUnitDist(unit, target) > 192 && unit.getGroundWeaponCooldown() == 0)
						{
							nearbyTarget = getNearTarget(unit, rangedTargets); // if this returns null, go to target
						}
						
						kite(unit, target, nearbyTarget);
					}
				}
				else
				{
					// Only repeats the command if unit is greater than 200 pixels from the destination
					if (UnitUtils.getPointDist(new Point(unit.getX(), unit.getY()), new Point((int)order.position.x, (int)order.position.y)) < 200)
					{
						continue;
					}
					
					smartMove(unit, order.position);
				}
			}
			
			// Debug text shown for every unit whose weapon is ready, whatever the order type.
			if (unit.getGroundWeaponCooldown() == 0)
			{
				game.drawText(unit.getX(), unit.getY(), "CD: R", false);
			}
		}
	}
	
	/**
	 * Attacks the target, or the nearby target when there is one, or steps away from it, depending
	 * on range, weapon cooldown and target type.
	 */
	public void kite(Unit rangedUnit, Unit target, Unit nearbyTarget)
	{
		if (nearbyTarget != null) target = nearbyTarget;
		UnitType myType = game.getUnitType(rangedUnit.getTypeID());
		UnitType enemyType = game.getUnitType(target.getTypeID());
		WeaponType enemyGroundWeapon = game.getWeaponType(enemyType.getGroundWeaponID());
		
		int enemyRange = enemyGroundWeapon.getMaxRange();
		
		// add upgrades to enemy range
		// start with the simple stuff first
		if (enemyType.getID() == UnitType.UnitTypes.Terran_Marine.ordinal())
		{
			// Each upgrade level adds pixels to the enemy's base range, e.g. level 1 adds 32 here
			// and 64 for the dragoon below.
			enemyRange += enemyPlayer.upgradeLevel(UpgradeType.UpgradeTypes.U_238_Shells.ordinal()) * 32;
		}
		else if (enemyType.getID() == UnitType.UnitTypes.Protoss_Dragoon.ordinal())
		{
			enemyRange += enemyPlayer.upgradeLevel(UpgradeType.UpgradeTypes.Singularity_Charge.ordinal()) * 64;
		}
		else if (enemyType.getID() == UnitType.UnitTypes.Zerg_Hydralisk.ordinal())
		{
			enemyRange += enemyPlayer.upgradeLevel(UpgradeType.UpgradeTypes.Grooved_Spines.ordinal()) * 32;
		}
		
		// if they outrange or match us, just attack
		if (range <= enemyRange)
		{
			smartAttack(rangedUnit, target);
			return;
		}
		
		boolean kite = true;
		double minDist = 64.0;
		
		// determine how much time it will take for us to get in range
		double dist = UnitUtils.getUnitDist(rangedUnit, target);
		double speed = myType.getTopSpeed();
		// Time needed to close into range. For example, dist 250, range 192 and speed 4 give 58 /
		// 4 = 14.5, which is compared directly to the weapon cooldown.
		double timeToEnter = Math.max(0, (dist - range) / speed);
		
		// If reaching range takes at least as long as the cooldown and the target is 64 px or more
		// away, attack instead of fleeing.
		if (timeToEnter >= rangedUnit.getGroundWeaponCooldown() && dist >= minDist) // IF THIS IS SATISFIED, WILL NOT RUN
		{
			kite = false;
		}
		
		// TODO: add in case when we need to kite to gain distance
		if (enemyType.isBuilding() && enemyType.getID() != UnitType.UnitTypes.Terran_Bunker.ordinal())
		{
			// Buildings other than a bunker never trigger a retreat.
			kite = false;
		}
		
		if (kite)
		{
			Position fleePosition = getFleePosition(rangedUnit, target);
			
			smartMove(rangedUnit, fleePosition);
		}
		else
		{
			smartAttack(rangedUnit, target);
		}
	}

	/**
	 * Returns the highest-priority target, with ties going to the closer one. Returns null if the
	 * list is empty or every candidate was skipped.
	 */
	public Unit getBestTarget(Unit rangedUnit, ArrayList<Unit> targets)
	{
		int highestPriority = 0;
		int lowestDistance = 100000;
		Unit bestTarget = null;
		
		UnitType myType = game.getUnitType(rangedUnit.getTypeID());
		WeaponType myWeaponType = game.getWeaponType(myType.getGroundWeaponID());
		
		UnitType enemyType = null;
		WeaponType enemyWeapon = null;
		
		// for each target possibility
		for (Unit enemy : targets)
		{
			int priority = getTargetPriority(enemy);
			int distance = UnitUtils.getUnitDist(rangedUnit, enemy);
			
			// if it's a higher priority, or it's closer, set it
			if (priority > highestPriority)
			{
				enemyType = game.getUnitType(enemy.getTypeID());
				enemyWeapon = game.getWeaponType(enemyType.getGroundWeaponID());
				
				// enemies that clearly outrange us are only taken if we are already within their range
				if (enemyWeapon.getMaxRange() >= myWeaponType.getMaxRange() + 64)
				{
					if (distance < (enemyWeapon.getMaxRange() + 16))
					{
						bestTarget = enemy;
						highestPriority = priority;
						lowestDistance = distance;
					}
				}
				else
				{
					bestTarget = enemy;
					highestPriority = priority;
					lowestDistance = distance;
				}
			}
			else if (priority == highestPriority && distance < lowestDistance)
			{
				bestTarget = enemy;
				highestPriority = priority;
				lowestDistance = distance;
			}
		}
		
		return bestTarget;
	}
	
	/**
	 * Enemies within our weapon range plus 64 px compete by in-range priority, with ties going to
	 * the fewest hit points plus shields. Enemies farther out are compared by distance alone.
	 */
	public Unit getNearTarget(Unit unit, ArrayList<Unit> targets)
	{
		Unit bestTarget = null;
		int minDist = Integer.MAX_VALUE;
		int highestPriority = 0;
		int lowestHP = 1000000000;
		
		UnitType myType = game.getUnitType(unit.getTypeID());
		WeaponType myWeapon = game.getWeaponType(myType.getGroundWeaponID());
		
		for (Unit enemy : targets)
		{
			int dist = UnitUtils.getUnitDist(unit, enemy);
			// Shields are counted so protoss units are judged by their total durability.
			int unitHP = enemy.getHitPoints() + enemy.getShield();
			
			if (dist <= myWeapon.getMaxRange() + 64)
			{
				int priority = getInRangeTargetPriority(enemy);
				
				if (priority > highestPriority)
				{
					bestTarget = enemy;
					highestPriority = priority;
					minDist = dist;
					lowestHP = unitHP;
				}
				else if (priority == highestPriority)
				{
					if (lowestHP > unitHP)
					{
						lowestHP = unitHP;
						highestPriority = priority;
						bestTarget = enemy;
					}
				}
			}
			else
			{
				if (dist < minDist)
				{
					bestTarget = enemy;
					minDist = dist;
					lowestHP = unitHP;
				}
			}
		}
		
		return bestTarget;
	}
	
	/**
	 * Priorities run from 1 to 10, higher first. The cloak check comes first, so a cloaked unit of
	 * any type gets 1.
	 */
	public int getTargetPriority(Unit target)
	{
		UnitType type = game.getUnitType(target.getTypeID());
		
		// highest priority is something that can attack us or aid in combat
		if (target.isCloaked()) {
			return 1; // maybe not as high priority as it looks
		} else if (type.getID() == UnitType.UnitTypes.Protoss_Dark_Templar.ordinal() && target.isDetected()) {
			return 10;
		} else if ((type.isAttackCapable() && !type.isWorker() && !type.isBuilding() && type.getID() != UnitType.UnitTypes.Protoss_Interceptor.ordinal())
				|| type.getID() == UnitType.UnitTypes.Protoss_Carrier.ordinal()
				|| type.getID() == UnitType.UnitTypes.Protoss_High_Templar.ordinal() 
				|| type.getID() == UnitType.UnitTypes.Protoss_Dark_Archon.ordinal()
				|| type.getID() == UnitType.UnitTypes.Zerg_Queen.ordinal() 
				|| type.getID() == UnitType.UnitTypes.Zerg_Defiler.ordinal() 
				|| type.getID() == UnitType.UnitTypes.Terran_Science_Vessel.ordinal()) {
			return 10;
		// next priority is buildings that pack a punch
		} else if (type.getID() == UnitType.UnitTypes.Protoss_Photon_Cannon.ordinal() 
				|| type.getID() == UnitType.UnitTypes.Zerg_Sunken_Colony.ordinal()
				|| type.getID() == UnitType.UnitTypes.Terran_Bunker.ordinal()) {
			return 10;
		// next priority is worker
		} else if (type.isWorker()) {
			return 9;
		// next priority is spire/creep/spore or other moderate structure
		} else if (type.getID() == UnitType.UnitTypes.Zerg_Spire.ordinal()) {
			return 8;
		// then lowest priority is stuff that can't attack us
		} else if (type.getID() == UnitType.UnitTypes.Terran_Supply_Depot.ordinal()
				|| type.getID() == UnitType.UnitTypes.Protoss_Pylon.ordinal()
				|| type.getID() == UnitType.UnitTypes.Zerg_Overlord.ordinal()) {
			return 7;
		// next is everything else
		} else if (type.getGasPrice() > 0) {
			return 6;
		} else if (type.getMineralPrice() > 0) {
			return 5;
		} else {
			return 1;
		}
	}
	
	/**
	 * Priorities run from 1 to 21. Undetected targets return 1 first, so every later branch sees
	 * only detected units.
	 */
	public int getInRangeTargetPriority(Unit target)
	{
		// TODO: re-do this method
		
		UnitType type = game.getUnitType(target.getTypeID());
		
		// highest priority is something that can attack us or aid in combat
		
		if (!target.isDetected()) // TODO may need to remove
		{
			return 1;
		}
		else if (type.getID() == UnitType.UnitTypes.Protoss_Dark_Templar.ordinal() && target.isDetected())
		{
			return 21;
		}
		else if (type.getID() == UnitType.UnitTypes.Protoss_Carrier.ordinal())
		{
			return 21;
		}
		else if (type.getID() == UnitType.UnitTypes.Protoss_High_Templar.ordinal() || 
				type.getID() == UnitType.UnitTypes.Protoss_Reaver.ordinal() ||
				type.getID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal() ||
				type.getID() == UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal() ||
				(isNearChoke(target) && !type.isFlyer()) || target.isRepairing()) { // healers
			return 20;
		} else if (type.getID() == UnitType.UnitTypes.Zerg_Lurker.ordinal() && target.isVisible()
				|| type.getID() == UnitType.UnitTypes.Terran_Bunker.ordinal()) { // cloaked handled earlier
			return 19;
		}  
		else if (type.isAttackCapable() && !type.isWorker()
				|| type.getID() == UnitType.UnitTypes.Terran_Medic.ordinal())
		{
			return 17;
		}
		// next priority is worker
		else if (type.isWorker()) {
			return 15;
		// next priority is spire/creep/spore or other moderate structure
		} else if (type.getID() == UnitType.UnitTypes.Zerg_Spire.ordinal()) {
			return 12;
		// then lowest priority is stuff that can't attack us
		} else if (type.getID() == UnitType.UnitTypes.Terran_Supply_Depot.ordinal()
				|| type.getID() == UnitType.UnitTypes.Protoss_Pylon.ordinal()
				|| type.getID() == UnitType.UnitTypes.Zerg_Overlord.ordinal()) {
			return 10;
		// next is everything else
		} else if (type.getGasPrice() > 0) {
			return 8;
		} else if (type.getMineralPrice() > 0) {
			return 7;
		} else {
			return 1;
		}
	}
		
	/**
	 * Looks for a walkable, unoccupied spot 64 px from the unit, starting in the direction away
	 * from the target. Tries at most 38 directions, then falls back to our home position.
	 */
	public Position getFleePosition(Unit unit, Unit target)
	{ 
		Position fleeVector = getFleeVector(unit, target);
		
		int r = 0;
		int sign = 1;
		int iterations = 0;
		Position fleePosition = new Position(InformationManager.getInstance().getMyHome().getX(), InformationManager.getInstance().getMyHome().getY());
		
		while (r <= 360)
		{
			fleeVector.rotate(r);
			fleeVector.normalize();
			
			// This is the same object as fleeVector, not a copy.
			Position testFleeVector = fleeVector;
			testFleeVector.normalize();			
				
			Position fleePositionTest = new Position(unit.getX() + testFleeVector.x * 64, unit.getY() + testFleeVector.y * 64);
			
			// walkability is checked on walk tiles (8 px), unit occupancy on map grid cells (32 px)
			if (game.getMap().isWalkable((int) fleePositionTest.x / 8, (int) fleePositionTest.y / 8)
					&& !MapGrid.getInstance().cellHasUnits((int) fleePositionTest.y / 32, (int) fleePositionTest.x / 32))
			{
				fleePosition = fleePositionTest;

				break;
			}

			r += sign * (r + 10);
			sign = sign * -1;
			
			if (iterations > 36)
			{
				break;
			}
			
			iterations++;
		}
		
		return fleePosition;
	}
		
	/**
	 * Direction pointing from the target toward the unit.
	 */
	public Position getFleeVector(Unit unit, Unit target)
	{
		// the direction of flee
		Position directionVector = new Position(unit).substract(new Position(target));
		directionVector.normalize();
		return directionVector;
	}
}
