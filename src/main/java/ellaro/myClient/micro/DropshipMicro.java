package ellaro.myClient.micro;

import java.util.ArrayList;
import java.util.Iterator;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.myClient.model.UnitManagement;
import ellaro.myClient.util.MapManager;
import ellaro.types.UnitType;

/**
 * The dropship microcontroller enables the dropships to pick vultures, fly them over and deploy them at the enemy 
 * base.
 * 
 * Phase logic is as follows:
 * 		0: Load up to 3 vultures; once loaded, fly towards the nearest map edge.
 * 		1: Once near the map edge, fly towards the enemy home base.
 * 		2: If the dropship is near an enemy base building or defence, unload all.
 * 		3: Once all vultures are dropped move back home base and go to phase 0.
 */
public class DropshipMicro {
	
	/**
	 * Vultures reserved for the drop, at most 3. The list is emptied when any of them disappears
	 * and again on the way home.
	 */
	public static ArrayList<Integer> vulturesInDropShip = new ArrayList<Integer>();
	
	/**
	 * A single phase shared by every dropship, not tracked per unit.
	 */
	public static int dropshipPhase = 0;
	
	/**
	 * Drop the base: loads vultures into the dropship, flies along the map edge to the enemy
	 * base and unloads them there.
	 *
	 * @param bwapi the ellaro bot instance
	 */
	public static void dropTheBase(ELLARO bwapi) {
		//Drop the base
		for (Unit u : bwapi.getMyUnits()) {
			if (u.getTypeID() == UnitType.UnitTypes.Terran_Dropship.ordinal()) {
				//Get vultures
				if(u.getNumLoadedUnits() < 3 && dropshipPhase == 0) {
					int nearId = -1;
					double distance = 999999;
					for (Unit s : bwapi.getMyUnits()) {
						// Vultures already in state 50 are reserved and skipped.
						if(s.getTypeID() == UnitType.UnitTypes.Terran_Vulture.ordinal() && !vulturesInDropShip.contains(s.getID()) && UnitManagement.ownUnits.get(s.getID()).get(5) < 50 && s.isCompleted()) {
							double distance2test = Math.sqrt(Math.pow(u.getX() - s.getX(), 2) + Math.pow(u.getY() - s.getY(), 2) );
							if (distance2test < distance) {
								distance = distance2test;
								nearId = s.getID();
							}
						}
					}
					// nearId stays -1 when no vulture qualifies. At most one vulture is reserved
					// per call.
					if(!vulturesInDropShip.contains(nearId) && vulturesInDropShip.size() < 3 && nearId > 0)
					{
						vulturesInDropShip.add(nearId);
						// State 50 marks both the vulture and the dropship as committed to the
						// drop.
						UnitManagement.ownUnits.get(nearId).set(5, 50);
						UnitManagement.ownUnits.get(u.getID()).set(5, 50);
					}
			        boolean clearVultureList = false;
					Iterator<Integer> iterator = vulturesInDropShip.iterator();
					while (iterator.hasNext()) {
						int id = iterator.next();
						if (bwapi.getUnit(id) == null) {
							clearVultureList = true;
						}
						// The flag is checked before dereferencing, so a vanished unit is never
						// touched. Once it is set, no further loads are issued this call.
						if (clearVultureList == false && !bwapi.getUnit(id).isLoaded()) {
							bwapi.load(u.getID(), id);
						}
					}
					if (clearVultureList) {
						// The reserved vultures still outside go back to state 0, free to be chosen again.
						for (int id : vulturesInDropShip) {
							if (bwapi.getUnit(id) != null && !bwapi.getUnit(id).isLoaded() && UnitManagement.ownUnits.get(id) != null)
								UnitManagement.ownUnits.get(id).set(5, 0);
						}
						vulturesInDropShip.clear();
					}
				}
				//Dropship loaded with three vultures
				if(u.getNumLoadedUnits() >= 3) {
					//Return unloaded vultures to normal state
					if(dropshipPhase >= 1) {
						// Reserved vultures left outside the full dropship go back to state 0.
						for (Unit vu : bwapi.getMyUnits()) {
							if (UnitManagement.ownUnits.get(vu.getID()) != null)
								if( UnitManagement.ownUnits.get(vu.getID()).get(5) == 50 && vu.getTypeID() == UnitType.UnitTypes.Terran_Vulture.ordinal() && !vu.isLoaded())
									UnitManagement.ownUnits.get(vu.getID()).set(5, 0);
						}
					}
					int ux = u.getX();
					int uy = u.getY();

					int bx = MapManager.enemyBase.x;
					int by = MapManager.enemyBase.y;

					//Close to enemy home in X: go to the nearest side edge
					if(Math.abs(ux - bx) < 960 && dropshipPhase == 0) {
						if (ux > (MapManager.map.getWidth() * 32) / 2) {
							bwapi.move(u.getID(),(MapManager.map.getWidth() * 32), u.getY());
							dropshipPhase = 1;
						}
						else {
							bwapi.move(u.getID(), 0, u.getY());
							dropshipPhase = 1;
						}
					}
					//Close to enemy home in Y: go to the nearest top or bottom edge
					if(Math.abs(uy - by) < 960 && dropshipPhase == 0) {
						if (uy > (MapManager.map.getHeight() * 32) / 2) {
							bwapi.move(u.getID(), u.getX(), (MapManager.map.getHeight() * 32));
							dropshipPhase = 1;
						}
						else {
							bwapi.move(u.getID(), u.getX(), 0);
							dropshipPhase = 1;
						}
					}
					//If not close in X or Y then go to the side edge on the enemy's side
					if(Math.abs(ux - bx) > 960 && Math.abs(uy - by) > 960 && dropshipPhase == 0) {
						if (MapManager.enemyBase.x < (MapManager.map.getWidth() * 32) / 2) {
							bwapi.move(u.getID(), 0, u.getY());
							dropshipPhase = 1;
						}
						else {
							bwapi.move(u.getID(),(MapManager.map.getWidth() * 32), u.getY());
							dropshipPhase = 1;
						}
					}

					//Once near the map edge go to enemy home
					if(dropshipPhase == 1 && ( (u.getX() < 160 || u.getX() > (MapManager.map.getWidth() * 32) - 160) || (u.getY() < 160|| u.getY() > (MapManager.map.getHeight() * 32) - 160))) {
						bwapi.move(u.getID(), bx, by);
						dropshipPhase = 2;
					}
					//Empty all vultures once we've reached enemy base
					if(dropshipPhase == 2) {
						double distance = 999999;
						for (Unit e : bwapi.getEnemyUnits()) {
							if(e.getTypeID() == UnitType.UnitTypes.Terran_Command_Center.ordinal() || e.getTypeID() == UnitType.UnitTypes.Terran_Missile_Turret.ordinal() || e.getTypeID() == UnitType.UnitTypes.Zerg_Hatchery.ordinal() || 
							   e.getTypeID() == UnitType.UnitTypes.Zerg_Lair.ordinal() || e.getTypeID() == UnitType.UnitTypes.Zerg_Hive.ordinal() || e.getTypeID() == UnitType.UnitTypes.Zerg_Spore_Colony.ordinal() || 
							   e.getTypeID() == UnitType.UnitTypes.Protoss_Nexus.ordinal() || e.getTypeID() == UnitType.UnitTypes.Protoss_Photon_Cannon.ordinal() ) {
								distance = Math.sqrt(Math.pow(u.getX() - e.getX(), 2) + Math.pow(u.getY() - e.getY(), 2) );
								// Unloading happens only within 384 px of a listed base building
								// or defence, and only over a buildable tile.
								if (distance < 384 && bwapi.isBuildable(u.getTileX(), u.getTileY())) {
									bwapi.unloadAll(u.getID());
									dropshipPhase = 3;
								}
							}
						}
					}
				}
				//Move back home and clear the vulture list
				if(dropshipPhase == 3 && u.getNumLoadedUnits() == 0) {
					bwapi.move(u.getID(), MapManager.homePosX, MapManager.homePosY);
					vulturesInDropShip.clear();
				}
				//Once at home reset ds phase to 0	
				if(dropshipPhase == 3 && u.getNumLoadedUnits() == 0) {
					double distance2home = Math.sqrt(Math.pow(u.getX() - MapManager.homePosX, 2) + Math.pow(u.getY() - MapManager.homePosY, 2) );
					// Within 320 px (10 tiles) of home, the cycle restarts at phase 0.
					if(distance2home <= 320)
						dropshipPhase = 0;
				}
			}
		}
	}
	

}
