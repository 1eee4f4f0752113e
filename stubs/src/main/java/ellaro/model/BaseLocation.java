/*
 * Stand-in for the game bridge and the game: a base location, one object each. Its tile is the
 * top-left tile of the main building that stands there; its position is that building's centre.
 */
package ellaro.model;

public class BaseLocation {

	final int tx, ty;
	final boolean startLocation;
	Region region;
	int minerals, gas;

	BaseLocation(int tx, int ty, boolean startLocation) {
		this.tx = tx;
		this.ty = ty;
		this.startLocation = startLocation;
	}

	public int getTx() {
		return tx;
	}

	public int getTy() {
		return ty;
	}

	public int getX() {
		return tx * 32 + 64;
	}

	public int getY() {
		return ty * 32 + 48;
	}

	public int getRegionID() {
		return region.id;
	}

	public int getMinerals() {
		return minerals;
	}

	public int getGas() {
		return gas;
	}

	public boolean isMineralOnly() {
		return gas == 0;
	}

	public boolean isStartLocation() {
		return startLocation;
	}
}
