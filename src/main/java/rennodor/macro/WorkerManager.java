package rennodor.macro;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map.Entry;
import java.util.Set;

import rennodor.AbstractManager;
import ellaro.ELLARO;
import rennodor.macro.WorkerStatus.WorkerState;
import ellaro.model.BaseLocation;
import ellaro.model.Player;
import ellaro.model.Unit;
import ellaro.types.UnitType;
import rennodor.util.UnitUtils;

/**
 * Tracks every probe by job. Every mineral patch in allMinerals has a worker list in
 * mineralTracker, keyed by its unit ID, and each assimilator has one in gasTracker; the drawing
 * and patch-choice code read those lists without a null check.
 */
public class WorkerManager extends AbstractManager {

	private int tick = 0;
	private int mineralProbes = 0;
	private int maxMinProbes = 0;
	private boolean saturatedGas;

	private WorkerStatus builder;
	private ELLARO game;
	private Player player;
	private MacroManager macroManager;

	private ArrayList<WorkerStatus> probes;
	private ArrayList<WorkerStatus> gasProbes;

	private HashMap<Integer, ArrayList<WorkerStatus>> mineralTracker;
	private HashMap<Integer, ArrayList<WorkerStatus>> gasTracker;

	private Set<Integer> usedMins;
	private ArrayList<Unit> allMinerals;
	private ArrayList<BuildingStatus> myAssimilators;
	private ArrayList<BuildingStatus> myNexuses;
	private ArrayList<WorkerStatus> idleProbes;
	private Set<WorkerStatus> minProbesToRemove;

	public WorkerManager(final MacroManager _macroManager, final ELLARO game) {
		this.game = game;
		macroManager = _macroManager;
		initialize();

	}

	@Override
	public void initialize() {
		player = game.getSelf();
		probes = new ArrayList<>();
		gasProbes = new ArrayList<>();
		allMinerals = new ArrayList<>();
		myAssimilators = new ArrayList<>();

		gasTracker = new HashMap<>();
		myNexuses = new ArrayList<>();
		usedMins = new HashSet<>();
		minProbesToRemove = new HashSet<>();
		idleProbes = new ArrayList<>();

		mineralTracker = new HashMap<>();
	}

	@Override
	public void gameStarted() {
		for (final Unit unit : game.getMyUnits()) {
			if (unit.getTypeID() == UnitType.UnitTypes.Protoss_Probe.ordinal()) {
				addProbe(unit);
			}
		}
	}

	@Override
	public void gameUpdate() {
		tick++;

		// Runs on ticks 1, 61, 121 and so on, so the first frame already scans nexus minerals.
		// fillAssimilators adds at most one worker per geyser per pass.
		if (tick % 60 == 1) {
			for (final BuildingStatus nexus : myNexuses) {
				if (nexus.status == BuildingStatus.BUILT) {
					addMinsAtBase(nexus);
				}
			}
			fillAssimilators();
		}

		fixDepletedGas();

		// Idle miners are collected first and removed afterwards, because removing from probes
		// inside the for-each over it would throw ConcurrentModificationException.
		minProbesToRemove.clear();
		for (final WorkerStatus worker : probes) {
			if (worker.getState() == WorkerState.MINING && worker.getUnit().isIdle()) {
				// the worker should be mining but has gone idle
				if (worker.getUnit().isCompleted()) {
					removeFromRes(worker, WorkerState.NONE);
					idleProbes.add(worker);
					minProbesToRemove.add(worker);
				}
			}
		}
		// send the idle miners back to a mineral patch
		for (final WorkerStatus worker : minProbesToRemove) {
			// The probe must leave probes before assignMiner, which adds it back; otherwise it
			// would be listed twice.
			probes.remove(worker);
			assignMiner(worker);
		}
		// Picks up completed idle probes that are in neither probes nor gasProbes, such as freshly
		// warped ones.
		for (final Unit unit : game.getMyUnits()) {
			if (unit.getTypeID() == UnitType.UnitTypes.Protoss_Probe.ordinal()) {
				if (unit.isCompleted()) {
					if (unit.isIdle()) {
						final WorkerStatus status = getWorkerStatus(unit);
						if (status == null) {
							addProbe(unit);
						}
					}
				}
			}
		}

		for (final Unit unit : game.getNeutralUnits()) {
			if (unit.getTypeID() == UnitType.UnitTypes.Resource_Mineral_Field.ordinal()) {
				game.drawCircle(unit.getX(), unit.getY(), 30, 165, false, false);
			}
		}

		for (final Unit min : allMinerals) {
			game.drawCircle(min.getX(), min.getY(), 30, 165, false, false);
			game.drawText(new Point(min.getX(), min.getY()), mineralTracker.get(min.getID()).size() + "", false);
		}

		game.drawText(new Point(5, 20), "max mineral Probes : " + maxMinProbes + "   allMins.size() = " + allMinerals.size(), true);
		game.drawText(new Point(5, 30), "mineral probe count : " + probes.size(), true);
	}

