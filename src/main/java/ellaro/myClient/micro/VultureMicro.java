/*
 * Per-frame control routines for Terran Vultures: kiting away from ground enemies, laying spider
 * mines, scouting the enemy base, worker harassment after a drop, retreating to a bunker for SCV
 * repair, and mining enemy expansion sites. Every method scans bwapi.getMyUnits() and
 * bwapi.getEnemyUnits() afresh and issues move, attack, repair or tech orders through the bwapi
 * handle. The routines coordinate through the static fields below and through a per-unit state
 * code stored at index 5 of each UnitManagement.ownUnits list. Values seen here include 2 for
 * scouting, 7 for mining, 8 for engaged, 10 for repair, 40 for blocking, and 50 and 51 for a drop.
 * Most routines skip units whose code belongs to another routine, so the order in which they are
 * called each frame decides which order a unit ends up with.
 */
package ellaro.myClient.micro;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import ellaro.ELLARO;
import ellaro.model.BaseLocation;
import ellaro.model.Unit;
import ellaro.myClient.model.Tech;
import ellaro.myClient.model.UnitManagement;
import ellaro.myClient.util.MapManager;
import ellaro.myClient.util.MovementManager;
import ellaro.types.TechType;
import ellaro.types.UnitType;

/**
 * Holds only static state and static methods, so all values persist across frames and are shared
 * by every caller.
 */
public class VultureMicro {
	
	
	/**
	 * findMinePosition reads only element 0 as the centre of its search, so the list must be
	 * non-empty before that method runs.
	 */
	public static ArrayList<Point> mineFields = new ArrayList<Point>();
	/**
	 * A value of -1 means no vulture is selected; checkMineBlock only acts when the value is
	 * greater than 0.
	 */
	public static int vultureID=-1;
	
	/**
	 * checkMineBlock clears this flag once an own spider mine stands at exactly mineBlockPos.
	 */
	public static boolean mineBlock=false;
	
	/**
	 * Compared to mine positions by exact pixel equality, not by a distance.
	 */
	public static Point mineBlockPos;
	/**
	 * When false, fallBack starts no new retreat, but vultures already in state 10 keep being
	 * handled.
	 */
	public static boolean fallBack = true;
	/**
	 * Used as a queue: only the head receives repair orders, and fallBack removes at most one
	 * stale head per call.
	 */
	public static ArrayList<Unit> vulture2repair = new ArrayList<Unit>();
	/**
	 * Worker chosen by fallBack to repair the queue head; -1 means none has been chosen.
	 */
	public static int repairId = -1;
	
	/**
	 * Maps a vulture id to the base it must mine. containsValue checks keep two vultures from
	 * sharing a base, and this class only ever adds entries.
	 */
	public static HashMap<Integer, BaseLocation> blockingVultures = new HashMap<Integer, BaseLocation>();
	
