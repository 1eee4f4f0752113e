/*
 * Runs per-frame air micro for Terran Valkyries and Wraiths. Each public static method scans the
 * player's own units and measures straight-line distances to enemy units from the ELLARO handle.
 * It then issues attack, move, cloak or decloak orders through that same handle. The only state
 * shared between methods is the defWraiths ID list: removeDeadWraiths prunes it and trapVajda
 * reads it to split units into a home-defence group and a field group. The tank leader from
 * MovementManager and the home base and attack points from MapManager serve as retreat and rally
 * targets.
 */
package ellaro.myClient.micro;

import java.util.ArrayList;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.myClient.model.UnitManagement;
import ellaro.myClient.util.MapManager;
import ellaro.myClient.util.MovementManager;
import ellaro.types.UnitType;

public class ValkyrieMicro {

    /**
     * Unit IDs of the home-defence group. trapVajda sends members after Carriers near home and
     * keeps non-members on the field; removeDeadWraiths empties it when home is clear and drops
     * IDs the handle no longer resolves. Nothing in this class adds IDs.
     */
    public static ArrayList<Integer> defWraiths = new ArrayList<>();


    /**
     * For each Valkyrie, finds the nearest detected Observer and notes whether a Corsair is within
     * 384 and closer than the nearest observer seen so far. That comparison uses the running
     * minimum, so a Corsair listed before any observer only has to be within 384.
     */
    public static void focusObserver(ELLARO bwapi){  // valkyries focus fire on the nearest detected observer
        for (Unit u : bwapi.getMyUnits()){
            if (u.getTypeID() == UnitType.UnitTypes.Terran_Valkyrie.ordinal()) {
                // 999999 stands for nothing found yet in the minimum search, and nearId of -1
                // marks that no observer was found.
                double distance2e = 999999, distance2test = 999999;
                int nearId = -1;
                boolean corsairNear = false;
                for (Unit e : bwapi.getEnemyUnits()) {
                    if (e.getTypeID() == UnitType.UnitTypes.Protoss_Observer.ordinal() && e.isDetected()){
                        distance2test = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2));
                        if (distance2test < distance2e) {
                            distance2e = distance2test;
                            nearId = e.getID();
                        }
                    }
                    if (e.getTypeID() == UnitType.UnitTypes.Protoss_Corsair.ordinal()){
                        distance2test = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2));
                        if (distance2test < distance2e && distance2test < 384){
                            corsairNear = true;
                        }
                    }

                }
                // Example: an observer at 700 with no Corsair close is attacked; an observer at
                // 900 is not.
                if (nearId != -1 && distance2e < 800 && corsairNear == false){
                    bwapi.attack(u.getID(),nearId);  //friendlies shoot observer that is far enough away from corsairs
                }
                // With a Corsair close the 800 limit is dropped, so an observer at 900 is still
                // attacked.
                if (corsairNear && nearId != -1){
                    bwapi.attack(u.getID(),nearId); //corsair near: shoot the nearest observer anyway
                }
            }
        }

    }

    /**
     * For each completed Valkyrie, chooses between retreating, attacking a priority target or
     * idling. It records the choice at index 5 of the unit's entry in UnitManagement.ownUnits: 12
     * for retreat, 11 for attack, 0 for idle.
     */
    public static void cloakWraithsAndFocusFire(ELLARO bwapi) { //focus enemy units with high priority
        for (Unit u : bwapi.getMyUnits()) {
            if (u.getTypeID() == UnitType.UnitTypes.Terran_Valkyrie.ordinal() && u.isCompleted()){
                boolean detected = false;
                if (u.getTypeID() == UnitType.UnitTypes.Terran_Wraith.ordinal()) {   //cloak Wraith if necessary

                    if (u.isCloaked() == false && (u.isUnderAttack() == true || u.getHitPoints() < 120 ) && u.isCompleted() && u.getEnergy() > 62) {
                        bwapi.cloak(u.getID());
                    }

                    if (u.isUnderAttack() == true) {
                        detected = true;
                    }
                    if (u.isCloaked() && u.getEnergy() < 10) {
                        detected = true;
                    }
                }

                double distance = 999999, distance2test = 99999;
                int nearestEnemy = -1;

                for (Unit e : bwapi.getEnemyUnits()) {
                    distance = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2));
                    // Mobile detectors count only within 288 and only when not blinded.
                    if (e.getTypeID() == UnitType.UnitTypes.Protoss_Observer.ordinal() || e.getTypeID() == UnitType.UnitTypes.Terran_Science_Vessel.ordinal() || e.getTypeID() == UnitType.UnitTypes.Zerg_Overlord.ordinal()) {
                        if (e.isBlind() == false && distance <= 288) {
                            detected = true;
                        }
                    }
                    // Static detectors and scanner sweeps count at the larger range of 416.
                    if (e.getTypeID() == UnitType.UnitTypes.Protoss_Photon_Cannon.ordinal() || e.getTypeID() == UnitType.UnitTypes.Terran_Missile_Turret.ordinal() || e.getTypeID() == UnitType.UnitTypes.Zerg_Spore_Colony.ordinal() || e.getTypeID() == UnitType.UnitTypes.Spell_Scanner_Sweep.ordinal()) { // if turret is near stop cloak
                        if (e.isBlind() == false && distance <= 416) {
                            detected = true;
                        }
                    }
                }
                // Reset before the second pass so the priority search starts with no target.
                distance = 99999;
                distance2test = 99999;
                nearestEnemy = -1;
                for (Unit e : bwapi.getEnemyUnits()) {
                    if (e.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Siege_Mode.ordinal() || e.getTypeID() == UnitType.UnitTypes.Terran_Siege_Tank_Tank_Mode.ordinal() || e.getTypeID() == UnitType.UnitTypes.Terran_SCV.ordinal() || e.getTypeID() == UnitType.UnitTypes.Terran_Battlecruiser.ordinal() ||
                            e.getTypeID() == UnitType.UnitTypes.Protoss_Carrier.ordinal() || e.getTypeID() == UnitType.UnitTypes.Protoss_Arbiter.ordinal() || e.getTypeID() == UnitType.UnitTypes.Protoss_High_Templar.ordinal() || e.getTypeID() == UnitType.UnitTypes.Protoss_Reaver.ordinal() || e.getTypeID() == UnitType.UnitTypes.Protoss_Corsair.ordinal() || //focus on enemy units with this priority
                            e.getTypeID() == UnitType.UnitTypes.Zerg_Defiler.ordinal() || e.getTypeID() == UnitType.UnitTypes.Zerg_Mutalisk.ordinal() || e.getTypeID() == UnitType.UnitTypes.Zerg_Lurker.ordinal() || e.getTypeID() == UnitType.UnitTypes.Zerg_Guardian.ordinal() || e.getTypeID() == UnitType.UnitTypes.Zerg_Queen.ordinal()){
                        distance2test = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2));
                        // Only the listed priority types within 480 of the Valkyrie can become the
                        // target.
                        if (distance2test < distance && distance2test < 480) {
                            nearestEnemy = e.getID();
                        }
                        if (e.getTypeID() == UnitType.UnitTypes.Protoss_Observer.ordinal() && distance2test < 384){
                            nearestEnemy = e.getID();
                        }
                    }
                }

                // A detected Valkyrie falls back to the tank leader while the handle still
                // resolves it, otherwise to the first attack point, so MapManager.attackPoints
                // must hold at least one entry in that case.
                if (detected) {
                    UnitManagement.ownUnits.get(u.getID()).set(5,12);
                    if (bwapi.getUnit(MovementManager.tankLeaderId)!= null) {
                        bwapi.move(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());
                    }else {
                        bwapi.move(u.getID(), MapManager.attackPoints.get(0).x, MapManager.attackPoints.get(0).y);
                    }
                } else {
                    // -1 means nothing was found.
                    if (nearestEnemy != -1) {
                        // 11 marks a Valkyrie that has been given a priority target this call.
                        UnitManagement.ownUnits.get(u.getID()).set(5,11);
                        bwapi.attack(u.getID(), nearestEnemy);
                    } else {
                        // 0 marks a Valkyrie with no retreat reason and no priority target in
                        // range.
                        UnitManagement.ownUnits.get(u.getID()).set(5,0);
                    }
                }
            }
        }
    }

    /**
     * Empties defWraiths when no enemy is within 1920 of home. It then removes at most one ID the
     * handle no longer resolves per call and recurses until a pass removes nothing. Example: with
     * [a, b, c] where b and c are gone, the calls remove b, then c, then stop, so the recursion
     * depth is the number of stale IDs plus one.
     */
    public static void removeDeadWraiths(ELLARO bwapi){
        boolean found = true, removed = false;
        for (Unit e : bwapi.getEnemyUnits()){
            double distance2base = Math.sqrt(Math.pow(MapManager.homePosX - e.getX(), 2) + Math.pow(MapManager.homePosY - e.getY(), 2));
            // found turns false as soon as any enemy is inside 1920, so a single intruder keeps
            // the list intact.
            if (distance2base < 1920){ // enemy units close to home base
                found = false;
            }
        }
        if (found == true){
            defWraiths.clear();
        }
        if (defWraiths.size() > 0) {
            for (int i = 0; i < defWraiths.size(); i++) {
                if (bwapi.getUnit(defWraiths.get(i)) == null ) { // wraith is not found in my team -> remove it from defend arraylist
                    // remove with an int argument deletes by position, not by value. The break
                    // avoids skipping the element that shifts into slot i.
                    defWraiths.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        if (removed){
            // Each recursive call also repeats the enemy scan around home.
            removeDeadWraiths(bwapi); // repeat this function as long as an update has happened (removed is true)
        }
    }

    /**
     * For each completed Valkyrie, chases a close Corsair if one qualifies. Otherwise the action
     * depends on halved supply used: below 150 it hunts Corsairs around itself, from 150 to 189 it
     * hunts Carriers with the group split by defWraiths, and at 190 and up it issues no order.
     */
    public static void trapVajda(ELLARO bwapi){
        double distance2corsair = 999999, distance2base, distance2e, distance2test = 999999, distance2cannon = 9999999;
        int nearId = -1; // id of nearest enemy the wraiths track
        boolean corsair = false, cannon = false;
        for (Unit u : bwapi.getMyUnits()) {// trap Vajda
            if (u.getTypeID() == UnitType.UnitTypes.Terran_Valkyrie.ordinal() && u.isCompleted()){
                boolean detected = false;
                corsair = false;
                nearId = -1;
                for (Unit p : bwapi.getEnemyUnits()) {    //enemies around Wraith
                    // Reset for every enemy, so non-corsairs keep 999999 and fail the corsair test.
                    distance2corsair = 999999;
                    distance2test = 999999;
                    if (p.getTypeID() == UnitType.UnitTypes.Protoss_Corsair.ordinal()) {//distance to a corsair
                        distance2corsair = Math.sqrt(Math.pow(u.getX() - p.getX(), 2) + Math.pow(u.getY() - p.getY(), 2));
                    }
                    // detected accumulates across the loop, so a detector only affects the
                    // Corsairs that come after it in enemy order.
                    if ((p.getTypeID() == UnitType.UnitTypes.Protoss_Observer.ordinal()) || (p.getTypeID() == UnitType.UnitTypes.Protoss_Photon_Cannon.ordinal())) {//detector near -> detected
                        distance2test = Math.sqrt(Math.pow(u.getX() - p.getX(), 2) + Math.pow(u.getY() - p.getY(), 2));
                        if (distance2test < 288) {
                            detected = true;
                        }
                    }
                    // The single & evaluates both sides but gives the same result as && here. A
                    // cloaked, undetected Valkyrie ignores Corsairs, and the last qualifying
                    // Corsair's id is the one kept.
                    if (distance2corsair < 480 & (u.isCloaked() == false || detected == true)) {
                        nearId = p.getID();
                        corsair = true;
                    }
                }
                if (corsair == true) { //attack the corsair's position
                    // Targets the Corsair's coordinates through the position overload of attack
                    // rather than the unit id.
                    bwapi.attack(u.getID(), bwapi.getUnit(nearId).getX(), bwapi.getUnit(nearId).getY());
                } else {
                    // Integer division: a raw value of 299 gives 149 and takes this branch, while
                    // 300 gives 150 and does not.
                    if (bwapi.getSelf().getSupplyUsed()/2 < 150) { //below 150 supply: hunt corsairs unless a cannon is near
                        if (bwapi.getEnemyUnits().size() == 0) {
                            bwapi.attack(u.getID(), MapManager.homePosX, MapManager.homePosY);
                        } else {
                            cannon = false;
                            for (Unit p : bwapi.getEnemyUnits()) {
                                distance2cannon = 999999;
                                if (p.getTypeID() == UnitType.UnitTypes.Protoss_Photon_Cannon.ordinal()) {
                                    distance2cannon = Math.sqrt(Math.pow(u.getX() - p.getX(), 2) + Math.pow(u.getY() - p.getY(), 2));
                                }
                                // Only a Photon Cannon within 384 can set cannon, because other
                                // types keep distance2cannon at 999999.
                                if (distance2cannon < 384) {
                                    cannon = true;
                                }
                            }
                            for (Unit e : bwapi.getEnemyUnits()) {
                                distance2base = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2));
                                // Despite its name, distance2base measures from the Valkyrie. Each
                                // Corsair within 1920 gets its own attack order, in list order.
                                if (distance2base < 1920) {
                                    if (cannon == false) {
                                        if (e.getTypeID() == UnitType.UnitTypes.Protoss_Corsair.ordinal()) {
                                            bwapi.attack(u.getID(), e.getID());
                                        }
                                    }
                                }
                            }
                            if (cannon) { //move back to base if there is a cannon in the area
                                bwapi.move(u.getID(), MapManager.homePosX, MapManager.homePosY);
                            }
                        }
                    } else if (bwapi.getSelf().getSupplyUsed()/2 < 190) {//below 190 supply: hunt carriers

                        distance2e = 999999;
                        distance2test = 999999;
                        double distance2tank = 999999;
                        nearId = -1;
                        for (Unit e : bwapi.getEnemyUnits()) {
                            if (e.getTypeID() == UnitType.UnitTypes.Protoss_Carrier.ordinal() || e.getTypeID() == UnitType.UnitTypes.Protoss_Corsair.ordinal() || e.getTypeID() == UnitType.UnitTypes.Protoss_Observer.ordinal()) {
                                distance2e = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2));
                            }
                            // Only Carriers can become nearId, so the result is the nearest
                            // Carrier, with its distance kept in distance2test. The other listed
                            // types just refresh distance2e.
                            if (distance2e < distance2test) {
                                if (e.getTypeID() == UnitType.UnitTypes.Protoss_Carrier.ordinal() ) {
                                distance2test = distance2e;
                                nearId = e.getID();
                                }
                            }
                        }
                        if (nearId < 0) { // no carrier near -> return to the tank leader
                            if (bwapi.getUnit(MovementManager.tankLeaderId) != null) {
                                distance2tank = Math.sqrt(Math.pow(u.getX() - bwapi.getUnit(MovementManager.tankLeaderId).getX(), 2) + Math.pow(u.getY() - bwapi.getUnit(MovementManager.tankLeaderId).getY(), 2));
                                // While the air weapon is cooling down the Valkyrie moves; once it
                                // is ready it uses the position attack toward the leader.
                                if (u.getAirWeaponCooldown() > 0){
                                    bwapi.move(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());

                                }else {
                                    bwapi.attack(u.getID(), bwapi.getUnit(MovementManager.tankLeaderId).getX(), bwapi.getUnit(MovementManager.tankLeaderId).getY());

                                }
                            }
                        } else {
                            distance2tank = 999999;
                            if (bwapi.getUnit(MovementManager.tankLeaderId) != null) {
                                // Distance from the chosen Carrier to the tank leader. It stays
                                // 999999 when there is no leader, so defenders then always pass
                                // the 640 test.
                                distance2tank = Math.sqrt(Math.pow(bwapi.getUnit(nearId).getX() - bwapi.getUnit(MovementManager.tankLeaderId).getX(), 2) + Math.pow(bwapi.getUnit(nearId).getY() - bwapi.getUnit(MovementManager.tankLeaderId).getY(), 2));
                            }
                            // Defenders engage only when the Carrier is more than 640 from the
                            // leader, and then attack every Carrier within 1600 of home.
                            if (defWraiths.contains(u.getID()) && distance2tank > 640) {//defending wraith hunts carriers near home base
                                for (Unit e : bwapi.getEnemyUnits()) {
                                    distance2base = Math.sqrt(Math.pow(MapManager.homePosX - e.getX(), 2) + Math.pow(MapManager.homePosY - e.getY(), 2));
                                    if (distance2base < 1600) {
                                        if (e.getTypeID() == UnitType.UnitTypes.Protoss_Carrier.ordinal() ) { //track carrier
                                            bwapi.attack(u.getID(), e.getID());
                                        }
                                    }
                                }
                            }
                            // Field units engage only when the nearest Carrier is within 640 of
                            // themselves.
                            if (!defWraiths.contains(u.getID()) && distance2test < 640) {//Wraith is not part of the defend wraith team
                                if (bwapi.getUnit(nearId) != null && (bwapi.getUnit(nearId).getTypeID() == UnitType.UnitTypes.Protoss_Carrier.ordinal())) {
                                    bwapi.attack(u.getID(), nearId);
                                } else {
                                    if (bwapi.getUnit(nearId) != null) {
                                        bwapi.attack(u.getID(), bwapi.getUnit(nearId).getX(), bwapi.getUnit(nearId).getY());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cloaks each completed Wraith that is under attack or has an Observer within 512. Decloaks a
     * cloaked Wraith when no enemy at all is within 512. next stops a second order for the same
     * unit in one pass.
     */
    public static void cloakForVajda(ELLARO bwapi){
        double dist2w;
        boolean next = false;
        for (Unit u : bwapi.getMyUnits()) {
            if (u.getTypeID() == UnitType.UnitTypes.Terran_Wraith.ordinal() && u.isCompleted()){
                next = false;
                if (u.isCloaked() == false ) {
                    if (u.isUnderAttack() == true) {
                        bwapi.cloak(u.getID());
                        next = true;
                    }else{
                        dist2w = 999999;
                        for (Unit e : bwapi.getEnemyUnits()) {
                            dist2w = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2));
                            if (dist2w < 512 && next == false) {
                                if (e.getTypeID() == UnitType.UnitTypes.Protoss_Observer.ordinal() ) {
                                    bwapi.cloak(u.getID());
                                    next = true;
                                }
                            }
                        }
                    }
                }else {//decloak if needed
                    // An empty enemy list decloaks the Wraith straight away.
                    if (bwapi.getEnemyUnits().size() == 0 && next == false) {
                        bwapi.decloak(u.getID());
                        next = true;
                    }else{
                        boolean eNear = false;
                        dist2w = 999999;
                        for (Unit e : bwapi.getEnemyUnits()) {
                            dist2w = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2));
                            if (dist2w < 512 && next == false) {
                                eNear = true;
                                next = true;
                            }
                        }
                        // Any enemy type within 512 keeps the cloak on, not just detectors.
                        if (eNear == false && next == false) {
                            bwapi.decloak(u.getID());
                        }
                    }
                }
            }
        }
    }
}