	@Override
	public void unitCreate(final int unitID) {

	}

	@Override
	public void unitShow(final int unitID) {
		final Unit unit = game.getUnit(unitID);
		if (unit == null) {
			// we cannot see it right now, so ignore it.
			return;
		}
	}

	@Override
	public void unitDestroy(final int unitID) {
		int toRemove = 0;
		boolean remove = false;

		mineralTracker.remove(unitID);
		// The probes of a destroyed assimilator are stopped as MINING, so the next gameUpdate
		// sends them to a mineral patch.
		final ArrayList<WorkerStatus> gasMiners = gasTracker.remove(unitID);
		if (gasMiners != null) {
			for (final WorkerStatus probe : gasMiners) {
				probe.setState(WorkerState.MINING);
				game.stop(probe.getID());
			}
		}

		// Only the last matching index is kept, and one entry is removed.
		for (int i = 0; i < allMinerals.size(); i++) {
			if (allMinerals.get(i).getID() == unitID) {
				remove = true;
				toRemove = i;
			}
		}

		if (remove) {
			allMinerals.remove(toRemove);
		}
		toRemove = 0;
		remove = false;
		for (int i = 0; i < myNexuses.size(); i++) {
			if (myNexuses.get(i).myID == unitID) {
				remove = true;
				toRemove = i;
			}
		}

		if (remove) {
			myNexuses.remove(toRemove);
		}
		toRemove = 0;
		remove = false;

		for (int i = 0; i < probes.size(); i++) {
			if (probes.get(i).getID() == unitID) {
				remove = true;
				toRemove = i;
				removeFromRes(probes.get(i), probes.get(i).getState());
				break;
			}
		}

		// removeFromRes was given the probe's own state, so its state here is unchanged and still
		// shows what it was doing.
		if (remove) {
			// check what the probe was doing before we remove them
			if (probes.get(toRemove).getState() == WorkerState.MINING) {
				probes.remove(toRemove);
			} else if (probes.get(toRemove).getState() == WorkerState.GASMINING) {
				for (int i = 0; i < gasProbes.size(); i++) {
					if (gasProbes.get(i).getID() == probes.get(toRemove).getID()) {
						gasProbes.remove(i);
					}
				}
			}
			// Removes a probe that was not mining. The ID check stops a mining probe's shifted
			// neighbour from being removed by mistake.
			if (toRemove < probes.size()) {
				if (probes.get(toRemove).getID() == unitID) {
					probes.remove(toRemove);
				}
			}
		}

	}

	/**
	 * Moves up to three mining probes onto the new assimilator. They stay in probes with state
	 * GASMINING and are also listed in gasProbes.
	 */
	public void addAssimilator(final BuildingStatus bldg) {
		myAssimilators.add(bldg);
		gasTracker.put(bldg.myUnit.getID(), new ArrayList<WorkerStatus>());

		int assignedCount = 0;

		for (final WorkerStatus worker : probes) {
			if (worker.getState() == WorkerState.MINING) {
				ArrayList<WorkerStatus> geyser = gasTracker.get(bldg.myUnit.getID());

				if (geyser.size() >= 3) {
					// geyser is full
					return;
				}

				if (geyser == null) {
					geyser = new ArrayList<WorkerStatus>();
				}
				removeFromRes(worker, WorkerState.GASMINING);
				gasProbes.add(worker);
				game.rightClick(worker.getID(), bldg.myUnit.getID());

				geyser.add(worker);

				assignedCount++;
			}
			if (assignedCount == 3) {
				// we can only shove 3 probes per assim
				break;
			}
		}
	}