	/**
	 * Vultures that have a mine next to their assigned base; both blocking methods stop ordering
	 * them. Membership is by Unit object rather than by id.
	 */
	public static ArrayList<Unit> jobDone = new ArrayList<Unit>();
	/**
	 * scoutAlongPath adds ids while fewer than 3 are held, and clears the list on frames divisible
	 * by 4200 so that a new set can be picked.
	 */
	public static ArrayList<Integer> scoutingVultures = new ArrayList<Integer>();
	
	
	/**
	 * For each vulture, finds the nearest Photon Cannon and sends the vulture home when it is
	 * within 320 px. With no visible cannon the sentinel distance never passes the test. For
	 * example, a cannon 300 px away triggers the retreat, while one 330 px away does not.
	 */
	public static void avoidStaticDefense(ELLARO bwapi) {
		for(Unit v:bwapi.getMyUnits()){
			if(v.getTypeID()==UnitType.UnitTypes.Terran_Vulture.ordinal()){
				double distance = 999999999;
				for(Unit enemyU:bwapi.getEnemyUnits()){
					if(enemyU.getTypeID()==UnitType.UnitTypes.Protoss_Photon_Cannon.ordinal()){
					double distance2test = Math.sqrt(Math.pow(v.getX()-enemyU.getX(), 2)+Math.pow((v.getY()-enemyU.getY()), 2));
					if(distance2test<distance){
						distance=distance2test;
						}
					}
				}
				 
				// Reaching frame 45000 or a used supply of 170 turns this retreat off.
				if (distance<=320&&bwapi.getFrameCount()<45000&&bwapi.getSelf().getSupplyUsed()<170){
						bwapi.move(v.getID(), MapManager.homePosX, MapManager.homePosY);
				}
			}
		}
	}
	
	
	/**
	 * Per-frame kiting for tracked vultures that are not in repair state 10. It finds the nearest
	 * ground enemy, then flags danger from heavy units or mines, then updates the engaged state.
	 * After that it either retreats or attacks, then pulls the vulture toward the tank leader near
	 * tank spots, and finally attacks again if it stands near friendly support.
	 */
	public static void stutterBack(ELLARO bwapi){
		// A ground weapon cooldown above 4 means the vulture has just fired and should move rather
		// than stand still.
		int cdThreshold = 4;
		for(Unit v:bwapi.getMyUnits()){
			if(v.getTypeID()==UnitType.UnitTypes.Terran_Vulture.ordinal() && UnitManagement.ownUnits.keySet().contains(v.getID()) && UnitManagement.ownUnits.get(v.getID()).get(5) != 10){
				double distance = 999999;
				Unit nearestEnemy = null;
				boolean dangerInRange = false;
				for(Unit enemyU:bwapi.getEnemyUnits()){
					double distance2test = Math.sqrt(Math.pow(v.getX()-enemyU.getX(), 2)+Math.pow((v.getY()-enemyU.getY()), 2));
					// Flyers never become nearestEnemy, but they still go through the danger check
					// below.
					if(distance2test<distance&&!bwapi.getUnitType(enemyU.getTypeID()).isFlyer()){
						distance=distance2test;
						nearestEnemy = enemyU;
					}
					
					boolean enemyDanger = false;
					// Dragoons, Reavers, Photon Cannons and Lurkers within 352 px count as
					// dangerous.
					if (distance2test<=352&&(enemyU.getTypeID()==UnitType.UnitTypes.Protoss_Dragoon.ordinal()||enemyU.getTypeID()==UnitType.UnitTypes.Protoss_Reaver.ordinal()||enemyU.getTypeID()==UnitType.UnitTypes.Protoss_Photon_Cannon.ordinal()||enemyU.getTypeID()==UnitType.UnitTypes.Zerg_Lurker.ordinal())){
						enemyDanger = true;
					}
					double distance2def = 999999;
					double distance2drag=999999;
					for(Unit def:bwapi.getMyUnits()){
						// Because && binds tighter than ||, this reads as (at least 500 HP and not
						// a Barracks) or a Siege Tank in either mode.
						if (def.getHitPoints()>=500&&def.getTypeID()!=UnitType.UnitTypes.Terran_Barracks.ordinal()||def.getTypeID()==UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal()||def.getTypeID()==UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal()){
							distance2drag = Math.sqrt(Math.pow(def.getX()-enemyU.getX(), 2)+Math.pow((def.getY()-enemyU.getY()), 2));
							// A qualifying defender within 384 px of the enemy being checked, or
							// within 96 px of the vulture, clears this enemy's danger flag.
							if(distance2drag<=384){
								enemyDanger = false;
							}
							distance2def = Math.sqrt(Math.pow(def.getX()-v.getX(), 2)+Math.pow(def.getY()-v.getY(), 2));
							if(distance2def<96){
								enemyDanger = false;
							}
						}
					}
					// Once any enemy has left its danger flag set, dangerInRange stays true for
					// the rest of this vulture's turn.
					if(enemyDanger) dangerInRange = true;
				}
				double diste2mine = 999999;
				// An unburrowed own mine with an enemy within 128 px of it, where that enemy is
				// also within 128 px of the vulture, marks danger for the vulture.
				for(Unit s:bwapi.getMyUnits()){
					if(s.getTypeID()==UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal()&&!s.isBurrowed()){
						for (Unit e:bwapi.getEnemyUnits()){
							diste2mine = Math.sqrt(Math.pow(s.getX()-e.getX(), 2)+Math.pow(s.getY()-e.getY(), 2));
							if(diste2mine<128){
								diste2mine = Math.sqrt(Math.pow(v.getX()-e.getX(), 2)+Math.pow(v.getY()-e.getY(), 2));
								if(diste2mine<128) dangerInRange=true;
							}
						}
					}
						
				}
				
				
				// State 8 marks an engaged vulture. It drops back to 0 once the nearest ground
				// enemy is beyond 288 px, and any state up to 8 is raised to 8 inside that range.
				// For example, a scout in state 2 with an enemy 200 px away becomes 8.
				if (distance>288&&UnitManagement.ownUnits.get(v.getID())!=null&&UnitManagement.ownUnits.get(v.getID()).get(5)==8) UnitManagement.ownUnits.get(v.getID()).set(5, 0);
				if (distance<=288&&UnitManagement.ownUnits.get(v.getID())!=null&&UnitManagement.ownUnits.get(v.getID()).get(5)<=8) UnitManagement.ownUnits.get(v.getID()).set(5, 8);
				// Skipped during attack frames and for vultures owned by other routines (states
				// 10, 13, 14, 40, 50 and 51).
				if(distance<=288&&!v.isAttackFrame()&&UnitManagement.ownUnits.get(v.getID())!=null&&UnitManagement.ownUnits.get(v.getID()).get(5)!=13&&UnitManagement.ownUnits.get(v.getID()).get(5)!=14&&UnitManagement.ownUnits.get(v.getID()).get(5)!=50&&UnitManagement.ownUnits.get(v.getID()).get(5)!=51&&UnitManagement.ownUnits.get(v.getID()).get(5)!=10&&UnitManagement.ownUnits.get(v.getID()).get(5)!=40){
					double	distance2tank=999999;
					int nearId=-1;
					for(Unit t: bwapi.getMyUnits()){
						// Anchors are siege tanks, command centers, and bunkers only while
						// tankCount is 0 or less, because the bunker test is joined to the
						// tank-count test by &&.
						if(t.getTypeID()==UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal()||t.getTypeID()==UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal()||t.getTypeID()==UnitType.UnitTypes.Terran_Bunker.ordinal()&&UnitManagement.tankCount<=0||t.getTypeID()==UnitType.UnitTypes.Terran_Command_Center.ordinal()){
							double distance2test = Math.sqrt(Math.pow(v.getX()-t.getX(), 2)+Math.pow((v.getY()-t.getY()), 2));
							if(distance2tank>distance2test){
								distance2tank = distance2test;
								nearId = t.getID();
							}
						}
					}
					
					if(UnitManagement.ownUnits.get(v.getID()).get(5)<=8){
						// Retreat when the weapon is cooling down and no attack is starting, or
						// when danger is flagged. It also retreats when more than 192 px from an
						// anchor below 192 used supply, unless the nearest enemy is a zealot,
						// zergling, worker or observer.
						if ((v.getGroundWeaponCooldown()>cdThreshold&&!v.isStartingAttack())||(distance2tank>192&&bwapi.getSelf().getSupplyUsed()<192&&(nearestEnemy.getTypeID()!=UnitType.UnitTypes.Protoss_Zealot.ordinal()&&nearestEnemy.getTypeID()!=UnitType.UnitTypes.Zerg_Zergling.ordinal()&&nearestEnemy.getTypeID()!=UnitType.UnitTypes.Protoss_Probe.ordinal()&&nearestEnemy.getTypeID()!=UnitType.UnitTypes.Zerg_Drone.ordinal()&&nearestEnemy.getTypeID()!=UnitType.UnitTypes.Terran_SCV.ordinal()&&nearestEnemy.getTypeID()!=UnitType.UnitTypes.Protoss_Observer.ordinal()))||dangerInRange){
							// If the enemy is closer than the nearest anchor, the vulture heads
							// home instead of toward that anchor.
							if(distance<distance2tank){
								bwapi.move(v.getID(), MapManager.homePosX, MapManager.homePosY);
							}
							else{
								// point mirrored away from the nearest enemy
								int xTarget = -1;
								int yTarget = -1;
								// Reflects the enemy position through the vulture. For example, a
								// vulture at (100,100) with an enemy at (80,100) targets
								// (120,100).
								xTarget = v.getX()*2-nearestEnemy.getX();
								yTarget = v.getY()*2-nearestEnemy.getY();
								// isWalkable takes 8-pixel walk-tile coordinates; an unwalkable
								// target sends the vulture to the nearest anchor instead.
								if (!MapManager.map.isWalkable(xTarget/8, yTarget/8))	bwapi.move(v.getID(), bwapi.getUnit(nearId).getX(), bwapi.getUnit(nearId).getY());
								else bwapi.move(v.getID(), xTarget, yTarget);	
							}
						}
						else{
							bwapi.attack(v.getID(), nearestEnemy.getID());
							MovementManager.priority=1;
						}	
					}
				}
				// Nearest tank spot; when one is within 576 px and the tank leader exists, a move
				// to the leader is issued after any kiting order above.
				double distance2tank = 999999;
				for(Point p: UnitManagement.tankSpots) {
					double distance2test = Math.sqrt(Math.pow(v.getX()-p.x, 2)+Math.pow((v.getY()-p.y), 2));
					if(distance2test<distance2tank){
						distance2tank = distance2test;
					}
				}
				if(distance2tank<576&&bwapi.getUnit(MovementManager.tankLeaderId)!=null){
					bwapi.move(v.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());
				}
				// Reuses distance, which now holds the distance to the nearest anchor rather than
				// to the nearest enemy.
				double distance2test = 999999;
				distance = 999999;
				for(Unit t:bwapi.getMyUnits()){
					distance2test = Math.sqrt(Math.pow(v.getX()-t.getX(), 2)+Math.pow((v.getY()-t.getY()), 2));
					if(distance2test<distance&&(t.getTypeID()==UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal()||t.getTypeID()==UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal()||(t.getTypeID()==UnitType.UnitTypes.Terran_Bunker.ordinal()&&UnitManagement.tankCount<=0)||t.getTypeID()==UnitType.UnitTypes.Terran_Command_Center.ordinal())) distance = distance2test;
				}
				if(UnitManagement.ownUnits.get(v.getID()).get(5)<=8){
					// Near an anchor (under 192 px) with the weapon ready, the vulture attacks
					// unless danger is flagged, and it ignores danger when the nearest enemy is a
					// zealot.
					if(distance<192&&nearestEnemy!=null&&v.getGroundWeaponCooldown()<=cdThreshold&&(!dangerInRange||nearestEnemy.getTypeID()==UnitType.UnitTypes.Protoss_Zealot.ordinal())) {
						bwapi.attack(v.getID(), nearestEnemy.getID());
					}
				}
			}		
		}
	}
	


