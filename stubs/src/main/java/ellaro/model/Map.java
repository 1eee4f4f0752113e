/*
 * Stand-in for the game bridge and the game: the map, read from the map file. Build tiles are 32
 * pixels, walk tiles 8.
 */
package ellaro.model;

import java.util.ArrayList;
import java.util.List;

public class Map {

	String name = "", hash = "";
	int width, height;
	boolean[][] unbuildable, unwalkable;
	final List<Region> regions = new ArrayList<Region>();
	final List<ChokePoint> chokePoints = new ArrayList<ChokePoint>();
	final ArrayList<BaseLocation> baseLocations = new ArrayList<BaseLocation>();

	public String getName() {
		return name;
	}

	public String getHash() {
		return hash;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	boolean inside(int tx, int ty) {
		return tx >= 0 && ty >= 0 && tx < width && ty < height;
	}

	public boolean isBuildable(int tx, int ty) {
		return inside(tx, ty) && !unbuildable[tx][ty];
	}

	public boolean isWalkable(int wx, int wy) {
		return inside(wx / 4, wy / 4) && wx >= 0 && wy >= 0 && !unwalkable[wx / 4][wy / 4];
	}

	public List<Region> getRegions() {
		return regions;
	}

	public List<ChokePoint> getChokePoints() {
		return chokePoints;
	}

	public ArrayList<BaseLocation> getBaseLocations() {
		return baseLocations;
	}

	/** The region whose centre is nearest to the pixel position. */
	Region regionAt(int x, int y) {
		Region best = null;
		double bestDist = Double.MAX_VALUE;
		for (Region r : regions) {
			double d = Math.hypot(r.centerX - x, r.centerY - y);
			if (d < bestDist) {
				bestDist = d;
				best = r;
			}
		}
		return best;
	}
}