	/**
	 * Sends one more mining worker to each assimilator in the gas tracker that has fewer than 3 workers.
	 */
	public void fillAssimilators() {
		for (final Entry<Integer, ArrayList<WorkerStatus>> entry : gasTracker.entrySet()) {
			final ArrayList<WorkerStatus> workers = entry.getValue();

			if (workers.size() >= 3) {
				continue;
			}

			// Takes the first MINING probe. It stays in probes, so later scans of probes also see
			// gas workers.
			for (final WorkerStatus worker : probes) {
				if (worker.getState() != WorkerState.MINING) {
					continue;
				}
				removeFromRes(worker, WorkerState.GASMINING);
				gasProbes.add(worker);
				workers.add(worker);
				game.rightClick(worker.getID(), entry.getKey());

				break;
			}
		}
	}

	/**
	 * Assigns a worker to the optimal mineral patch.
	 *
	 * @param workerStatus
	 *            the worker to be assigned to a patch
	 */
	public void assignMiner(final WorkerStatus workerStatus) {
		// The state is set before the patch search, so a probe parked in idleProbes for lack of a
		// patch is already MINING.
		workerStatus.setState(WorkerState.MINING);
		Unit patch = getBestMineralPatch(workerStatus.getUnit());

		if (patch == null) {
			if (!idleProbes.contains(workerStatus)) {
				idleProbes.add(workerStatus);
			}
			return;
		}

		if (mineralTracker.get(patch.getID()) == null) {
			mineralTracker.put(patch.getID(), new ArrayList<WorkerStatus>());
		}
		mineralTracker.get(patch.getID()).add(workerStatus);

		workerStatus.setMiningTarget(patch);
		game.rightClick(workerStatus.getID(), patch.getID());
		idleProbes.remove(workerStatus);
		probes.add(workerStatus);
		mineralProbes++;
	}

	public void assignGas(final WorkerStatus worker) {

	}

	/**
	 * Picks the patch with the fewest assigned workers, breaking ties by shorter distance.
	 * Example: patches with 1, 0 and 0 workers at distances 5, 9 and 7 give the 0-worker patch at
	 * 7. Returns null when no listed patch still exists.
	 */
	public Unit getBestMineralPatch(final Unit unit) {
		// TODO make this smarter
		Unit testMin = null;
		for (final Unit min : allMinerals) {
			if (min != null) {
				if (min.isExists()) {
					testMin = min;
					break;
				}
			}
		}

		if (testMin != null) {
			// The first existing patch is the starting baseline and relies on its tracker list
			// being present.
			int lowestCountOnPatch = mineralTracker.get(testMin.getID()).size();
			int lowestDist = UnitUtils.getUnitDist(unit.getID(), testMin.getID());
			Unit bestPatch = testMin;

			for (final Unit minPatch : allMinerals) {
				if (minPatch != null) {
						if (minPatch.isExists()) {
							if (mineralTracker.get(minPatch.getID()) != null) {
								if (mineralTracker.get(minPatch.getID()).size() < lowestCountOnPatch) {
									lowestCountOnPatch = mineralTracker.get(minPatch.getID()).size();
									bestPatch = minPatch;
									lowestDist = UnitUtils.getUnitDist(unit.getID(), minPatch.getID());
								} else if (mineralTracker.get(minPatch.getID()).size() == lowestCountOnPatch) {
									if (UnitUtils.getUnitDist(unit.getID(), minPatch.getID()) < lowestDist) {
										lowestCountOnPatch = mineralTracker.get(minPatch.getID()).size();
										bestPatch = minPatch;
										lowestDist = UnitUtils.getUnitDist(unit.getID(), minPatch.getID());
									}
								}
							}
						}
				}
			}
			return bestPatch;
		} else {
			return null;
		}

	}

	public void addProbe(final Unit unit) {
		for (final WorkerStatus workerStatus : probes) {
			if (workerStatus.getID() == unit.getID()) {
				// allready there
				return;
			}
		}
		final WorkerStatus newWorker = new WorkerStatus(unit);
		assignMiner(newWorker);
	}

