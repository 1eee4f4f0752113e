/*
 * Stand-in for the game bridge and the game. The game runs in this process from a plain-text map
 * file (system property ellaro.map); every command the bot gives is printed as one line.
 */
package ellaro;

import java.awt.Point;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import ellaro.model.Map;
import ellaro.model.Player;
import ellaro.model.Unit;
import ellaro.model.World;
import ellaro.types.UnitCommandType;
import ellaro.types.UnitType;
import ellaro.types.UpgradeType;
import ellaro.types.WeaponType;

public class ELLARO {

	private final BWAPIEventListener listener;
	private World world;

	public ELLARO(BWAPIEventListener listener) {
		this.listener = listener;
	}

	public void start() {
		String file = System.getProperty("ellaro.map", "stubs/maps/default.txt");
		try {
			world = new World(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// the bot's callbacks get a large stack, as the game's own thread gives them
		Throwable[] failure = new Throwable[1];
		Thread game = new Thread(null, () -> {
			try {
				world.run(listener);
			} catch (Throwable t) {
				failure[0] = t;
			}
		}, "game", 512L << 20);
		game.start();
		try {
			game.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (failure[0] instanceof RuntimeException)
			throw (RuntimeException) failure[0];
		if (failure[0] != null)
			throw new IllegalStateException(failure[0]);
	}

	public void loadTypeData() {
	}

	public void loadMapData(boolean analyze) {
	}

	public void enableUserInput() {
	}

	/**
	 * Game speed is ignored in this stub, unlike BWAPI, where it sets the delay between frames.
	 */
	public void setGameSpeed(int speed) {
	}

	/**
	 * This stub always returns 0, so commands count as taking effect at once. In BWAPI this is the
	 * number of frames left before issued commands are processed.
	 */
	public int getRemainingLatencyFrames() {
		return 0;
	}

	public int getFrameCount() {
		return world.getFrame();
	}

	public Map getMap() {
		return world.getMap();
	}

	public Player getSelf() {
		return world.getSelf();
	}

	public List<Player> getEnemies() {
		List<Player> enemies = new ArrayList<Player>();
		enemies.add(world.getEnemy());
		return enemies;
	}

	public Unit getUnit(int unitID) {
		return world.getUnit(unitID);
	}

	public ArrayList<Unit> getMyUnits() {
		return world.getUnits(world.getSelf());
	}

	public ArrayList<Unit> getEnemyUnits() {
		return world.getUnits(world.getEnemy());
	}

	public ArrayList<Unit> getNeutralUnits() {
		return world.getUnits(world.getNeutral());
	}

	public ArrayList<Unit> getAllUnits() {
		return world.getUnits(null);
	}

	public UnitType getUnitType(int typeID) {
		return UnitType.get(typeID);
	}

	public UpgradeType getUpgradeType(int upgradeID) {
		return UpgradeType.get(upgradeID);
	}

	public WeaponType getWeaponType(int weaponID) {
		return WeaponType.get(weaponID);
	}

	public UnitCommandType getUnitCommandType(int commandID) {
		return UnitCommandType.get(commandID);
	}

	public boolean isExplored(int tx, int ty) {
		return world.isExplored(tx, ty);
	}

	public boolean isVisible(int tx, int ty) {
		return world.isVisible(tx, ty);
	}

	public boolean isBuildable(int tx, int ty) {
		return world.getMap().isBuildable(tx, ty);
	}

	public boolean hasCreep(int tx, int ty) {
		return world.hasCreep(tx, ty);
	}

	public boolean canBuildHere(int unitID, int tx, int ty, int typeID, boolean checkExplored) {
		return world.canBuildHere(unitID, tx, ty, typeID, checkExplored);
	}

	public void sendText(String text) {
		// This stub only prints the text to standard output, whereas BWAPI sends it as an in-game
		// chat message.
		System.out.println("[" + world.getFrame() + "] sendText: " + text);
	}

	public void printText(String text) {
		System.out.println("[" + world.getFrame() + "] printText: " + text);
	}

	/**
	 * Only the text is kept and its position is dropped, and the circle and line calls below draw
	 * nothing, whereas BWAPI draws all of these on the game screen.
	 */
	public void drawText(Point p, String text, boolean screenCoords) {
		world.drawText(text);
	}

	public void drawText(int x, int y, String text, boolean screenCoords) {
		world.drawText(text);
	}

	public void drawCircle(int x, int y, int radius, int color, boolean fill, boolean screenCoords) {
	}

	public void drawLine(int x1, int y1, int x2, int y2, int color, boolean screenCoords) {
	}

	public boolean move(int unitID, int x, int y) {
		return world.order("move", unitID, x, y);
	}

	public boolean attack(int unitID, int x, int y) {
		return world.order("attackMove", unitID, x, y);
	}

	public boolean attack(int unitID, int targetID) {
		return world.order("attackUnit", unitID, targetID);
	}

	public boolean rightClick(int unitID, int x, int y) {
		return world.order("rightClickPosition", unitID, x, y);
	}

	public boolean rightClick(int unitID, int targetID) {
		return world.order("rightClickUnit", unitID, targetID);
	}

	public boolean follow(int unitID, int targetID) {
		return world.order("follow", unitID, targetID);
	}

	public boolean repair(int unitID, int targetID) {
		return world.order("repair", unitID, targetID);
	}

	public boolean load(int unitID, int targetID) {
		return world.order("load", unitID, targetID);
	}

	public boolean unloadAll(int unitID) {
		return world.order("unloadAll", unitID);
	}

	public boolean stop(int unitID) {
		return world.order("stop", unitID);
	}

	public boolean holdPosition(int unitID) {
		return world.order("holdPosition", unitID);
	}

	public boolean setRallyPoint(int unitID, int x, int y) {
		return world.order("setRallyPoint", unitID, x, y);
	}

	public boolean train(int unitID, int typeID) {
		return world.order("train", unitID, typeID);
	}

	public boolean cancelTrain(int unitID, int slot) {
		return world.order("cancelTrain", unitID, slot);
	}

	public boolean build(int unitID, int tx, int ty, int typeID) {
		return world.order("build", unitID, tx, ty, typeID);
	}

	public boolean buildAddon(int unitID, int typeID) {
		return world.order("buildAddon", unitID, typeID);
	}

	public boolean cancelConstruction(int unitID) {
		return world.order("cancelConstruction", unitID);
	}

	public boolean haltConstruction(int unitID) {
		return world.order("haltConstruction", unitID);
	}

	public boolean research(int unitID, int techID) {
		return world.order("research", unitID, techID);
	}

	public boolean upgrade(int unitID, int upgradeID) {
		return world.order("upgrade", unitID, upgradeID);
	}

	public boolean siege(int unitID) {
		return world.order("siege", unitID);
	}

	public boolean unsiege(int unitID) {
		return world.order("unsiege", unitID);
	}

	public boolean cloak(int unitID) {
		return world.order("cloak", unitID);
	}

	public boolean decloak(int unitID) {
		return world.order("decloak", unitID);
	}

	public boolean lift(int unitID) {
		return world.order("lift", unitID);
	}

	public boolean useTech(int unitID, int techID) {
		return world.order("useTech", unitID, techID);
	}

	public boolean useTech(int unitID, int techID, int targetID) {
		return world.order("useTechOnUnit", unitID, techID, targetID);
	}

	public boolean useTech(int unitID, int techID, int x, int y) {
		return world.order("useTechAt", unitID, techID, x, y);
	}
}
