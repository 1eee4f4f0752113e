package rennodor.micro;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;

import ellaro.ELLARO;
import rennodor.macro.InformationManager;
import ellaro.model.ChokePoint;
import ellaro.model.Unit;
import ellaro.types.UnitCommandType;
import ellaro.types.UnitType;
import ellaro.types.WeaponType;
import rennodor.util.Position;
import rennodor.util.UnitUtils;

/*
 * Base class for squad micro managers.
 * Provides common helper functions such as smart moves or target selection.
 */


public class MicroManager
{
	private static final boolean SQUAD_ORDER_DEBUG = true;

	/**
	 * Read when the manager is constructed, so UnitUtils.game must be set before any manager
	 * exists.
	 */
	protected ELLARO game = UnitUtils.game;
	/**
	 * Null until setUnits is called, and execOrder needs it first. The list passed in is stored,
	 * not copied.
	 */
	protected ArrayList<Unit> units;
	protected SquadOrder order;
	
	public void execOrder(SquadOrder sqOrder)
	{
		// Drawn before the empty check, so the order area shows even for an empty squad.
		game.drawCircle((int) sqOrder.position.x, (int) sqOrder.position.y, sqOrder.radius, 255, false, false);
		
		trainSubUnits();
		
		if (units.isEmpty())
		{
			return;
		}
		
		// The order is updated only for a non-empty squad.
		this.order = sqOrder;
		
		// get all units that are close to our squad position (helps to deal with special cases such as defenders)
		HashSet<Unit> enemyUnits = new HashSet<Unit>();
		
		// enemy units within the order radius
		if (order.type == SquadOrder.SquadOrderTypes.DEFEND)
		{
			enemyUnits.addAll(InformationManager.getInstance().getEnemyUnitsAt(new Point((int) order.position.x, (int) order.position.y), sqOrder.radius, true));
		}
		else if (order.type == SquadOrder.SquadOrderTypes.ATTACK)
		{
			// enemy units within the order radius and near any unit of the squad
			enemyUnits.addAll(InformationManager.getInstance().getEnemyUnitsAt(new Point((int) order.position.x, (int) order.position.y), sqOrder.radius, true));

			for (Unit unit : units)
			{
				// Also every enemy within 640 px of each squad unit.
				enemyUnits.addAll(InformationManager.getInstance().getEnemyUnitsAt(new Point(unit.getX(), unit.getY()), 640, true));
			}
		}
		
		// attack and defend orders are handled by the micro logic
		if (order.type == SquadOrder.SquadOrderTypes.DEFEND || order.type == SquadOrder.SquadOrderTypes.ATTACK)
		{
			// Other order types send no unit commands here.
			executeMicro(enemyUnits);
		}
	}
	
	/**
	 * Default micro: each unit goes for its nearest target, and flyers count only if the unit has
	 * an air weapon.
	 */
	public void executeMicro(HashSet<Unit> enemyUnits)
	{
		if (enemyUnits == null || enemyUnits.isEmpty())
		{
			for (Unit unit : units)
			{
				if (UnitUtils.getPointDist(new Point(unit.getX(), unit.getY()), new Point((int) order.position.x, (int) order.position.y)) < 200)
				{
					continue;
				}
				smartMove(unit, order.position);
			}
		}
		else
		{
			ArrayList<Unit> unitTargets = new ArrayList<Unit>(enemyUnits);
			
			for (Unit unit : units)
			{
				UnitType type = game.getUnitType(unit.getTypeID());
				Unit target = null;
				
				if (type.getAirWeaponID() != WeaponType.WeaponTypes.None.ordinal())
				{
					target = getBestTarget(unit, unitTargets, true);
				}
				else
				{
					target = getBestTarget(unit, unitTargets, false);
				}
				
				// With no target and within 200 px of the order position, the unit attack-moves in
				// place.
				if (target == null && UnitUtils.getPointDist(new Point(unit.getX(), unit.getY()), new Point((int) order.position.x, (int) order.position.y)) < 200)
				{
					smartAttackMove(unit, order.position);
					continue;
				}

				// Units that cannot attack move onto the target's position instead.
				if (!type.isAttackCapable())
				{
					if (target != null)
					{
						smartMove(unit, new Position(target.getX(), target.getY()));
					}
					else
					{
						smartMove(unit, new Position(order.position.x, order.position.y));
					}
				}
				else
				{
					if (target != null)
					{
						smartAttack(unit, target);
					}
					else
					{
						smartMove(unit, new Position(order.position.x, order.position.y));
					}
				}
			}
		}
	}
	