	/**
	 * Search order: nearest probe if idle, nearest probe if mining, any idle probe in probes, any
	 * miner, then any probe that has no patch.
	 */
	public WorkerStatus getBuilder(final BaseLocation base) {
		builder = null;

		final int worker = UnitUtils.getNearestUnit(UnitType.UnitTypes.Protoss_Probe.ordinal(), base.getX(), base.getY());

		// give me the closest one that is just sitting around
		if (builder == null) {
			for (final WorkerStatus probe : idleProbes) {
				if (probe.getUnit().getID() == worker) {
					builder = probe;
					break;
				}
			}
		}
		// give me the closest one that is already mining
		if (builder == null) {
			for (final WorkerStatus probe : probes) {
				if (probe.getUnit().getID() == worker) {
					builder = probe;
					break;
				}
			}
		}

		if (builder == null) {
			// give me any idle one
			for (final WorkerStatus probe : probes) {
				if (probe.getUnit().isIdle()) {
					builder = probe;
					break;
				}
			}
		}

		// still can't find any, steal one from an already mining probe
		if (builder == null) {
			for (final WorkerStatus probe : probes) {
				if (probe.getState() == WorkerState.MINING) {
					builder = probe;
					break;
				}
			}
		}
		if (builder == null) {
			for (final WorkerStatus probe : idleProbes) {
				if (probe.getUnit().isExists()) {
					builder = probe;
					break;
				}
			}
		}

		// The builder leaves probes, so the idle-miner check in gameUpdate does not send it back
		// to minerals while it walks to the site.
		removeFromRes(builder, WorkerState.BUILDING);
		probes.remove(builder);
		mineralProbes--;
		return builder;
	}

	/**
	 * Only takes the probe nearest the site if it is in the mining list.
	 */
	public WorkerStatus getBuilder(final BuildingStatus bldg) {
		final int worker = UnitUtils.getNearestUnit(UnitType.UnitTypes.Protoss_Probe.ordinal(), bldg.getPixelLoc().x, bldg.getPixelLoc().y);

		for (final WorkerStatus probe : probes) {
			if (probe.getUnit().getID() == worker) {
				builder = probe;
				break;
			}
		}

		removeFromRes(builder, WorkerState.BUILDING);
		probes.remove(builder);
		mineralProbes--;
		return builder;
	}

	/**
	 * Remove miners from minerals and free them to be reassigned.
	 */
	public ArrayList<WorkerStatus> removeMiners(final int amount) {
		// Freed probes get state NONE and leave their patch list but stay in probes. Fewer than
		// amount are returned when there are not enough miners.
		final ArrayList<WorkerStatus> workers = new ArrayList<>();

		for (final WorkerStatus probe : probes) {
			if (probe.getState() == WorkerState.MINING) {
				probe.setState(WorkerState.NONE);
				final ArrayList<WorkerStatus> patchMiners = mineralTracker.get(probe.getMiningTarget().getID());
				if (patchMiners != null) {
					patchMiners.remove(probe);
				}
				workers.add(probe);
			}
			if (workers.size() == amount) {
				break;
			}
		}

		mineralProbes -= workers.size();
		return workers;
	}

	public void addNexus(final BuildingStatus nexus) {
		myNexuses.add(nexus);
		if (nexus.status == BuildingStatus.BUILT) {
			addMinsAtBase(nexus);
		}
	}

	public void addMinsAtBase(final BuildingStatus nexus) {
		for (final Unit unit : game.getNeutralUnits()) {
			if (unit.getTypeID() == UnitType.UnitTypes.Resource_Mineral_Field.ordinal()) {
				// check to make sure we haven't already added it
				if (allMinerals.contains(unit)) {
					continue;
				}
				// Distance is in pixels and a tile is 32 pixels. Example: a patch 320 px away is
				// 10 tiles and is added; one 416 px away is 13 tiles and is not.
				final double dist = Math.sqrt(Math.pow(unit.getX() - nexus.myUnit.getX(), 2) + Math.pow(unit.getY() - nexus.myUnit.getY(), 2));
				// find tiles from pixels
				final double tileDist = dist / 32;
				// only count minerals within this many tiles of the nexus
				final double mineralDist = 12;
				if (mineralDist >= tileDist) {
					allMinerals.add(unit);
					mineralTracker.put(unit.getID(), new ArrayList<WorkerStatus>());
				}
			}
		}
		// Three workers per patch is the cap; for example, 8 patches give 24.
		maxMinProbes = allMinerals.size() * 3;
	}