	/**
	 * Lays mines while marching: an eligible unit goes to state 7 and attack-moves toward the
	 * enemy base. It drops a mine where it stands only when far from attack point 2 and from home;
	 * otherwise it returns to state 0.
	 */
	public static void layMines(ELLARO bwapi){
		boolean minesResearched = true;
		for(Unit u: bwapi.getMyUnits()){
			for(Unit w: bwapi.getMyUnits()){
				// Any own unit still researching Spider Mines blocks mining for the rest of this
				// call.
				if(w.getResearchingTechID()==TechType.TechTypes.Spider_Mines.ordinal()) minesResearched = false;
			}
			// Requires no visible enemies, Tech.timeToMines equal to 0, fewer than 25 mines in
			// total, and a state other than 8, 10, 40, 50 or 51.
			if(u.getSpiderMineCount()>0&&u.getGroundWeaponCooldown()>=0&&Tech.techList.contains(TechType.TechTypes.Spider_Mines.ordinal())&&Tech.timeToMines==0&&UnitManagement.spidermineCount<25&&minesResearched&&UnitManagement.ownUnits.get(u.getID()).get(5)!=50&&UnitManagement.ownUnits.get(u.getID()).get(5)!=51&&UnitManagement.ownUnits.get(u.getID()).get(5)!=8&& UnitManagement.ownUnits.get(u.getID()).get(5)!=10&&UnitManagement.ownUnits.get(u.getID()).get(5)!=40&&bwapi.getEnemyUnits().size()==0){
				UnitManagement.ownUnits.get(u.getID()).set(5, 7);
				bwapi.attack(u.getID(), MapManager.enemyBase.x, MapManager.enemyBase.y);
				double distance = Math.sqrt(Math.pow(u.getX() - MapManager.attackPoints.get(2).x, 2) + Math.pow(u.getY() -  MapManager.attackPoints.get(2).y, 2));
				double distance2main = Math.sqrt(Math.pow(u.getX() - MapManager.homePosX, 2) + Math.pow(u.getY() -  MapManager.homePosY, 2));
				Random r = new Random();
				int randAdd = r.nextInt(10);
				// The random term adds 0 to 9 tiles of 32 px. For example, randAdd 3 needs more
				// than 896 px from attack point 2, while home needs more than 800 px.
				if(distance>800+randAdd*32&&distance2main>800){
					bwapi.useTech(u.getID(), TechType.TechTypes.Spider_Mines.ordinal(), u.getX(), u.getY());
				}else UnitManagement.ownUnits.get(u.getID()).set(5, 0);
			}
		}
	}

