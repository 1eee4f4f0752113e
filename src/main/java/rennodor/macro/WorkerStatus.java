package rennodor.macro;

import ellaro.model.Unit;

/**
 * This class is used by WorkerManager and holds the status of every probe.
 */
public class WorkerStatus {

	/**
	 * NONE is also used for probes freed by removeMiners or caught idle while mining.
	 */
	public enum WorkerState {

		NONE, // brand new probe or idiotic micro resets state
		MINING, // mining normally
		GASMINING, // gas collector
		BUILDING, // making a new building
		SCOUTING, // scouting
		FIGHTING  // melee engagement
	}

	private WorkerState state;
	private Unit unit;
	private Unit miningTarget;

	/**
	 * The ID is read once, at construction, so later lookups do not query the unit.
	 */
	private int id;

	public WorkerStatus(final Unit unit) {
		this.unit = unit;
		setState(WorkerState.NONE);

		// bwapi optimizations
		id = unit.getID();
	}

	public WorkerState getState() {
		return state;
	}

	public void setState(final WorkerState state) {
		this.state = state;
	}

	public int getID() {
		return id;
	}

	public Unit getUnit() {
		return unit;
	}

	public void setMiningTarget(final Unit unit) {
		miningTarget = unit;
	}
	
	public Unit getMiningTarget() {
		return miningTarget;
	}
	
	/**
	 * Two statuses match on unit ID alone, whatever their state or target.
	 */
	@Override
	public boolean equals(final Object worker) {
		if (worker instanceof WorkerStatus && id == ((WorkerStatus) worker).getID()) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return id;
	}

}
