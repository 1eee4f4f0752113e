/*
 * Runs battlecruiser micro through three static routines that share the per-unit state lists in
 * UnitManagement.ownUnits, where slot 5 holds a mode value. yamatoGun writes 7 there after firing,
 * repairBattlecruiser writes 6 when a cruiser is low and 0 once it recovers, and stutterBack only
 * acts on cruisers whose value is below 7. repairBattlecruiser pairs each cruiser with a mining
 * worker by equal list index and has the worker follow or repair it. stutterBack keeps healthy
 * cruisers near their own siege tanks, bunkers or command centers by falling back to
 * MovementManager's tank leader, and otherwise attacks the nearest enemy.
 */
package ellaro.myClient.micro;

import java.util.ArrayList;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.myClient.model.UnitManagement;
import ellaro.myClient.util.MovementManager;
import ellaro.types.OrderType;
import ellaro.types.TechType;
import ellaro.types.UnitType;

public class BattleCruiserMicro {
    /**
     * Ids of enemies already claimed by a Yamato shot; a listed id is skipped by every cruiser's
     * target search.
     */
    public static ArrayList<Integer> yamatoTargets		= new ArrayList<Integer>();
    /**
     * Completed battlecruiser ids; entry i is paired with repairList entry i, so removing an entry
     * from either list shifts the pairing of every later entry.
     */
    public static ArrayList<Integer> battleCruiserList = new ArrayList<Integer>();
    /**
     * Ids of workers drafted from mineral gathering, also added to UnitManagement.specialOrderIds;
     * this list only grows while it is shorter than battleCruiserList.
     */
    public static ArrayList<Integer> repairList			= new ArrayList<Integer>();
    
    /**
     * Issues at most a move and an attack per battlecruiser per call, based on its distance to the
     * nearest support unit, its health and the frame count.
     */
    public static void stutterBack(ELLARO bwapi) {
        //Micro so they survive at critical HP mode
        for (Unit u : bwapi.getMyUnits()) {
            if (u.getTypeID() == UnitType.UnitTypes.Terran_Battlecruiser.ordinal()) {
                // Nearest enemy of any type; it stays null when getEnemyUnits is empty, which
                // forces the follow branch below.
                Unit nearestEnemy = null;
                double distance = 999999;
                for (Unit enemyU : bwapi.getEnemyUnits()) {
                    double distance2test = Math.sqrt(Math.pow(u.getX() - enemyU.getX(), 2) + Math.pow(u.getY() - enemyU.getY(), 2) );
                    if (distance2test < distance) {
                        distance = distance2test;
                        nearestEnemy = enemyU;
                    }
                }
                
                // Nearest support unit, meaning a siege tank in either mode, a bunker or a command
                // center; the distance stays 999999 when there is none.
                double distance2tank = 999999;
                for (Unit u2 : bwapi.getMyUnits()) {
                    if (u2.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal() || u2.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal()|| u2.getTypeID() == UnitType.UnitTypes.Terran_Bunker.ordinal() || u2.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal()) {
                        double distance2test = Math.sqrt(Math.pow(u.getX() - u2.getX(), 2) + Math.pow(u.getY() - u2.getY(), 2) );
                        if (distance2tank > distance2test) {
                            distance2tank = distance2test;
                        }
                    }
                }
                // This pass recomputes the same nearest-support distance into distance and
                // replaces the enemy distance found above, so the 256 check below measures
                // distance to support rather than to the enemy.
                distance = 999999;
                double distance2test = 999999;
                for (Unit tank : bwapi.getMyUnits()) {
                    distance2test = Math.sqrt(Math.pow(u.getX() - tank.getX(), 2) + Math.pow(u.getY() - tank.getY(), 2) );
                    if (distance2test < distance && (tank.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal() || tank.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal()|| tank.getTypeID() == UnitType.UnitTypes.Terran_Bunker.ordinal() || tank.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal())) {
                        distance = distance2test;
                    }
                    
                }
                //Only for battlecruisers in normal state with more than 100 HP
                if(UnitManagement.ownUnits.get(u.getID()) != null && UnitManagement.ownUnits.get(u.getID()).get(5) <  7 && u.getHitPoints() > 100) {                	
                	
                	//If unit attacked away from artillery, or too far from it, move back to tank leader
                	if( ((distance >= 256) && u.isUnderAttack() && (u.getGroundWeaponCooldown() > 0 || u.getAirWeaponCooldown() > 0) && !u.isAttackFrame() && !u.isAttacking() && MovementManager.tankLeaderId > 0 && bwapi.getUnit(MovementManager.tankLeaderId) != null)  || (distance2tank > 320) && bwapi.getUnit(MovementManager.tankLeaderId) != null ) {
                			// Reached either when the cruiser is 256 or more from support, under
                			// attack, between shots and not attacking, or when support is farther
                			// than 320. By Java precedence, the tankLeaderId > 0 check applies
                			// only to the first case.
                			bwapi.move(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());
                	}
                	//If no enemy, or far from artillery before frame 40k, follow the tank leader; otherwise attack
                	if( !(distance2tank < 224) && bwapi.getFrameCount() <= 40000 || nearestEnemy == null) {
                		
                		//Find new tank leader to follow
                		MovementManager.assignTankLeader(bwapi);
                		
                		//Follow tank leader
                		if( bwapi.getUnit(MovementManager.tankLeaderId) != null)
                			bwapi.move(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());
                	}		
                	
                	else {
                		// Reached when an enemy exists and either support is within 224 or the
                		// frame count is past 40000. For example, at frame 30000 with support 250
                		// away the cruiser follows the leader instead, while at frame 45000 it
                		// attacks. This attack and the move above can both be issued in one call.
                		bwapi.attack(u.getID(), nearestEnemy.getID());
                	}
                }
            }
        }
    }
    
