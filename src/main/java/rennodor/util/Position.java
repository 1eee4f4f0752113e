package rennodor.util;

import ellaro.model.Unit;

/**
 * A 2-D vector in pixels. add, substract, multiply and divide return a new Position; addToThis,
 * normalize and rotate change this one.
 */
public class Position {

	public double x;
	public double y;

	public Position(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Position(Unit unit) {
		this(unit.getX(), unit.getY());
	}

	public Position add(Position other) {
		return new Position(x + other.x, y + other.y);
	}

	public Position substract(Position other) {
		return new Position(x - other.x, y - other.y);
	}

	public Position multiply(double factor) {
		return new Position(x * factor, y * factor);
	}

	public Position divide(double divisor) {
		return new Position(x / divisor, y / divisor);
	}

	public void addToThis(double x, double y) {
		this.x += x;
		this.y += y;
	}

	public double lengthSq() {
		return x * x + y * y;
	}

	/**
	 * Scales to length 1. A zero vector has no direction and stays as it is.
	 */
	public void normalize() {
		double length = Math.sqrt(lengthSq());
		if (length > 0) {
			x /= length;
			y /= length;
		}
	}

	/**
	 * Turns the vector by the angle in degrees. Example: (1,0) turned by 90 gives (0,1).
	 */
	public void rotate(double degrees) {
		double cos = Math.cos(Math.toRadians(degrees));
		double sin = Math.sin(Math.toRadians(degrees));
		double newX = x * cos - y * sin;
		y = x * sin + y * cos;
		x = newX;
	}

	/**
	 * An overload, not Object.equals: true for the same x and y.
	 */
	public boolean equals(Position other) {
		return x == other.x && y == other.y;
	}
}