	/**
	 * Drops a mine at a vulture's spot when it is in state 8 or lower, its nearest enemy is
	 * between 288 and 800 px away, and no own unit with at least 500 HP stands within 384 px. A
	 * random draw of 5 to 9 must also come up, which happens in half the cases.
	 */
	public static void layMinesAtPosition(ELLARO bwapi) {

		// Set once per call, so after one unit sees Spider Mines being researched, no later
		// vulture in this call lays a mine.
		boolean minesResearched = true;
		for (Unit u : bwapi.getMyUnits()) {
			if(u.getSpiderMineCount()>0&&Tech.techList.contains(TechType.TechTypes.Spider_Mines.ordinal())&&UnitManagement.ownUnits.keySet().contains(u.getID())&&UnitManagement.ownUnits.get(u.getID()).get(5)<=8){
				double distance = 999999;
				for(Unit enemyU:bwapi.getEnemyUnits()){
					double distance2test = Math.sqrt(Math.pow(u.getX()-enemyU.getX(), 2)+Math.pow((u.getY()-enemyU.getY()), 2));
					if(distance2test<distance){
						distance=distance2test;
					}
				}
				for(Unit w: bwapi.getMyUnits()){
					if(w.getResearchingTechID()==TechType.TechTypes.Spider_Mines.ordinal()) minesResearched = false;
				}
				Random r = new Random();
				int randAdd = r.nextInt(10);
				boolean buildingNear=false;
				double dist2building = 999999;
				for(Unit b: bwapi.getMyUnits()){
					dist2building = Math.sqrt(Math.pow(u.getX()-b.getX(), 2)+Math.pow((u.getY()-b.getY()), 2));
					// 500 HP or more is used as the test for a nearby building.
					if (dist2building<384&&b.getHitPoints()>=500) buildingNear = true;
				}
				
				if(distance>288&&distance<800&&minesResearched&&randAdd>4&&!buildingNear){
					bwapi.useTech(u.getID(), TechType.TechTypes.Spider_Mines.ordinal(), u.getX(), u.getY());
				}
			}
		}
		
	}
	
	/**
	 * Scans squares of growing half-size 2 to 4 tiles around the first mine field, in 32 px steps.
	 * It returns the first point at least 48 px from every own spider mine, or (-1,-1) when none
	 * qualifies. For example, half-size 2 checks offsets from -64 to +32 on each axis, and larger
	 * squares recheck the inner points.
	 */
	public static Point findMinePosition(ELLARO bwapi){
		Point ret = new Point(-1,-1);
		Point checkTile = new Point(-1,-1);
		int maxDist = 5;
		
		for(int distance = 2; ret.x == -1 && distance < maxDist; distance++) {
			
			for(int x = -distance; x < distance; x++) {
				for(int y = -distance ; y < distance ; y++) {
					checkTile.x = mineFields.get(0).x + x*32;
					checkTile.y = mineFields.get(0).y + y*32;
				
					double distance2 = 999999;
					
					for(Unit myUnit:bwapi.getMyUnits()){
						double distance2test = 999999;
						// Units that are not mines keep the 999999 value and never lower the
						// minimum.
						if(myUnit.getTypeID()==UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal()){
							distance2test = Math.sqrt(Math.pow(myUnit.getX()-checkTile.x, 2)+Math.pow((myUnit.getY()-checkTile.y), 2));	
						}
						if(distance2test<distance2){
							distance2=distance2test;
							}
					}	
					if(distance2>=48){
						ret=checkTile;
						return ret;
					}
				}
			}
		
		}
		
		return new Point(-1,-1);
	
	}
	