    /**
     * Picks at most one new Yamato target per cruiser per call, then re-issues every stored Yamato
     * order.
     */
    public static void yamatoGun(ELLARO bwapi) {
        double distance = 999999;
        Unit nearestEnemy = null;
        //Use battlecruiser to fire yamato gun
        for (Unit u2 : bwapi.getMyUnits()){
            if (u2.getTypeID() == UnitType.UnitTypes.Terran_Battlecruiser.ordinal() && u2.getEnergy() > 150) {
                // Reset for each cruiser so that one cruiser's pick does not carry over to the
                // next.
                distance = 999999;
                nearestEnemy = null;
                for (Unit e : bwapi.getEnemyUnits()) {
                    // Against an opponent whose first player name lacks "Sample Rival", a cannon,
                    // turret, carrier, arbiter, reaver, archon, dark archon or science vessel
                    // qualifies. It must have more than 100 combined hit points and shields, must
                    // not already be claimed, and this cruiser's slot 5 must be below 7.
                    if(!bwapi.getEnemies().get(0).getName().contains("Sample Rival") && (e.getTypeID() == UnitType.UnitTypes.Protoss_Photon_Cannon.ordinal() || e.getTypeID() == UnitType.UnitTypes.Protoss_Carrier.ordinal() || e.getTypeID() == UnitType.UnitTypes.Protoss_Arbiter.ordinal() || e.getTypeID() == UnitType.UnitTypes.Protoss_Reaver.ordinal() ||  e.getTypeID() == UnitType.UnitTypes.Protoss_Archon.ordinal() ||  e.getTypeID() == UnitType.UnitTypes.Protoss_Dark_Archon.ordinal()  || e.getTypeID() == UnitType.UnitTypes.Terran_Missile_Turret.ordinal() || e.getTypeID() == UnitType.UnitTypes.Terran_Science_Vessel.ordinal() ) && !yamatoTargets.contains(e.getID()) && UnitManagement.ownUnits.get(u2.getID()) != null && UnitManagement.ownUnits.get(u2.getID()).get(5) < 7 && ((e.getHitPoints() + e.getShields() > 100) || e.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal())) {
                        double distance2test = Math.sqrt(Math.pow(u2.getX() - e.getX(), 2) + Math.pow(u2.getY() - e.getY(), 2) );
                        if (distance2test < distance) {
                            distance = distance2test;
                            nearestEnemy = e;
                        }
                    }
                    // Against an opponent whose name contains "Sample Rival", only arbiters
                    // qualify, under the same claim, state and 100-point checks.
                    if((bwapi.getEnemies().get(0).getName().contains("Sample Rival") && e.getTypeID() == UnitType.UnitTypes.Protoss_Arbiter.ordinal()) && !yamatoTargets.contains(e.getID()) && UnitManagement.ownUnits.get(u2.getID()) != null && UnitManagement.ownUnits.get(u2.getID()).get(5) < 7 && ((e.getHitPoints() + e.getShields() > 100) || e.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal())) {                        double distance2test = Math.sqrt(Math.pow(u2.getX() - e.getX(), 2) + Math.pow(u2.getY() - e.getY(), 2) );
                        if (distance2test < distance) {
                            distance = distance2test;
                            nearestEnemy = e;
                        }
                    }
                }

                // distance stays 999999 when nothing qualified, so this range check of 800 also
                // guarantees that nearestEnemy is not null.
                if (distance < 800) {
                    bwapi.useTech(u2.getID(), TechType.TechTypes.Yamato_Gun.ordinal(), nearestEnemy.getID());
                    // Claiming the target keeps other cruisers off it. State 7 stops this cruiser
                    // from picking again and excludes it from stutterBack, while slots 0 and 1
                    // store the order and target for the loop below.
                    yamatoTargets.add(nearestEnemy.getID());
                    UnitManagement.ownUnits.get(u2.getID()).set(5, 7);
                    UnitManagement.ownUnits.get(u2.getID()).set(0, OrderType.OrderTypes.FireYamatoGun.ordinal());
                    UnitManagement.ownUnits.get(u2.getID()).set(1, nearestEnemy.getID());
                }
            }
        }
        
        // For each unit whose slot 0 holds FireYamatoGun, the shot is re-sent every call while its
        // energy is above 100 and the stored target still exists.
        for (int id : UnitManagement.ownUnits.keySet()) {
            if (UnitManagement.ownUnits.get(id).get(0) == OrderType.OrderTypes.FireYamatoGun.ordinal() && bwapi.getUnit(id) != null) {
                if (bwapi.getUnit(id).getEnergy() > 100 && UnitManagement.ownUnits.get(id).get(1) != null && bwapi.getUnit(UnitManagement.ownUnits.get(id).get(1)) != null) {
                    bwapi.useTech(id, TechType.TechTypes.Yamato_Gun.ordinal(), UnitManagement.ownUnits.get(id).get(1));
                }
            }
        }
        
    }
    
