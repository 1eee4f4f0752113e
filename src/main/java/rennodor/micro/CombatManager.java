package rennodor.micro;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import rennodor.AbstractManager;
import ellaro.ELLARO;
import rennodor.macro.InformationManager;
import rennodor.macro.WorkerManager;
import ellaro.model.ChokePoint;
import ellaro.model.Map;
import ellaro.model.Region;
import ellaro.model.Unit;
import ellaro.types.UnitType;
import ellaro.types.WeaponType;
import rennodor.util.Position;
import rennodor.util.UnitUtils;

/**
 * Rebuilds every squad from scratch on each data update frame, but updates the existing squads on
 * every frame.
 */
public class CombatManager extends AbstractManager {
	/** The interface to the game. */
	private ELLARO game;
	private Map map;
	private WorkerManager workerManager;
	private SquadTracker squads;
	private boolean attacking = false;
	private boolean foundEnemy = false;
	private boolean attackSent = false;
	private ArrayList<Unit> unitsToAssign;
	
	/**
	 * Initialize our micro io.
	 */
	public CombatManager() {
		this.game = UnitUtils.game;
		this.map = game.getMap();
		this.squads = new SquadTracker();
	}
	
	/**
	 * The given list becomes unitsToAssign and is consumed in place. Defense picks first, attack
	 * takes the rest only if an attack is warranted, idle takes leftovers.
	 */
	public void update(ArrayList<Unit> units)
	{
		game.drawText(5, 100, "squads size : " + squads.squads.size(), true);
		
		if (isDataUpdateFrame())
		{
			// unitsToAssign list initialized
			this.unitsToAssign = units;
			
			// remove old squads
			squads.clearSquads();	
			
			// reassign workers from combat back to workerManager
			workerManager.reassignCombatWorkers();

			// if there are no units in the list to assign (all might be in defensive squad)
			if (units.isEmpty())
			{
				return;
			}
			
			// Defense must run first: it removes its picks from unitsToAssign before the attack
			// and idle steps see the list.
			assignDefenseSquads();
			assignAttackSquads();
			assignIdleSquads();
		}
		
		squads.updateSquads();
	}
	
	public boolean isDataUpdateFrame()
	{
		// True on frame 0 and every 24th frame after it.
		if (game.getFrameCount() % 24 == 0)
		{ 
			return true; 
		}
		else
		{
			return false;
		}
	}
	
