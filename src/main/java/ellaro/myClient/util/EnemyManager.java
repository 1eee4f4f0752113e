/*
 * Scans the visible enemy units and raises static flags that other code reads. cannonSeen marks a
 * photon cannon, nexus or forge near home, while cloakedCount, burrowedCount and flyerCount are
 * set to 1 as on/off markers. Nothing here resets them, so each stays raised once set.
 */
package ellaro.myClient.util;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.types.UnitType.UnitTypes;

public class EnemyManager {

	public static int race = 0;
	
	public static int flyerCount = 0;
	public static int cloakedCount = 0;
	public static int burrowedCount = 0;
	
	public static int harassCount = 0;
	
	public static boolean cannonSeen = false;
	
	
	public static void checkEnemy(ELLARO bwapi) {
		for(Unit e : bwapi.getEnemyUnits()) {
			
			if(e.getTypeID() == UnitTypes.Protoss_Photon_Cannon.ordinal() ||
					e.getTypeID() == UnitTypes.Protoss_Nexus.ordinal() ||
					e.getTypeID() == UnitTypes.Protoss_Forge.ordinal()) {
				double distance = Math.sqrt(Math.pow((e.getX() - MapManager.homePosX),2.0) + Math.pow((e.getY() - MapManager.homePosY),2.0));
				// Euclidean distance to MapManager's home position is compared with 40 * 32 =
				// 1280; for example, dx 900 and dy 900 give about 1273 and count.
				if(distance < 40 * 32) {
					cannonSeen = true;
				}
			}

			if(e.isCloaked()) {
				cloakedCount = 1;
			}
			// Lurkers count even when they are not reported as burrowed.
			if(e.isBurrowed() || e.getTypeID() == UnitTypes.Zerg_Lurker.ordinal()) {
				burrowedCount = 1;
			}
			
			// A spire or stargate also sets the flag, so it can trip before any flying unit is
			// seen.
			if(e.getTypeID() == UnitTypes.Terran_Wraith.ordinal() ||
					e.getTypeID() == UnitTypes.Terran_Battlecruiser.ordinal() ||
					e.getTypeID() == UnitTypes.Zerg_Mutalisk.ordinal() ||
					e.getTypeID() == UnitTypes.Zerg_Guardian.ordinal() ||
					e.getTypeID() == UnitTypes.Zerg_Spire.ordinal() ||
					e.getTypeID() == UnitTypes.Protoss_Stargate.ordinal() ||
					e.getTypeID() == UnitTypes.Protoss_Carrier.ordinal()) {
				flyerCount = 1;
			}
			
			
		}
	}
}