    /**
     * Registers cruisers, drafts one repairer per cruiser, then issues follow or repair orders by
     * index pair and updates the low-health state.
     */
    public static void repairBattlecruiser(ELLARO bwapi) {
        //Get list of battlecruisers
        for (Unit u : bwapi.getMyUnits()) {
            if (u.getTypeID() == UnitType.UnitTypes.Terran_Battlecruiser.ordinal() && !battleCruiserList.contains(u.getID()) && u.isCompleted()) {
                battleCruiserList.add(u.getID());
            }
            //Assign mining SCVs as repairers until there is one per battlecruiser
            if(battleCruiserList.size() > repairList.size()) {
                // This check sits inside the per-unit loop, so workers are drafted as soon as a
                // cruiser is registered. Because the size test is repeated for each candidate, two
                // cruisers and one repairer draft exactly one more gathering worker.
                for (Unit s : bwapi.getMyUnits()) {
                    if(s.isGatheringMinerals() && battleCruiserList.size() > repairList.size() && !repairList.contains(s.getID())){ 
                        repairList.add(s.getID());
                        UnitManagement.specialOrderIds.add(s.getID());
                    }
                }
            }
        }
        // Repairer i serves cruiser i; repairers beyond the cruiser count get no orders.
        for (int i = 0; i < repairList.size(); i++) {
            //Remove deleted units from list
            if (bwapi.getUnit(repairList.get(i)) == null) {
                // Only one vanished repairer is removed per call, and the loop stops there, so the
                // remaining pairs get no orders until the next call.
                repairList.remove(i);
                break;
            }
            
            //Follow battlecruiser
            if (battleCruiserList.size() > i && battleCruiserList.get(i) != null && bwapi.getUnit(battleCruiserList.get(i)) != null && bwapi.getUnit(battleCruiserList.get(i)).getHitPoints() == 500) {
                // A cruiser at exactly 500 hit points is only followed; any lower value takes the
                // repair order below instead.
                bwapi.follow(repairList.get(i), battleCruiserList.get(i));
            }
            
            //Repair battle cruisers that aren't full health
            if (battleCruiserList.size() > i && battleCruiserList.get(i) != null && bwapi.getUnit(battleCruiserList.get(i)) != null && bwapi.getUnit(battleCruiserList.get(i)).getHitPoints() < 500) {
            	
                bwapi.repair(repairList.get(i), battleCruiserList.get(i));
            }
        }
        for (int i = 0; i < battleCruiserList.size(); i++) {
            // Applies only to a cruiser below 250 hit points that still has a live partner at the
            // same index.
            if (bwapi.getUnit(battleCruiserList.get(i)) != null && bwapi.getUnit(battleCruiserList.get(i)).getHitPoints() < 250 && repairList.size() > i && repairList.get(i) != null && bwapi.getUnit(repairList.get(i)) != null) {
                // The cruiser retreats to its repairer while either weapon is cooling down or its
                // health is below 150.
                if (bwapi.getUnit(battleCruiserList.get(i)).getGroundWeaponCooldown() > 0 || bwapi.getUnit(battleCruiserList.get(i)).getAirWeaponCooldown() > 0 || bwapi.getUnit(battleCruiserList.get(i)).getHitPoints() < 150) {
                    bwapi.follow(battleCruiserList.get(i), repairList.get(i));
                }
                if (UnitManagement.ownUnits.get(battleCruiserList.get(i)) != null) {
                    // The cruiser is marked with 6. For example, at 240 hit points it enters 6 and
                    // keeps that value until it climbs above 400, where the check below resets it
                    // to 0.
                    UnitManagement.ownUnits.get(battleCruiserList.get(i)).set(5, 6);
                }
            }
            //Set state to normal mode once it is back above 400 HP
            if (battleCruiserList.get(i) != null && UnitManagement.ownUnits.get(battleCruiserList.get(i)) != null && bwapi.getUnit(battleCruiserList.get(i)) != null && UnitManagement.ownUnits.get(battleCruiserList.get(i)).get(5) == 6 && bwapi.getUnit(battleCruiserList.get(i)).getHitPoints() > 400) {
                UnitManagement.ownUnits.get(battleCruiserList.get(i)).set(5, 0);
            }
            //Remove deleted units from list
            if (bwapi.getUnit(battleCruiserList.get(i)) == null) {
                // As with repairers, only one vanished cruiser is removed per call, and later
                // indices shift down one place.
                battleCruiserList.remove(i);
                break;
            }
        }
    }
}
