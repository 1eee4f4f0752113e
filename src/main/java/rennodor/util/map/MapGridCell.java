/*
 * Holds per-cell map state: two timestamps starting at zero, a position, and friendly, enemy and
 * neutral unit sets. clearUnitsOnCell empties all three sets while keeping the timestamps and
 * position.
 */
package rennodor.util.map;

import java.util.HashSet;
import java.util.Set;

import ellaro.model.Unit;
import rennodor.util.Position;

public class MapGridCell {
	
	public int lastVisited;
	public int enemyTimeLastSeen;
	public Set<Unit> myUnits;
	public Set<Unit> enemyUnits;
	public Set<Unit> neutralUnits;
	public Position position;
	
	public MapGridCell(Position position) {
		this.lastVisited = 0;
		this.enemyTimeLastSeen = 0;

		this.myUnits = new HashSet<Unit>();
		this.enemyUnits = new HashSet<Unit>();
		this.neutralUnits = new HashSet<Unit>();
		
		this.position = position;
	}
	
	public void clearUnitsOnCell() {
		myUnits.clear();
		enemyUnits.clear();
		neutralUnits.clear();
	}
}