	/**
	 * Clears mineBlock once a mine occupies mineBlockPos. It drops the selected vulture, clearing
	 * UnitManagement.specialOrderIds, when that vulture is gone, when a Machine Shop is
	 * researching Spider Mines, or when the vulture has no mines left.
	 */
	public static void checkMineBlock(ELLARO bwapi){
		if(mineBlock){
			for(Unit myUnit:bwapi.getMyUnits()){
			if((myUnit.getTypeID()==UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal())&&myUnit.getX()==mineBlockPos.x&&myUnit.getY()==mineBlockPos.y)	mineBlock=false;
			}
		}
		
		if(VultureMicro.vultureID>0){
			if(bwapi.getUnit(vultureID)==null){
				UnitManagement.specialOrderIds.clear();
				vultureID=-1;
			}
			for (Unit myUnit:bwapi.getMyUnits()){
				if(myUnit.getTypeID()==UnitType.UnitTypes.Terran_Machine_Shop.ordinal()&&myUnit.getResearchingTechID()==TechType.TechTypes.Spider_Mines.ordinal()){
					System.out.println("was here");
					UnitManagement.specialOrderIds.clear();
					vultureID=-1;
				}
				
				if(myUnit.getID()==vultureID&&myUnit.getSpiderMineCount()==0){
					UnitManagement.specialOrderIds.clear();
					vultureID=-1;
				}
				
			}
		}
	}
	
	
	public static void scoutAlongPath(ELLARO bwapi){
		
		// Scouting is suspended entirely while MovementManager.attackMode is 9.
		if(MovementManager.attackMode != 9) {
			for(Unit u:bwapi.getMyUnits()){
				// Only vultures in states 0 to 2 are considered, so engaged, mining or blocking
				// vultures keep their current work.
				if(u.getTypeID()==UnitType.UnitTypes.Terran_Vulture.ordinal()&&UnitManagement.ownUnits.get(u.getID())!=null&&UnitManagement.ownUnits.get(u.getID()).get(5)<3){
					if(bwapi.getFrameCount()%4200==0){
						scoutingVultures.clear();
					}
					if(!scoutingVultures.contains(u.getID()) && scoutingVultures.size() < 3) scoutingVultures.add(u.getID());
					// A vulture left in scouting state 2 after losing its scout slot is returned
					// to 0.
					if(!scoutingVultures.contains(u.getID()) && UnitManagement.ownUnits.get(u.getID()).get(5) == 2) UnitManagement.ownUnits.get(u.getID()).set(5, 0);
					if(scoutingVultures.contains(u.getID())){
						double distance2ebase = Math.sqrt(Math.pow(u.getX()-MapManager.enemyBase.x, 2)+Math.pow((u.getY()-MapManager.enemyBase.y), 2));
						double distance = 999999;
						Unit nearestEnemy = null;
						for(Unit enemyU:bwapi.getEnemyUnits()){
							double distance2test = Math.sqrt(Math.pow(u.getX()-enemyU.getX(), 2)+Math.pow((u.getY()-enemyU.getY()), 2));
							if(distance2test<distance){
								distance=distance2test;
								nearestEnemy = enemyU;
							}
						}
						
						double dist4vultures = 1280;
						
						// Against an opponent whose name contains this text, scouts stop at 640 px
						// from the enemy base instead of 1280.
						if(bwapi.getEnemies().get(0).getName().contains("Sample Opponent")){
							dist4vultures=640;
						}
						
						// Scouts advance only while outside that radius and with no enemy within
						// 384 px; otherwise they drop to state 0 and the kiting routine takes them
						// over.
						if (distance2ebase>dist4vultures&&distance>=384){
							distance = Math.sqrt(Math.pow(u.getX()-MapManager.homePosX, 2)+Math.pow((u.getY()-MapManager.homePosY), 2));
							// On the map with this hash, a scout still within 384 px of home first
							// attack-moves to the current attack point instead of the enemy base.
							if(MapManager.map.getHash().contains("9505d618c63a0959f0c0bfe21c253a2ea6e58d26")&&distance<384) bwapi.attack(u.getID(), MapManager.attackPoints.get(MovementManager.attackPointIndex).x, MapManager.attackPoints.get(MovementManager.attackPointIndex).y);
							else bwapi.attack(u.getID(), MapManager.enemyBase.x, MapManager.enemyBase.y);
							UnitManagement.ownUnits.get(u.getID()).set(5, 2);
						}else UnitManagement.ownUnits.get(u.getID()).set(5, 0);
					}
				}
			}
		}
	}

