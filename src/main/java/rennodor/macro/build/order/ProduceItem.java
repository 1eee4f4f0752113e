package rennodor.macro.build.order;

import ellaro.types.UnitType;

/**
 * A build-order step giving one unit type its weight in the produce queue: the type appears that
 * many times in each round of the queue, so a weight of 0 stops its production.
 */
public class ProduceItem extends BuildOrderItem
{
	private UnitType.UnitTypes unitType;
	private int weight;
	
	public ProduceItem( UnitType.UnitTypes unitType, int weight)
	{
		this.unitType = unitType;
		this.weight = weight;
	}

	public UnitType.UnitTypes getUnitType() {
		return unitType;
	}

	public int getWeight() {
		return weight;
	}
}
