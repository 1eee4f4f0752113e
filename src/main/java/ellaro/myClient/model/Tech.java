/*
 * Records each research tech ID seen on our own units in the static techList, and sets timeToMines
 * from -1 to 40 when Spider Mines research first appears.
 */
package ellaro.myClient.model;

import java.util.ArrayList;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.types.TechType.TechTypes;

public class Tech {

	public static int timeToMines = -1;
	
	public static ArrayList<Integer> techList = new ArrayList<Integer>();
	
	public static void checkTech(ELLARO bwapi) {
		for(Unit u : bwapi.getMyUnits()) {
			if(u.getResearchingTechID() > 0 && !techList.contains(u.getResearchingTechID())) {
				techList.add(u.getResearchingTechID());
				if(u.getResearchingTechID() == TechTypes.Spider_Mines.ordinal()) {
					timeToMines = 40;
				}
			}
		}
	}
	
	
	
}