	// Assign units that need to defend.
	public void assignDefenseSquads()
	{
		int neededGroundDefenders = 0;
		int neededAirDefenders = 0;
		int defPerUnit;
		int airCounter = 0;
		int groundCounter = 0;
		
		if (unitsToAssign.isEmpty())
		{
			return;
		}
		
		// Assign defenses if we're under attack.
		for (Region myRegion : InformationManager.getInstance().getMyRegions())
		{
			// set defenders per unit to 1 at start of each region.
			defPerUnit = 1;
			
			Set<Unit> enemyUnitsInRegion = new HashSet<Unit>();
			
			for(Unit enemyUnit : game.getEnemyUnits())
			{
				// if an enemy unit is in the region, add it to the set.
				if (UnitUtils.getUnitRegion(enemyUnit) == myRegion)
				{
					enemyUnitsInRegion.add(enemyUnit);
					
					UnitType type = game.getUnitType(enemyUnit.getTypeID());
					
					// If the enemy unit is not a worker, increase the rate that you want to defend.
					if (!type.isWorker())
					{
						defPerUnit = 5;
					}
					
					if (type.isFlyer())
					{
						++airCounter;
					}
					else
					{
						++groundCounter;
					}
				}
				else if (isNearRegionChoke(myRegion, enemyUnit))
				{
					enemyUnitsInRegion.add(enemyUnit);
					
					UnitType type = game.getUnitType(enemyUnit.getTypeID());
					
					// If the enemy unit is not a worker, increase the rate that you want to defend.
					if (!type.isWorker())
					{
						defPerUnit = 5;
					}
					
					if (type.isFlyer())
					{
						++airCounter;
					}
					else
					{
						++groundCounter;
					}
				}
			}
							
			// Figuring out needed defenders.
			neededGroundDefenders = defPerUnit * groundCounter;
			neededAirDefenders = defPerUnit * airCounter;
					
			// Find out which units can defend and add them to the other.
			Set<Unit> groundDefenders = new HashSet<Unit>();
			Set<Unit> airDefenders = new HashSet<Unit>();
			
			// Only create a squad if we need defenders
			if (neededGroundDefenders > 0 || neededAirDefenders > 0)
			{
				for (Unit unit : unitsToAssign)
				{
					UnitType type = game.getUnitType(unit.getTypeID());
					
					// if unit is an air defender, add it to air set.
					if (type.getAirWeaponID() != WeaponType.WeaponTypes.None.ordinal())
					{
						airDefenders.add(unit);
					}
					// if unit is a ground defender, add it to ground set.
					else if (type.getGroundWeaponID() != WeaponType.WeaponTypes.None.ordinal() || type.getID() == UnitType.UnitTypes.Protoss_Reaver.ordinal())
					{
						groundDefenders.add(unit);
					}
				}
			
				// No air defenders needed, add all air defenders to the ground defenders
				if (neededAirDefenders == 0)
				{
					groundDefenders.addAll(airDefenders);
					airDefenders.clear();
				}
				
				ArrayList<Unit> defenders = new ArrayList<Unit>();
				
				// pick air defenders and remove them from unitsToAssign
				for (int i = 0; i < neededAirDefenders; ++i)
				{
					if (!airDefenders.isEmpty())
					{
						Unit defender = getClosestDefender(airDefenders, enemyUnitsInRegion);
						defenders.add(defender);
						unitsToAssign.remove(defender);
						airDefenders.remove(defender);	
					}
				}
				
				// add leftover air defenders to the ground defenders.
				if (!airDefenders.isEmpty())
				{
					groundDefenders.addAll(airDefenders);
				}
				
				// pick ground defenders and remove them from unitsToAssign
				for (int i = 0; i < neededGroundDefenders; ++i)
				{
					if (!groundDefenders.isEmpty())
					{
						Unit defender = getClosestDefender(groundDefenders, enemyUnitsInRegion);
						
						// special case for workers
						if (game.getUnitType(defender.getTypeID()).isWorker())
						{
							// Marking it as a combat worker lets reassignCombatWorkers return it
							// on a later cycle.
							workerManager.setCombatProbe(defender);
						}
										
						defenders.add(defender);
						
						unitsToAssign.remove(defender);
						groundDefenders.remove(defender);
						
						// special case for workers: remove the remaining workers from unitsToAssign
						if (i == neededGroundDefenders)
						{
							UnitType type = null;
							int j = 0;
							while(!unitsToAssign.isEmpty())
							{
								type = game.getUnitType(unitsToAssign.get(j).getTypeID());
								if (type.isWorker())
								{
									unitsToAssign.remove(j);
								}
							}
						}
					}
				}
				
				// if we have defenders put them into the defend squad
				if (!defenders.isEmpty())
				{
					// Only the first region that yields defenders gets a squad, defending within
					// 1500 of the region center. A region with threats but no defenders falls
					// through to the next region.
					squads.addSquad(new Squad(defenders, new SquadOrder(SquadOrder.SquadOrderTypes.DEFEND, 1500, new Position(myRegion.getCenterX(), myRegion.getCenterY()))));
					// break after creating defense squad since we only need 1.
					// TO-DO: Maybe support more than one squad of defenders
					return;
				}
			}
		}
	}
	
	public boolean isNearRegionChoke(Region region, Unit unit)
	{	
		for (ChokePoint choke : region.getChokePoints())
		{
			if (UnitUtils.getDist(unit.getX(), unit.getY(), choke.getCenterX(), choke.getCenterY()) < 224)
			{
				return true;
			}	
		}
		
		return false;
	}
	
	// returns the unit closest to the enemy units
	public Unit getClosestDefender(Set<Unit> defenders, Set<Unit> enemyUnits)
	{
		Unit bestDefender = null;
		int minDist = Integer.MAX_VALUE;
		for(Unit enemy : enemyUnits)
		{
			for(Unit defender : defenders)
			{
				int dist = UnitUtils.getUnitDist(enemy.getID(), defender.getID());
				
				if (bestDefender == null || minDist > dist)
				{
					minDist = dist;
					bestDefender = defender;
				}
			}
		}
		
		return bestDefender;
	}
		
	public void assignAttackSquads()
	{	
		if (unitsToAssign.isEmpty())
		{
			return;
		}
		
		boolean shouldAttack = false;
		
		boolean defendingWorkers = false;
		
		// Any worker left in the pool blocks the attack entirely, so the remaining units go to the
		// idle squad.
		for (Unit unit : unitsToAssign)
		{
			UnitType type = game.getUnitType(unit.getTypeID());
			if (type.isWorker())
			{
				defendingWorkers = true;
			}
		}
	
		if (!unitsToAssign.isEmpty() && !defendingWorkers)
		{
			shouldAttack = InformationManager.getInstance().shouldAttack(unitsToAssign);
		}
		
		if (shouldAttack)
		{	
			// 1st priority is the enemy region most distant from the enemy home, if enemy units are there
			// 2nd priority is find any enemy building on the map
			// 3rd priority is find any visible enemy unit
			// 4th priority is to explore the map
			assignAttackRegion();
			assignAttackKnownBuildings();
			assignAttackVisibleUnits();
			assignAttackExplore();
		}
	}
	
