package ellaro.myClient.mapLocations;

import ellaro.ELLARO;

/**
 * Holds information about the map we are playing on.
 */
public class MapInfo {

	/**
	 * These are static, so every instance shares them. They are set from our main building's
	 * position on frame 0 of the game.
	 */
	public static int homePositionX;
	public static int homePositionY;
	public static int firstExpandX;
	public static int firstExpandY;
	static int firstExpandDist;
	
	public MapInfo(){
		System.out.println("MapInfo created.");
	}
	
	/**
	 * Walks the choke points and regions of the map.
	 * 
	 * @param bwapi The ELLARO client.
	 */
	public static void printMapInfo(ELLARO bwapi){
		for(int x=0; x < bwapi.getMap().getChokePoints().size();x++){
		}
		for(int x=0; x < bwapi.getMap().getRegions().size();x++){
		}
	}
	
}
