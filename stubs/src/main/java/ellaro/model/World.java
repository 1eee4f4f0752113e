/*
 * Stand-in for the game bridge and the game: the game's state, read from the map file, and the
 * frame loop that hands the game's events to the bot.
 */
package ellaro.model;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import ellaro.BWAPIEventListener;
import ellaro.types.UnitType.UnitTypes;

public class World {

	final Map map = new Map();
	Player self, enemy;
	final Player neutral = new Player(11, 4, "Neutral");
	final LinkedHashMap<Integer, Unit> units = new LinkedHashMap<Integer, Unit>();
	int nextID = 0;
	int frame = 0, frames = 10000;
	boolean[][] explored, visibleTiles;
	BWAPIEventListener listener;
	final List<String> texts = new ArrayList<String>();

	/** Reads the map file; each line is a keyword and its values, # starts a comment. */
	public World(String file) throws IOException {
		List<String[]> unitLines = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get(file))) {
			line = line.replaceAll("#.*", "").trim();
			if (line.isEmpty())
				continue;
			String[] w = line.split("\\s+");
			String rest = line.substring(w[0].length()).trim();
			switch (w[0]) {
			case "name":
				map.name = rest;
				break;
			case "hash":
				map.hash = rest;
				break;
			case "size":
				map.width = Integer.parseInt(w[1]);
				map.height = Integer.parseInt(w[2]);
				map.unbuildable = new boolean[map.width][map.height];
				map.unwalkable = new boolean[map.width][map.height];
				explored = new boolean[map.width][map.height];
				visibleTiles = new boolean[map.width][map.height];
				break;
			case "frames":
				frames = Integer.parseInt(w[1]);
				break;
			case "unbuildable":
			case "unwalkable":
				for (int x = i(w[1]); x <= i(w[3]); x++)
					for (int y = i(w[2]); y <= i(w[4]); y++)
						if (map.inside(x, y)) {
							map.unbuildable[x][y] = true;
							if (w[0].equals("unwalkable"))
								map.unwalkable[x][y] = true;
						}
				break;
			case "region":
				map.regions.add(new Region(i(w[1]), i(w[2]), i(w[3])));
				break;
			case "choke":
				Region a = region(i(w[1])), b = region(i(w[2]));
				ChokePoint cp = new ChokePoint(a, b, i(w[3]), i(w[4]), i(w[5]));
				map.chokePoints.add(cp);
				a.chokePoints.add(cp);
				b.chokePoints.add(cp);
				a.connectedRegions.add(b);
				b.connectedRegions.add(a);
				break;
			case "base":
				BaseLocation base = new BaseLocation(i(w[1]), i(w[2]), w.length > 3 && w[3].equals("start"));
				map.baseLocations.add(base);
				break;
			case "self":
				self = new Player(0, i(w[1]), line.split("\\s+", 3)[2]);
				break;
			case "enemy":
				enemy = new Player(1, i(w[1]), line.split("\\s+", 3)[2]);
				break;
			case "minerals":
				self.minerals = i(w[1]);
				break;
			case "gas":
				self.gas = i(w[1]);
				break;
			case "tech":
				self.researched.add(ellaro.types.TechType.TechTypes.valueOf(w[1]).ordinal());
				break;
			case "upgrade":
				self.upgrades.put(ellaro.types.UpgradeType.UpgradeTypes.valueOf(w[1]).ordinal(), i(w[2]));
				break;
			case "unit":
				unitLines.add(w);
				break;
			default:
				throw new IOException("unknown map file line: " + line);
			}
		}
		self.world = enemy.world = neutral.world = this;
		self.researched.add(ellaro.types.TechType.TechTypes.Scanner_Sweep.ordinal());
		self.researched.add(ellaro.types.TechType.TechTypes.Defensive_Matrix.ordinal());
		for (BaseLocation base : map.baseLocations)
			base.region = map.regionAt(base.getX(), base.getY());
		for (String[] w : unitLines) {
			Player owner = w[1].equals("self") ? self : w[1].equals("enemy") ? enemy : neutral;
			UnitTypes type = UnitTypes.valueOf(w[2]);
			Unit u = add(type, owner, i(w[3]) * 32 + type.tileWidth * 16, i(w[4]) * 32 + type.tileHeight * 16);
			if (w.length > 5)
				u.resources = i(w[5]);
			else if (type == UnitTypes.Resource_Mineral_Field)
				u.resources = 1500;
			else if (type == UnitTypes.Resource_Vespene_Geyser)
				u.resources = 5000;
			if (owner == neutral) {
				BaseLocation base = nearestBase(u.x, u.y, 12 * 32);
				if (base != null && type == UnitTypes.Resource_Mineral_Field)
					base.minerals += u.resources;
				else if (base != null)
					base.gas += u.resources;
			}
		}
	}

	private static int i(String s) {
		return Integer.parseInt(s);
	}

	private Region region(int id) {
		for (Region r : map.regions)
			if (r.id == id)
				return r;
		throw new IllegalArgumentException("no region " + id);
	}

	BaseLocation nearestBase(double x, double y, double within) {
		BaseLocation best = null;
		for (BaseLocation b : map.baseLocations) {
			double d = Math.hypot(b.getX() - x, b.getY() - y);
			if (d <= within) {
				within = d;
				best = b;
			}
		}
		return best;
	}

	Unit add(UnitTypes type, Player owner, double x, double y) {
		Unit u = new Unit(nextID++, type, owner, x, y);
		units.put(u.id, u);
		return u;
	}

	public Map getMap() {
		return map;
	}

	public Player getSelf() {
		return self;
	}

	public Player getEnemy() {
		return enemy;
	}

	public Player getNeutral() {
		return neutral;
	}

	public int getFrame() {
		return frame;
	}

	public Unit getUnit(int id) {
		Unit u = units.get(id);
		return u != null && (u.player == self || u.visible) ? u : null;
	}

	/** Units of the player that the bot can see now (all of its own). */
	public ArrayList<Unit> getUnits(Player owner) {
		ArrayList<Unit> list = new ArrayList<Unit>();
		for (Unit u : units.values())
			if ((owner == null || u.player == owner) && (u.player == self || u.visible) && !u.loaded)
				list.add(u);
		return list;
	}

	public boolean isExplored(int tx, int ty) {
		return map.inside(tx, ty) && explored[tx][ty];
	}

	public boolean isVisible(int tx, int ty) {
		return map.inside(tx, ty) && visibleTiles[tx][ty];
	}

	public void drawText(String text) {
		texts.add(text);
	}

	int supplyUsed(Player p) {
		int used = 0;
		for (Unit u : units.values())
			if (u.player == p) {
				used += u.type.supplyRequired;
				for (UnitTypes t : u.trainingQueue)
					used += t.supplyRequired;
			}
		return used;
	}

	int supplyTotal(Player p) {
		int total = 0;
		for (Unit u : units.values())
			if (u.player == p && u.completed)
				total += u.type.supplyProvided;
		return Math.min(total, 400);
	}

	boolean isBeingGathered(Unit resource) {
		for (Unit u : units.values())
			if ((u.gatheringMinerals || u.gatheringGas) && u.targetUnitID == resource.id)
				return true;
		return false;
	}

	/** Plays the game: connected, gameStarted, one gameUpdate a frame, then the end. */
	public void run(BWAPIEventListener listener) {
		this.listener = listener;
		listener.connected();
		listener.gameStarted();
		updateVisibility();
		for (frame = 0; frame < frames; frame++) {
			texts.clear();
			listener.gameUpdate();
			advance();
			updateVisibility();
			if (!ownsBuilding(self) || !ownsBuilding(enemy))
				break;
		}
		boolean winner = !ownsBuilding(enemy);
		System.out.println("[" + frame + "] game over, winner: " + winner);
		listener.matchEnded(winner);
		listener.gameEnded();
		for (String text : texts)
			System.out.println("text: " + text);
		TreeMap<String, Integer> count = new TreeMap<String, Integer>();
		for (Unit u : units.values())
			if (u.player == self)
				count.merge(u.type.name(), 1, Integer::sum);
		System.out.println("summary: frames " + frame + ", units " + count + ", minerals " + self.minerals
				+ ", gas " + self.gas + ", supply " + supplyUsed(self) + "/" + supplyTotal(self));
	}

	boolean ownsBuilding(Player p) {
		for (Unit u : units.values())
			if (u.player == p && u.type.has('B'))
				return true;
		return false;
	}

	/** Marks what our units see; fires unitShow and unitDiscover, unitHide and unitEvade. */
	void updateVisibility() {
		for (boolean[] column : visibleTiles)
			java.util.Arrays.fill(column, false);
		for (Unit u : units.values())
			if (u.player == self && !u.loaded) {
				int r = u.type.sightRange / 32;
				for (int x = u.getTileX() - r; x <= u.getTileX() + r; x++)
					for (int y = u.getTileY() - r; y <= u.getTileY() + r; y++)
						if (map.inside(x, y) && Math.hypot(x * 32 + 16 - u.x, y * 32 + 16 - u.y) <= u.type.sightRange) {
							visibleTiles[x][y] = true;
							explored[x][y] = true;
						}
			}
		for (Unit u : new ArrayList<Unit>(units.values())) {
			boolean sees = u.player == self ? !u.loaded : seen(u);
			if (sees && !u.visible) {
				u.visible = true;
				listener.unitDiscover(u.id);
				listener.unitShow(u.id);
			} else if (!sees && u.visible) {
				u.visible = false;
				listener.unitHide(u.id);
				listener.unitEvade(u.id);
			}
		}
	}

	boolean seen(Unit u) {
		for (Unit o : units.values())
			if (o.player == self && !o.loaded && Math.hypot(o.x - u.x, o.y - u.y) <= o.type.sightRange)
				return true;
		return false;
	}

	/** Removes a unit from the game and tells the bot. */
	void destroy(Unit u) {
		if (!u.exists)
			return;
		u.exists = false;
		u.hitPoints = 0;
		units.remove(u.id);
		System.out.println("[" + frame + "] destroyed " + u.id + " " + u.type.name());
		listener.unitDestroy(u.id);
	}

	public boolean hasCreep(int tx, int ty) {
		for (Unit u : units.values())
			if (u.type.has('C') && u.type.has('B') && Math.abs(u.getTileX() + u.type.tileWidth / 2 - tx) <= 6
					&& Math.abs(u.getTileY() + u.type.tileHeight / 2 - ty) <= 5)
				return true;
		return false;
	}

	/**
	 * Whether the builder may place a building of the type with its top-left tile here: inside the
	 * map, on buildable (and, if asked, explored) tiles, on no other unit, a refinery on a geyser
	 * and a Protoss building other than Nexus, Pylon and Assimilator in a pylon's power.
	 */
	public boolean canBuildHere(int builderID, int tx, int ty, int typeID, boolean checkExplored) {
		UnitTypes type = UnitTypes.values()[typeID];
		if (type.has('R')) {
			for (Unit g : units.values())
				if (g.type == UnitTypes.Resource_Vespene_Geyser && g.getTileX() == tx && g.getTileY() == ty)
					return true;
			return false;
		}
		for (int x = tx; x < tx + type.tileWidth; x++)
			for (int y = ty; y < ty + type.tileHeight; y++)
				if (!map.isBuildable(x, y) || (checkExplored && !explored[x][y]))
					return false;
		for (Unit u : units.values()) {
			if (u.id == builderID || u.lifted || u.type.has('F') || u.loaded)
				continue;
			int ux = u.type.has('B') ? u.getTileX() : (int) (u.x - 8) / 32;
			int uy = u.type.has('B') ? u.getTileY() : (int) (u.y - 8) / 32;
			int uw = u.type.has('B') ? u.type.tileWidth : ((int) (u.x + 8) / 32 - ux + 1);
			int uh = u.type.has('B') ? u.type.tileHeight : ((int) (u.y + 8) / 32 - uy + 1);
			if (ux < tx + type.tileWidth && tx < ux + uw && uy < ty + type.tileHeight && ty < uy + uh)
				return false;
		}
		if (type.has('P'))
			return powered(tx * 32 + type.tileWidth * 16, ty * 32 + type.tileHeight * 16);
		return true;
	}

	/** Whether a completed pylon of ours powers this pixel position. */
	boolean powered(double x, double y) {
		for (Unit u : units.values())
			if (u.player == self && u.type == UnitTypes.Protoss_Pylon && u.completed
					&& Math.abs(u.x - x) <= 256 && Math.abs(u.y - y) <= 160)
				return true;
		return false;
	}

	/** Records a command the bot gives and prints it as one line. */
	public boolean order(String command, int unitID, int... args) {
		Unit u = units.get(unitID);
		StringBuilder line = new StringBuilder("[" + frame + "] " + command + " " + unitID);
		line.append(u == null ? " (none)" : " " + u.type.name());
		for (int a : args)
			line.append(" ").append(a);
		Unit target = args.length > 0 ? units.get(args[args.length - 1]) : null;
		if (target != null && (command.endsWith("Unit") || command.equals("follow") || command.equals("repair")
				|| command.equals("load") || command.equals("useTechOnUnit")))
			line.append(" (").append(target.type.name()).append(")");
		System.out.println(line);
		if (u == null || u.player != self)
			return false;
		u.lastCommandFrame = frame;
		return Commands.carryOut(this, u, command, args);
	}

	/** Moves the world on by one frame. */
	void advance() {
	}
}