	public boolean isSaturated() {
		// already assigning maximum number of probes to a mineral patch
		// should also factor in patches at main base that may be depleted
		// probes also holds gas, fighting and freed probes, so only the miners are counted
		int miners = 0;
		for (final WorkerStatus probe : probes) {
			if (probe.getState() == WorkerState.MINING) {
				miners++;
			}
		}
		if (miners >= maxMinProbes) {
			return true;
		} else {
			return false;
		}
	}

	public void removeProbe(final WorkerStatus worker) {
		probes.remove(worker);
	}

	/**
	 * Removes a probe from its current mineral or gas patch mining and sets to a new state.
	 *
	 * @param worker
	 *            the probe to be removed
	 */
	public void removeFromRes(final WorkerStatus worker, final WorkerState newState) {
		// Only MINING and GASMINING probes have a tracker entry; other states just take the new
		// state.
		if (worker.getState() == WorkerState.MINING) {
			removeFromTracker(worker, mineralTracker);
		} else if (worker.getState() == WorkerState.GASMINING) {
			removeFromTracker(worker, gasTracker);
		}

		worker.setState(newState);
	}

	/**
	 * Removes workers from a depleted geyser and frees the worker to be reassigned to minerals.
	 */
	public void fixDepletedGas() {
		BuildingStatus toRemove = null;

		for (final BuildingStatus refinery : myAssimilators) {

			if (refinery.myUnit != null && refinery.myUnit.isExists() && refinery.myUnit.getResources() == 0) {
				// check for live gatherers as well
				if (refinery.myUnit.isBeingGathered()) {
					final ArrayList<WorkerStatus> probes = gasTracker.get(refinery.myID);
					for (final WorkerStatus probe : probes) {
						game.stop(probe.getID());
					}
					// While the assimilator is still being gathered, its probes are only stopped.
					// The assimilator is left for a later frame, and the break ends this frame's
					// scan.
					break;
				}
				// if here, refinery is depleted and nothing mining it
				final ArrayList<WorkerStatus> probes = gasTracker.remove(refinery.myID);
				for (final WorkerStatus probe : probes) {
					// A probe set to MINING and then stopped goes idle, and the next gameUpdate
					// sends it to a mineral patch.
					probe.setState(WorkerState.MINING);
					game.stop(probe.getID());
				}
				// One freed assimilator a frame: toRemove holds only one.
				toRemove = refinery;
				break;
			}
		}

		if (toRemove != null) {
			myAssimilators.remove(toRemove);
		}

	}

	/**
	 * Updates the passed in tracker and removes the passed in worker
	 */
	public void removeFromTracker(final WorkerStatus worker, final HashMap<Integer, ArrayList<WorkerStatus>> tracker) {
		// If the worker is in no list, -1 matches no unit ID key, so nothing changes.
		int keyInWhichToRemove = -1;

		for (final Entry<Integer, ArrayList<WorkerStatus>> entry : tracker.entrySet()) {
			if (entry.getValue().contains(worker)) {
				keyInWhichToRemove = entry.getKey();
			}
		}

		final ArrayList<WorkerStatus> patchMiners = tracker.get(keyInWhichToRemove);
		if (patchMiners != null) {
			patchMiners.remove(worker);
			tracker.put(keyInWhichToRemove, patchMiners);
		}
	}

	public void reassignCombatWorkers() {
		for (final WorkerStatus worker : probes) {
			if (worker.getState() == WorkerState.FIGHTING) {
				// These probes become idle MINING probes, which gameUpdate then reassigns to a
				// patch on the next frame.
				worker.setState(WorkerState.MINING);
				game.stop(worker.getID());
			}
		}
	}

	public void setCombatProbe(final Unit unit) {
		// The unit must be tracked in probes or gasProbes; otherwise getWorkerStatus returns null.
		getWorkerStatus(unit).setState(WorkerState.FIGHTING);
	}

	public WorkerStatus getWorkerStatus(final Unit unit) {
		for (final WorkerStatus worker : probes) {
			if (unit.getID() == worker.getID()) {
				return worker;
			}
		}
		for (final WorkerStatus worker : gasProbes) {
			if (unit.getID() == worker.getID()) {
				return worker;
			}
		}
		return null;
	}
}
