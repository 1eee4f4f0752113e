/*
 * Pairs an enemy unit with a numeric weight in one mutable holder.
 */
package rennodor.util;

import ellaro.model.Unit;

public class GroundThreat {
	public Unit unit;
	public double weight;
	public GroundThreat(Unit unit, double weight) {
		this.unit = unit;
		this.weight = weight;
	}
}