	/**
	 * Drives drop harassment: a vulture in state 50 moves to 51 once it is loaded. In state 51 it
	 * attacks the nearest enemy worker within 384 px, or otherwise moves to the nearest base
	 * location.
	 */
	public static void dropHarass(ELLARO bwapi){
		for(Unit u: bwapi.getMyUnits()){
			if(UnitManagement.ownUnits.keySet().contains(u.getID())){
				if(UnitManagement.ownUnits.get(u.getID()).get(5)==50){
					if(u.isLoaded()){
						UnitManagement.ownUnits.get(u.getID()).set(5, 51);
					}
				}
				if(UnitManagement.ownUnits.get(u.getID()).get(5)==51){
					boolean doingStuff = false;
					double distance2test1 = 999999;
					int nearId = -1;
					// The order is chosen inside the enemy loop, so it is re-issued for each
					// enemy, and with no visible enemies nothing is ordered this frame.
					for(Unit e: bwapi.getEnemyUnits()){
						double distance= Math.sqrt(Math.pow(u.getX()-e.getX(), 2)+Math.pow(u.getY()-e.getY(), 2));	
						if(distance<384&&(e.getTypeID()==UnitType.UnitTypes.Terran_SCV.ordinal()||e.getTypeID()==UnitType.UnitTypes.Zerg_Drone.ordinal()||e.getTypeID()==UnitType.UnitTypes.Protoss_Probe.ordinal())){
							if(distance<distance2test1){
								distance2test1=distance;
								nearId=e.getID();
							}
						}
						if (nearId>0){
							bwapi.attack(u.getID(), nearId);
							doingStuff=true;
						}
						if(!doingStuff){
							double distance2minerals = 999999;
							int nearX=-1;
							int nearY=-1;
							for(BaseLocation n: MapManager.map.getBaseLocations()){
								double distance2test = Math.sqrt(Math.pow(u.getX()-n.getX(), 2) + Math.pow(u.getY()-n.getY(), 2));
								if(distance2test<distance2minerals){
									distance2minerals = distance2test;
									nearX=n.getX();
									nearY=n.getY();
								}
							}
							bwapi.move(u.getID(), nearX, nearY);
						}
					}
				}
			}
		}
	}

	
	/**
	 * Sends completed vultures at 35 HP or less, in states 0 to 2, to the first bunker found when
	 * it is over 192 px away and no enemy is within 256 px of it. They enter state 10 and join the
	 * repair queue. In state 10 they hold near the bunker while an SCV repairs the queue head.
	 * They are released at 80 HP or when enemies approach the bunker.
	 */
	public static void fallBack(ELLARO bwapi){
		
		// Drops the queue head once its state is no longer 10, for example after it was released
		// for being full or under threat.
		if (vulture2repair.size()>0&&UnitManagement.ownUnits.keySet().contains(vulture2repair.get(0).getID())&&UnitManagement.ownUnits.get(vulture2repair.get(0).getID()).get(5) != 10) vulture2repair.remove(0);
		for(Unit u: bwapi.getMyUnits()){
			// The bunkerCount check is what lets the loops below assume that a bunker exists.
			if(u.getTypeID()==UnitType.UnitTypes.Terran_Vulture.ordinal()&&u.isCompleted()&&UnitManagement.bunkerCount>0&&UnitManagement.ownUnits.keySet().contains(u.getID())){
				if(UnitManagement.ownUnits.get(u.getID()).get(5)<=2&&fallBack&&u.getHitPoints()<=35){
					
					Unit bunker = null;
					for(Unit u2: bwapi.getMyUnits()) {
						if(u2.getTypeID()==UnitType.UnitTypes.Terran_Bunker.ordinal()) {
							bunker = u2;
							break;
						}
					}
					
					double dist = Math.sqrt(Math.pow(u.getX()-bunker.getX(), 2)+Math.pow(u.getY()-bunker.getY(), 2));
					double dist2e = 999999;
					boolean enemyAtTheGates = false;
					for(Unit e: bwapi.getEnemyUnits()){
						dist2e = Math.sqrt(Math.pow(bunker.getX()-e.getX(), 2)+Math.pow(bunker.getY()-e.getY(), 2));
						if(dist2e<256) enemyAtTheGates=true;
					}
					if(dist>192&&!enemyAtTheGates){
						bwapi.move(u.getID(), bunker.getX(), bunker.getY());
						UnitManagement.ownUnits.get(u.getID()).set(5, 10);
						if(!vulture2repair.contains(u)) vulture2repair.add(u);
						}
					}
				if(UnitManagement.ownUnits.get(u.getID()).get(5)==10){
						Unit bunker = null;
						for(Unit u2: bwapi.getMyUnits()) {
							if(u2.getTypeID()==UnitType.UnitTypes.Terran_Bunker.ordinal()) {
								bunker = u2;
								break;
							}
						}
						
						double dist = Math.sqrt(Math.pow(u.getX()-bunker.getX(), 2)+Math.pow(u.getY()-bunker.getY(), 2));
						double dist2e = 999999;
						boolean enemyAtTheGates = false;
						for(Unit e: bwapi.getEnemyUnits()){
							dist2e = Math.sqrt(Math.pow(bunker.getX()-e.getX(), 2)+Math.pow(bunker.getY()-e.getY(), 2));
							if(dist2e<256){
								enemyAtTheGates=true;
								// An enemy near the bunker cancels the repair, returning the
								// vulture to state 0 while it stays in the queue until the next
								// head check.
								UnitManagement.ownUnits.get(u.getID()).set(5, 0);
							}
						}
						if(dist<=192&&!enemyAtTheGates){
							bwapi.holdPosition(u.getID());
							// 80 HP is treated as fully repaired; reaching it releases the vulture
							// and removes it from the queue.
							if(u.getHitPoints()!=80){
								double dist2w = 999999;
								int nearId = -1;
								for(Unit w: bwapi.getMyUnits()){
									
									// Candidates are SCVs gathering minerals but not carrying any,
									// and the one nearest the bunker is chosen.
									if(w.getTypeID()==UnitType.UnitTypes.Terran_SCV.ordinal()&&w.isGatheringMinerals()&&!w.isCarryingMinerals()){
										double dist2test = Math.sqrt(Math.pow(bunker.getX()-w.getX(), 2)+Math.pow(bunker.getY()-w.getY(), 2));
										if (dist2test<dist2w){
											dist2w=dist2test;
											nearId=w.getID();
										}
									}
								}
								
								// An existing repairer is kept while it is gathering, repairing or
								// idle, and is replaced by the candidate otherwise.
								if(repairId>=0&&bwapi.getUnit(repairId)!=null&&(bwapi.getUnit(repairId).isGatheringMinerals()||bwapi.getUnit(repairId).isRepairing()||bwapi.getUnit(repairId).isIdle())) {
									// keep the current repairer
								}
								else repairId=nearId;
							} 
							else{
								UnitManagement.ownUnits.get(u.getID()).set(5, 0);
								vulture2repair.remove(u);
							}
						}
						// Vultures farther than 96 px keep moving in, so a hold issued between 96
						// and 192 px is overridden by a move.
						if(dist>96&&!enemyAtTheGates){
							bwapi.move(u.getID(), bunker.getX(), bunker.getY());
						}
					}
			}
			// The repair order is issued when the loop reaches the repairer itself, and it targets
			// only the queue head.
			if(u.getID()==repairId&&vulture2repair.size()>0){
				bwapi.repair(repairId, vulture2repair.get(0).getID());
			}
		}
	}	
	
