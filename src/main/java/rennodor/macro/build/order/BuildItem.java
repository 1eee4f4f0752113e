/*
 * Holds one build-order step that places units or buildings: which unit type, how many, and at
 * which named spot. All three values stay settable after construction.
 */
package rennodor.macro.build.order;

import ellaro.types.UnitType;

public class BuildItem extends BuildOrderItem {
	private UnitType.UnitTypes unitType;
	private BuildingLocations location;
	private int amount;
	
    /**
     * Named placement spots; None is a real value, so a step can state no location without using
     * null.
     */
    public enum BuildingLocations
    {
    	None,
    	Base,
    	BaseParimeter,
    	BaseChoke,
    	Natural,
    	NaturalChoke,
    	ForwardChoke,
    	ForwardParimeter,
    	Expansion,
    	ExpansionGas,
    	Proxy,
    	Manner
    };
	
	/**
	 * Arguments come as type, amount, location. The amount is stored unchecked, so zero or a
	 * negative count is kept as given.
	 */
	public  BuildItem( UnitType.UnitTypes unitType, int amount, BuildingLocations location )
	{
		this.unitType = unitType;
		this.location = location;
		this.amount = amount;
	}
	
	public UnitType.UnitTypes getUnitType() {
		return unitType;
	}
	
	public void setUnitType(UnitType.UnitTypes unitType) {
		this.unitType = unitType;
	}
	
	public BuildingLocations getLocation() {
		return location;
	}
	
	public void setLocation(BuildingLocations location) {
		this.location = location;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public void setAmount(int amount) {
		this.amount = amount;
	}

}