	private void assignAttackRegion()
	{
		if (unitsToAssign.isEmpty())
		{
			return;
		}
		
		Region attackRegion = getEnemyMostDistantRegion();
		if (attackRegion != null)
		{
			// Attacks only if enemy units are within 1000 of the region center.
			HashSet<Unit> enemyUnits = InformationManager.getInstance().getEnemyUnitsAt(new Point(attackRegion.getCenterX(), attackRegion.getCenterY()), 1000, false);
			if (!enemyUnits.isEmpty())
			{
				ArrayList<Unit> units = new ArrayList<Unit>(unitsToAssign);
				unitsToAssign.clear();
				squads.addSquad(new Squad(units, new SquadOrder(SquadOrder.SquadOrderTypes.ATTACK, 640, new Position(attackRegion.getCenterX(), attackRegion.getCenterY()))));
			}
		}
	}
	
	private void assignAttackKnownBuildings()
	{
		if (unitsToAssign.isEmpty())
		{
			return;
		}
		
		// takes the first one it finds and sends the rest of the units to attack there
		for (Unit unit : InformationManager.getInstance().getEnemyBuildings())
		{
			ArrayList<Unit> units = new ArrayList<Unit>(unitsToAssign);
			unitsToAssign.clear();
			squads.addSquad(new Squad(units, new SquadOrder(SquadOrder.SquadOrderTypes.ATTACK, 640, new Position(unit.getX(), unit.getY()))));
			return;
		}
	}
	
	private void assignAttackVisibleUnits()
	{
		if (unitsToAssign.isEmpty())
		{
			return;
		}
		
		// takes the first visible enemy unit it finds and sends the rest of the units to attack there
		for (Unit unit : game.getEnemyUnits())
		{
			if (unit.isVisible())
			{
				ArrayList<Unit> units = new ArrayList<Unit>(unitsToAssign);
				unitsToAssign.clear();
				
				squads.addSquad(new Squad(units, new SquadOrder(SquadOrder.SquadOrderTypes.ATTACK, 640, new Position(unit.getX(), unit.getY()))));
				return;
			}
		}
	}
	
	private void assignAttackExplore()
	{
		if (unitsToAssign.isEmpty())
		{
			return;
		}
		
		// new copy of everything in units
		ArrayList<Unit> units = new ArrayList<Unit>(unitsToAssign);
		
		// clear out units since they all go into the new squad.
		unitsToAssign.clear();
		
		Position pos = new Position(InformationManager.getInstance().getLeastExploredBase().x, InformationManager.getInstance().getLeastExploredBase().y);
		
		// send the squad to the least explored base
		squads.addSquad(new Squad(units, new SquadOrder(SquadOrder.SquadOrderTypes.ATTACK, 640, new Position(pos.x, pos.y))));
	}
	
	private Region getEnemyMostDistantRegion()
	{
		Region furthestRegion = null;
		// Any real distance beats this start, so the first enemy region is always taken; null
		// if there are no enemy regions or the enemy home is not known yet.
		int dist = -9999999;
		if (InformationManager.getInstance().getEnemyHome() == null) return null;
		
		for (Region region : InformationManager.getInstance().getEnemyRegions())
		{
			int testDist = UnitUtils.getPointDist(new Point(InformationManager.getInstance().getEnemyHome().getX(), InformationManager.getInstance().getEnemyHome().getY()), new Point(region.getCenterX(), region.getCenterY()));
			if (testDist > dist)
			{
				furthestRegion = region;
				dist = testDist;
			}
		}
	
		return furthestRegion;
	}
	
	public void assignIdleSquads()
	{
		if (unitsToAssign.isEmpty())
		{
			return;
		}
		
		HashSet<Unit> workersToRemove = new HashSet<Unit>();
		
		for(Unit unit : unitsToAssign)
		{
			// Only Probes are dropped; other worker types stay in the idle squad.
			if (unit.getTypeID() == UnitType.UnitTypes.Protoss_Probe.ordinal())
			{
				workersToRemove.add(unit);
			}
		}
		
		unitsToAssign.removeAll(workersToRemove);
		ArrayList<Unit> units = new ArrayList<Unit>(unitsToAssign);
		unitsToAssign.clear();
		
		// create idle squad at the army rally point
		squads.addSquad(new Squad(units, new SquadOrder(SquadOrder.SquadOrderTypes.DEFEND, 1000, InformationManager.getInstance().getArmyRally())));
	}
	
	private Region getClosestEnemyRegion()
	{
		Region closestEnemyRegion = null;
		int dist = Integer.MAX_VALUE;
		
		for (Region region : InformationManager.getInstance().getEnemyRegions())
		{
			// Measured from our home, center to region center.
			int testDist = UnitUtils.getPointDist(new Point(InformationManager.getInstance().getMyHome().getX(), InformationManager.getInstance().getMyHome().getY()), new Point(region.getCenterX(), region.getCenterY()));
			if (testDist < dist)
			{
				closestEnemyRegion = region;
				dist = testDist;
			}
		}
	
		return closestEnemyRegion;
	}

	public void setWorkerManager(WorkerManager workerManager)
	{
		this.workerManager = workerManager;
	}
	
	public WorkerManager getWorkerManager()
	{
		return this.workerManager;
	}
}
