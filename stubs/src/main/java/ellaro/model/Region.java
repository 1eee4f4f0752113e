/*
 * Stand-in for the game bridge and the game: a region of the map, one object each.
 */
package ellaro.model;

import java.util.ArrayList;
import java.util.List;

public class Region {

	final int id;
	final int centerX, centerY;
	final List<ChokePoint> chokePoints = new ArrayList<ChokePoint>();
	final List<Region> connectedRegions = new ArrayList<Region>();

	Region(int id, int centerX, int centerY) {
		this.id = id;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public int getID() {
		return id;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public List<ChokePoint> getChokePoints() {
		return chokePoints;
	}

	public List<Region> getConnectedRegions() {
		return connectedRegions;
	}
}
