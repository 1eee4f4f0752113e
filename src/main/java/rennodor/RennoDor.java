package rennodor;

import java.util.ArrayList;

import ellaro.BWAPIEventListener;
import ellaro.ELLARO;
import rennodor.macro.Dispatcher;
import rennodor.macro.InformationManager;
import rennodor.macro.MacroManager;
import rennodor.macro.WorkerManager;
import rennodor.micro.ScoutManager;
import rennodor.util.UnitUtils;
import rennodor.util.map.MapGrid;

/**
 * Event listener that drives the Protoss bot: it builds the managers, wires them and hands every
 * game event on to them. The managers keep static state, so only one instance is meant to exist
 * per process.
 */
public class RennoDor implements BWAPIEventListener {

	private static ELLARO bwapi;

	/**
	 * In the order their gameStarted must run: each needs what the one before sets up.
	 */
	private static ArrayList<AbstractManager> managers = new ArrayList<AbstractManager>();

	public static void main(String[] args) {
		new RennoDor();
	}

	public RennoDor() {
		bwapi = new ELLARO(this);
		bwapi.start();
	}

	@Override
	public void connected() {
		bwapi.loadTypeData();
	}

	/**
	 * UnitUtils.game is set first: InformationManager builds its instance from it when the class
	 * loads. The Dispatcher sets the build order and creates the CombatManager itself.
	 */
	@Override
	public void gameStarted() {
		bwapi.loadMapData(true);
		UnitUtils.game = bwapi;

		MacroManager macroManager = new MacroManager(bwapi);
		WorkerManager workerManager = new WorkerManager(macroManager, bwapi);
		macroManager.setWorkerManager(workerManager);
		Dispatcher dispatcher = new Dispatcher(bwapi, macroManager, workerManager);
		ScoutManager scoutManager = new ScoutManager(bwapi, dispatcher);
		dispatcher.setScoutManager(scoutManager);

		managers.add(InformationManager.getInstance());
		managers.add(macroManager);
		managers.add(workerManager);
		managers.add(dispatcher);
		managers.add(scoutManager);
		for (AbstractManager manager : managers) {
			manager.gameStarted();
		}
	}

	/**
	 * The map grid is refilled before any manager looks at it; InformationManager updates first.
	 */
	@Override
	public void gameUpdate() {
		MapGrid.getInstance().update();
		for (AbstractManager manager : managers) {
			manager.gameUpdate();
		}
	}

	@Override
	public void gameEnded() {

	}

	@Override
	public void matchEnded(boolean winner) {

	}

	@Override
	public void nukeDetect(int x, int y) {

	}

	@Override
	public void nukeDetect() {

	}

	@Override
	public void unitDiscover(int unitID) {

	}

	@Override
	public void unitComplete(int unitID) {

	}

	@Override
	public void keyPressed(int keyCode) {

	}

	@Override
	public void playerDropped(int playerID) {

	}

	@Override
	public void playerLeft(int id) {

	}

	@Override
	public void receiveText(String text) {

	}

	@Override
	public void sendText(String text) {

	}

	@Override
	public void unitCreate(int unitID) {
		for (AbstractManager manager : managers) {
			manager.unitCreate(unitID);
		}
	}

	@Override
	public void unitDestroy(int unitID) {
		for (AbstractManager manager : managers) {
			manager.unitDestroy(unitID);
		}
	}

	@Override
	public void unitEvade(int unitID) {

	}

	@Override
	public void unitHide(int unitID) {

	}

	@Override
	public void unitMorph(int unitID) {
		for (AbstractManager manager : managers) {
			manager.unitMorph(unitID);
		}
	}

	@Override
	public void unitRenegade(int unitID) {

	}

	@Override
	public void unitShow(int unitID) {
		for (AbstractManager manager : managers) {
			manager.unitShow(unitID);
		}
	}

	@Override
	public void saveGame(String gameName) {

	}

}