	/**
	 * After frame 12500, assigns each unassigned vulture that has mines, while fewer than 2
	 * enemies are visible, to a base nearer the enemy than home. The vulture attack-moves there in
	 * state 40, drops a mine once within 16 px, and returns to state 0 in jobDone once any own
	 * mine is within 64 px.
	 */
	public static void blockExpansions(ELLARO bwapi){
		if(bwapi.getFrameCount()>12500){
			for(Unit v: bwapi.getMyUnits()){
				if (v.getTypeID()==UnitType.UnitTypes.Terran_Vulture.ordinal()&&v.isCompleted()){
					if(!blockingVultures.keySet().contains(v.getID())){
						if(v.getSpiderMineCount() > 0 && bwapi.getEnemyUnits().size() < 2){
							double dist2e = 999999;
							double dist2h = 999999;
							BaseLocation putting = null;
							BaseLocation natural = null;
							for(BaseLocation bl:MapManager.map.getBaseLocations()){
								// First finds the natural: the base location closest to the enemy
								// base, excluding the enemy base itself.
								dist2h = Math.sqrt(Math.pow(bl.getX() - MapManager.enemyBase.x, 2) + Math.pow(bl.getY() - MapManager.enemyBase.y, 2));
								Point xy2 = new Point(bl.getX(),bl.getY());
								if (dist2h < dist2e && (xy2.x != MapManager.enemyBase.x || xy2.y != MapManager.enemyBase.y)){
									dist2e = dist2h;
									natural = bl;
								}
							}
							dist2e = 999999;
							dist2h = 999999;
							for(BaseLocation bl:MapManager.map.getBaseLocations()){
								dist2e = Math.sqrt(Math.pow(bl.getX() - MapManager.enemyBase.x, 2) + Math.pow(bl.getY() - MapManager.enemyBase.y, 2));
								dist2h = Math.sqrt(Math.pow(bl.getX() - MapManager.homePosX, 2) + Math.pow(bl.getY() - MapManager.homePosY, 2));
								// The blacklist is checked with tile coordinates, while the enemy
								// base is compared in pixels.
								Point xy = new Point(bl.getTx(),bl.getTy());
								Point xy2 = new Point(bl.getX(),bl.getY());
								
								// Takes the first qualifying base in list order, not the nearest
								// one.
								if (dist2e < dist2h && !MapManager.expandBlackList.contains(xy) && !blockingVultures.containsValue(bl) && bl != natural && (xy2.x != MapManager.enemyBase.x || xy2.y != MapManager.enemyBase.y)){
									putting = bl;
									break;
								}
							}
							if(putting != null && UnitManagement.ownUnits.keySet().contains(v.getID())) {
								blockingVultures.put(v.getID(), putting);
								UnitManagement.ownUnits.get(v.getID()).set(5, 40);
							}
						}
					}
					// The state limit of 40 or less leaves vultures in drop states 50 and 51
					// alone.
					if(blockingVultures.keySet().contains(v.getID())&& UnitManagement.ownUnits.keySet().contains(v.getID())&&UnitManagement.ownUnits.get(v.getID()).get(5)<=40&&!jobDone.contains(v)){
						bwapi.attack(v.getID(), blockingVultures.get(v.getID()).getX(), blockingVultures.get(v.getID()).getY());
						UnitManagement.ownUnits.get(v.getID()).set(5, 40);
						double dist2t= Math.sqrt(Math.pow(blockingVultures.get(v.getID()).getX()-v.getX(), 2) + Math.pow(blockingVultures.get(v.getID()).getY()-v.getY(), 2));
						if(dist2t < 16){
							bwapi.useTech(v.getID(), TechType.TechTypes.Spider_Mines.ordinal(), v.getX(), v.getY());
							boolean mineNear = false;
							for(Unit s: bwapi.getMyUnits()){
								if(s.getTypeID()==UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal()){
									double dist2m = Math.sqrt(Math.pow(s.getX()-v.getX(), 2)+Math.pow(s.getY()-v.getY(), 2));
									if(dist2m<64){
										mineNear = true;
									}
								}
							}
							if(mineNear){
								UnitManagement.ownUnits.get(v.getID()).set(5, 0);
								jobDone.add(v);
								
							}
						}
					}
				}
			}	
		}
	}

