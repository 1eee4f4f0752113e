/*
 * Abstract base with no members of its own that groups the build-order step kinds, and defines the
 * OrderTypes names an OrderItem carries.
 */
package rennodor.macro.build.order;

public abstract class BuildOrderItem {
	
	  public enum OrderTypes
	    {
		  	None,
	        TrainWorkers,
	        Scout,
	        SupplyManager,
	        RefineryManager,
	        MacroArmyProduction,
	        ExpansionManager,
	        ObserverProduction,
	        MacroProductionFacilities,
	        MacroCanTech
	    };

}