	/**
	 * Nearest enemy, or null if the list is empty or only holds flyers we cannot hit.
	 */
	public Unit getBestTarget(Unit attacker, ArrayList<Unit> enemyUnits, boolean canBeFlyer)
	{
		Unit bestTarget = null;
		int minDist = Integer.MAX_VALUE;
		
		for (Unit enemy : enemyUnits)
		{
			UnitType type = game.getUnitType(enemy.getTypeID());

			// skip flyers if our unit can't attack them
			if (!canBeFlyer && type.isFlyer())
			{
				continue;
			}
			
			int dist = UnitUtils.getUnitDist(attacker, enemy);
			
			if (dist < minDist)
			{
				bestTarget = enemy;
				minDist = dist;
			}
		}
		
		return bestTarget;
	}
	
	public void smartMove(Unit unit, Position position)
	{
		UnitCommandType currentCommand = game.getUnitCommandType(unit.getLastCommandID());
		Position unitTargetPos = new Position(unit.getTargetX(), unit.getTargetY());
		int lastCommandFrame = unit.getLastCommandFrame();
		
		// give the unit time to do what it's doing
		if (game.getFrameCount() - lastCommandFrame < 8)
		{
			return;
		}

		// If we're in the middle of an attack, let it go.
		if (unit.isAttackFrame())
		{
			return;
		}
		
		// A unit already moving to this exact position is not reordered.
		if (currentCommand.getID() == UnitCommandType.UnitCommandTypes.Move.ordinal() && unitTargetPos.equals(position))
		{
			return;
		}
		else
		{
			game.move(unit.getID(), (int) position.x, (int) position.y);
		}
	}
	
	public void smartAttackMove(Unit unit, Position position)
	{
		UnitCommandType currentCommand = game.getUnitCommandType(unit.getLastCommandID());
		Position unitTargetPos = new Position(unit.getTargetX(), unit.getTargetY());
		int lastCommandFrame = unit.getLastCommandFrame();
		
		// give the unit time to do what it's doing
		if (game.getFrameCount() - lastCommandFrame < 8)
		{
			return;
		}

		// If we're in the middle of an attack, let it go.
		if (unit.isAttackFrame())
		{
			return;
		}
		
		if (currentCommand.getID() == UnitCommandType.UnitCommandTypes.Attack_Move.ordinal() && unitTargetPos.equals(position))
		{
			return;
		}
		else
		{
			game.attack(unit.getID(), (int) position.x, (int) position.y);
		}
	}

	// TODO: check if these functions would be better suited in a different folder/class
	public void smartAttack(Unit unit, Unit target)
	{
		if (target == null || unit == null)
		{
			return;
		}
		
		UnitCommandType currentCommand = game.getUnitCommandType(unit.getLastCommandID());
		int lastCommandFrame = unit.getLastCommandFrame();
		
		// This prevents attack command spam
		
		// If we've already sent a command
		if (game.getFrameCount() - lastCommandFrame < 8)
		{
			return;
		}

		// If we're in the middle of an attack, let it go.
		if (unit.isAttackFrame())
		{
			return;
		}
		
		// A unit already attacking this target is not reordered.
		if (currentCommand.getID() == UnitCommandType.UnitCommandTypes.Attack_Unit.ordinal() && unit.getTargetUnitID() == target.getID())
		{
			return;
		}
		else
		{
			game.attack(unit.getID(), target.getID());
		}
	}

	/**
	 * Issues a scarab train command for every reaver on every call.
	 */
	public void trainSubUnits()
	{
		for (Unit unit : units)
		{
			if (unit.getTypeID() == UnitType.UnitTypes.Protoss_Reaver.ordinal())
			{
				// TODO: find a better place to put this - not necessarily the "MicroManager" class
				game.train(unit.getID(), UnitType.UnitTypes.Protoss_Scarab.ordinal());
			}
		}
	}

	public void setUnits(ArrayList<Unit> unitList)
	{
		units = unitList;
	}

	public void regroup(Position regroupPos)
	{
		for (Unit unit : units)
		{
			// Units within 300 px of the regroup point stay where they are.
			if (UnitUtils.getPointDist(new Point(unit.getX(), unit.getY()), new Point((int) regroupPos.x, (int) regroupPos.y)) < 300)
			{
				continue;
			}
			
			smartMove(unit, regroupPos);
		}
	}
	
	/**
	 * True when the unit is within 80 px of any choke point center.
	 */
	public boolean isNearChoke(Unit unit)
	{
		for (ChokePoint choke : game.getMap().getChokePoints())
		{
			if (UnitUtils.getPointDist(new Point(unit.getX(), unit.getY()), new Point(choke.getCenterX(), choke.getCenterY())) < 80)
			{
				return true;
			}
		}
		
		return false;
	}
}
