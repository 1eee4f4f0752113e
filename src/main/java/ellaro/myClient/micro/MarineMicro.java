package ellaro.myClient.micro;

import java.util.ArrayList;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.myClient.model.UnitManagement;
import ellaro.myClient.util.MapManager;
import ellaro.myClient.util.MovementManager;
import ellaro.types.TechType;
import ellaro.types.UnitType;

/**
 * The Marine Micro class contains marine specific behaviors.
 *
 */
public class MarineMicro {

  // Static objects or ID-s and lists.
  public static Unit myUnit;
  /**
   * myUnit and hUnit hold the last marine sent to attack and its target.
   */
  public static Unit hUnit;
  /**
   * Marines that already got their attack order in this stutter cycle. A marine is removed when it
   * steps back, so it can attack again once ready.
   */
  public static ArrayList<Integer> marineblock = new ArrayList<Integer>();

  /**
   * Method enables marines to use stim pack in combat.
   * @param bwapi    Reference to the bwapi.
   */
  public static void stimMarines(ELLARO bwapi) {

    //********** COMBAT MARINES **********//

    for (Unit unit : bwapi.getMyUnits()) {

      // If we have an enemy around use stim pack.
      if (unit.getTypeID() == UnitType.UnitTypes.Terran_Marine.ordinal() && unit.isAttacking() && unit.getStimTimer() == 0 && !unit.isAttackFrame()) {
        System.out.println("i stimmed");
        bwapi.useTech(unit.getID(), TechType.TechTypes.Stim_Packs.ordinal());
      }
    }
  }

  /**
   * This method enables micro by stutter stepping (step back until cooldown is over).
   * @param bwapi      A reference to the bwapi.
   */
  public static void stutterBack(ELLARO bwapi) {

    //********** COMBAT MARINES **********//
    for (Unit unit : bwapi.getMyUnits()) {

      // Stutter step if needed.
      if (unit.getTypeID() == UnitType.UnitTypes.Terran_Marine.ordinal() && !(bwapi.getEnemies().get(0).getName().contains("Alex Example")) && (!UnitManagement.ownUnits.keySet().contains(unit.getID()) || UnitManagement.ownUnits.get(unit.getID()).get(5) <= 1)) {

        // Larger than any map distance. nearestEnemy stays null when no enemy is visible, and then
        // distance stays above 96.
        double distance = 999999999;
        Unit nearestEnemy = null;

        // Retreat if an enemy is to close.
        for (Unit enemyU : bwapi.getEnemyUnits()) {

          // Calculate distance between the marine and the enemy.
          double distance2test = Math.sqrt(Math.pow(unit.getX() - enemyU.getX(), 2) + Math.pow(unit.getY() - enemyU.getY(), 2));

          // Store the distance to the nearest enemy and the enemy unit ID.
          if (distance2test < distance) {
            distance = distance2test;
            nearestEnemy = enemyU;
          }
        }

        // Act only with an enemy within 96 px (3 tiles) and outside the attack animation, so a
        // shot is not cancelled.
        if (distance <= 96.0 && !unit.isAttackFrame() && !unit.isStartingAttack()) {

          // The weapon is cooling down, so step back toward home and clear the block entry. The
          // next ready frame then issues a fresh attack.
          if (unit.getGroundWeaponCooldown() > 0) {
            bwapi.move(unit.getID(), MapManager.homePosX, MapManager.homePosY);

            if (marineblock.size() > 0) {
              for (int i = 0; i < marineblock.size(); i++) {
                if (marineblock.get(i) == unit.getID()) {
                  marineblock.remove(i);
                  break;
                }
              }
            }
          } else {
            // The attack is issued once per cycle. The block entry stops it being repeated every
            // frame until the marine steps back.
            if (!marineblock.contains(unit.getID())) {
              bwapi.attack(unit.getID(), nearestEnemy.getID());
              myUnit = unit;
              hUnit = nearestEnemy;
              MovementManager.priority = 1;
              marineblock.add(unit.getID());
            }
          }
        }
      }

      // Against the named opponents, marines attack every enemy within 1280 px (5 × 256). Orders
      // are issued in list order, so the last enemy in range gets the final command.
      if (unit.getTypeID() == UnitType.UnitTypes.Terran_Marine.ordinal() && ((bwapi.getEnemies().get(0).getName().contains("Alex Example")) || bwapi.getEnemies().get(0).getName().contains("Laptop"))) {

        double dist2e = 999999.0;

        for (Unit e : bwapi.getEnemyUnits()) {

          dist2e = Math.sqrt(Math.pow(unit.getX() - e.getX(), 2) + Math.pow(unit.getY() - e.getY(), 2));

          if (dist2e < 256.0 * 5.0) {
            bwapi.attack(unit.getID(), e.getID());
          }
        }
      }
    }
  }
}