	/**
	 * After frame 6000, assigns every unassigned completed vulture to the qualifying gas base
	 * nearest the enemy base, excluding the natural, blacklisted, taken and enemy-base locations.
	 * No mine count or enemy count is checked. Once within 16 px it issues no mine order; it waits
	 * until some own mine lies within 64 px, then marks the vulture done.
	 */
	public static void blockExpansionsVajdaStyle(ELLARO bwapi){
		if(bwapi.getFrameCount()>6000){
			for(Unit v: bwapi.getMyUnits()){
				if (v.getTypeID()==UnitType.UnitTypes.Terran_Vulture.ordinal()&&v.isCompleted()){
					if(!blockingVultures.keySet().contains(v.getID())){
						double dist2e = 999999;
						double dist2h = 999999;
						BaseLocation putting = null;
						BaseLocation natural = null;
						for(BaseLocation bl:MapManager.map.getBaseLocations()){
							if(bl.getGas()>0){
								dist2h = Math.sqrt(Math.pow(bl.getX() - MapManager.enemyBase.x, 2) + Math.pow(bl.getY() - MapManager.enemyBase.y, 2));
								Point xy2 = new Point(bl.getX(),bl.getY());
								if (dist2h < dist2e && (xy2.x != MapManager.enemyBase.x || xy2.y != MapManager.enemyBase.y)){
									dist2e = dist2h;
									natural = bl;
								}
							}
						}
						dist2e = 999999;
						dist2h = 999999;
						double distFourthBase = 999999;
						BaseLocation fourthBase = null;
						double dist2putting = 999999;
						for(BaseLocation bl:MapManager.map.getBaseLocations()){
							if(bl.getGas()>0){
								dist2e = Math.sqrt(Math.pow(bl.getX() - MapManager.enemyBase.x, 2) + Math.pow(bl.getY() - MapManager.enemyBase.y, 2));
								dist2h = Math.sqrt(Math.pow(bl.getX() - MapManager.homePosX, 2) + Math.pow(bl.getY() - MapManager.homePosY, 2));
								if(putting != null) dist2putting = Math.sqrt(Math.pow(putting.getX() - MapManager.enemyBase.x, 2) + Math.pow(putting.getY() - MapManager.enemyBase.y, 2));
								if (fourthBase != null) distFourthBase = Math.sqrt(Math.pow(fourthBase.getX() - MapManager.enemyBase.x, 2) + Math.pow(fourthBase.getY() - MapManager.enemyBase.y, 2));
								Point xy = new Point(bl.getTx(),bl.getTy());
								Point xy2 = new Point(bl.getX(),bl.getY());
							
								if (dist2e < dist2h && !MapManager.expandBlackList.contains(xy) && !blockingVultures.containsValue(bl) && bl != natural && (xy2.x != MapManager.enemyBase.x || xy2.y != MapManager.enemyBase.y)){
									// dist2putting is recomputed from putting at the start of each
									// iteration, so putting always ends as the nearest qualifying
									// base to the enemy base.
									if(putting == null || dist2e < dist2putting){
										fourthBase = putting;
										distFourthBase = dist2putting;
										putting = bl;
										dist2putting = dist2e;
									}
									if(fourthBase == null || dist2e < distFourthBase) {
										fourthBase = bl;
										distFourthBase = dist2e;
									}
								}
							}
						}
						if(putting != null && UnitManagement.ownUnits.keySet().contains(v.getID())) {
							blockingVultures.put(v.getID(), putting);
							UnitManagement.ownUnits.get(v.getID()).set(5, 40);
						}
					}
					if(blockingVultures.keySet().contains(v.getID())&& UnitManagement.ownUnits.keySet().contains(v.getID())&&UnitManagement.ownUnits.get(v.getID()).get(5)<=40&&!jobDone.contains(v)){
						bwapi.attack(v.getID(), blockingVultures.get(v.getID()).getX(), blockingVultures.get(v.getID()).getY());
						UnitManagement.ownUnits.get(v.getID()).set(5, 40);
						double dist2t= Math.sqrt(Math.pow(blockingVultures.get(v.getID()).getX()-v.getX(), 2) + Math.pow(blockingVultures.get(v.getID()).getY()-v.getY(), 2));
						if(dist2t < 16){
							boolean mineNear = false;
							for(Unit s: bwapi.getMyUnits()){
								if(s.getTypeID()==UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal()){
									double dist2m = Math.sqrt(Math.pow(s.getX()-v.getX(), 2)+Math.pow(s.getY()-v.getY(), 2));
									if(dist2m<64){
										mineNear = true;
									}
								}
							}
							if(mineNear){
								UnitManagement.ownUnits.get(v.getID()).set(5, 0);
								jobDone.add(v);
								
							}
						}
					}
				}
			}	
		}
	}


}
