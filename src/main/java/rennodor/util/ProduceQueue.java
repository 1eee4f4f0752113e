package rennodor.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ellaro.types.UnitType;

public class ProduceQueue {
	private ArrayList<UnitType> prodQueue = new ArrayList<UnitType>();
	private int queuePosition = 0;
	private int resourceDumpPosition = 0;
	
	public ProduceQueue() {
		
	}
	
	/**
	 * Each type is repeated by its count and grouped together, in HashMap iteration order.
	 */
	public void rebuildProdQueue(HashMap<UnitType, Integer> unitMap) {
		
		prodQueue.clear();
		
		for (Map.Entry<UnitType, Integer> entry : unitMap.entrySet()) {
			for (int i=0;i<entry.getValue();i++) {
				prodQueue.add(entry.getKey());
			}
		}
		if (queuePosition >= prodQueue.size()) queuePosition = 0;
		if (resourceDumpPosition >= prodQueue.size()) resourceDumpPosition = 0;
	}
	
	public UnitType getCurrentUnit() {
		return prodQueue.get(queuePosition);
	}
	
	/**
	 * Wraps to 0 after the last entry.
	 */
	public void moveToNext() {
		if (queuePosition==prodQueue.size()-1) queuePosition = 0;
		else queuePosition++;
	}
	
	public int getSize() {
		return prodQueue.size();
	}
	
	/**
	 * Peeks at the following entry without moving the cursor.
	 */
	public UnitType getNext() {
		if (queuePosition==prodQueue.size()-1) return prodQueue.get(0);
		return prodQueue.get(queuePosition+1);
	}
	
	//gets next unit in queue that can be afforded
	public UnitType getNextCanAfford(int minerals, int gas) {
		int index = queuePosition;
		
		if (index==prodQueue.size()-1) index = 0;
		else index++;
		
		// Scans every other entry once, wrapping; the current one is never returned. Prices must
		// not exceed the given amounts.
		while (index!=queuePosition) {
			if (prodQueue.get(index).getID() == UnitType.UnitTypes.Protoss_Dark_Templar.ordinal() ||
				prodQueue.get(index).getID() == UnitType.UnitTypes.Protoss_Reaver.ordinal()) {
				if (index==prodQueue.size()-1) index = 0;
				else index++;
				continue;
			}
			if (prodQueue.get(index).getMineralPrice()<=minerals && prodQueue.get(index).getGasPrice()<=gas) {
				return prodQueue.get(index);
			} else {
				if (index==prodQueue.size()-1) index = 0;
				else index++;
			}
		}
		return null;
	}
	
	/**
	 * Uses its own cursor, moved only on a match, so repeated calls rotate through units made by
	 * that building; the unit at the cursor is checked last.
	 */
	public UnitType getNextCanBuild(int buildingTypeID, int minerals, int gas) {
		int index = resourceDumpPosition;
		
		if (index==prodQueue.size()-1) index = 0;
		else index++;
		
		for (int n = 0; n < prodQueue.size(); n++) {
			if (prodQueue.get(index).getWhatBuildID() == buildingTypeID && 
					prodQueue.get(index).getMineralPrice()<=minerals && prodQueue.get(index).getGasPrice()<=gas) {
				resourceDumpPosition = index;
				return prodQueue.get(index);
			} else {
				if (index==prodQueue.size()-1) index = 0;
				else index++;
			}
		}
		return null;
	}
}
