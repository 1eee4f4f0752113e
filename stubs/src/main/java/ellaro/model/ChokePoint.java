/*
 * Stand-in for the game bridge and the game: a choke point between two regions, one object each.
 */
package ellaro.model;

public class ChokePoint {

	final Region first, second;
	final int centerX, centerY;
	final double radius;

	ChokePoint(Region first, Region second, int centerX, int centerY, double radius) {
		this.first = first;
		this.second = second;
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public double getRadius() {
		return radius;
	}

	public Region getOtherRegion(Region region) {
		return region == first ? second : first;
	}
}
