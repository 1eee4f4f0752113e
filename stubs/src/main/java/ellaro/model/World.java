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
import java.util.function.IntConsumer;

import ellaro.BWAPIEventListener;
import ellaro.types.OrderType.OrderTypes;
import ellaro.types.TechType.TechTypes;
import ellaro.types.UnitCommandType.UnitCommandTypes;
import ellaro.types.UpgradeType.UpgradeTypes;
import ellaro.types.WeaponType.WeaponTypes;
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
	/** The units' events, held until they reach the bot between frames. */
	final List<Runnable> events = new ArrayList<Runnable>();
	/** The map file's nukes: frame, and the position if it names one. */
	final List<int[]> nukes = new ArrayList<int[]>();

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
			case "nuke":
				nukes.add(java.util.Arrays.stream(w, 1, w.length).mapToInt(World::i).toArray());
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
		// the map's own resources are placed first, as in a game, then the players' units
		unitLines.sort((x, y) -> Boolean.compare(!x[1].equals("neutral"), !y[1].equals("neutral")));
		for (String[] w : unitLines) {
			Player owner = w[1].equals("self") ? self : w[1].equals("enemy") ? enemy : neutral;
			UnitTypes type = UnitTypes.valueOf(w[2]);
			Unit u = add(type, owner, i(w[3]) * 32 + type.tileWidth * 16, i(w[4]) * 32 + type.tileHeight * 16);
			for (int k = 5; k < w.length; k++) {
				String[] kv = w[k].split("=");
				if (w[k].equals("cloaked"))
					u.cloaked = true;
				else if (w[k].equals("burrowed"))
					u.burrowed = true;
				else if (kv.length == 1 || kv[0].equals("resources"))
					u.resources = i(kv[kv.length - 1]);
				else if (kv[0].equals("hp"))
					u.hitPoints = i(kv[1]);
				else if (kv[0].equals("energy"))
					u.energy = i(kv[1]);
			}
			if (u.resources == 0 && type == UnitTypes.Resource_Mineral_Field)
				u.resources = 1500;
			else if (u.resources == 0 && type == UnitTypes.Resource_Vespene_Geyser)
				u.resources = 5000;
			if (owner == neutral) {
				BaseLocation base = nearestBase(u.x, u.y, 12 * 32);
				if (base != null && type == UnitTypes.Resource_Mineral_Field)
					base.minerals += u.resources;
				else if (base != null)
					base.gas += u.resources;
			}
		}
		// an addon placed by the map file belongs to the building beside it
		for (Unit addon : units.values())
			for (Unit parent : units.values())
				if (addon.type.has('O') && parent.player == addon.player
						&& addon.getTileX() == parent.getTileX() + parent.type.tileWidth
						&& addon.getTileY() == parent.getTileY() + parent.type.tileHeight - addon.type.tileHeight)
					parent.addOnID = addon.id;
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
		// a vulture comes with its mines once they are researched
		if (type == UnitTypes.Terran_Vulture && owner.researched.contains(TechTypes.Spider_Mines.ordinal()))
			u.spiderMines = 3;
		// dark templar and observers are always cloaked, a laid mine burrowed
		u.cloaked = type == UnitTypes.Protoss_Dark_Templar || type == UnitTypes.Protoss_Observer;
		u.burrowed = type == UnitTypes.Terran_Vulture_Spider_Mine;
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

	boolean researching(Player p, int techID) {
		for (Unit u : units.values())
			if (u.player == p && u.researchingTech == techID)
				return true;
		return false;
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

	/**
	 * Plays the game: connected, gameStarted with what our starting units see, one gameUpdate a
	 * frame after the events since the last one, then the end.
	 */
	public void run(BWAPIEventListener listener) {
		this.listener = listener;
		listener.connected();
		updateVisibility();
		listener.gameStarted();
		// The loop also stops once the map file's frame count is reached with both sides still
		// standing, a limit the game itself does not have.
		for (frame = 0; frame < frames; frame++) {
			texts.clear();
			deliver();
			for (int[] nuke : nukes)
				if (nuke[0] == frame && nuke.length > 2)
					listener.nukeDetect(nuke[1], nuke[2]);
				else if (nuke[0] == frame)
					listener.nukeDetect();
			listener.gameUpdate();
			advance();
			updateVisibility();
			if (!ownsBuilding(self) || !ownsBuilding(enemy))
				break;
		}
		deliver();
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

	/** Holds a unit's event for the bot until the frame is over. */
	void event(IntConsumer handler, int unitID) {
		events.add(() -> handler.accept(unitID));
	}

	/** Hands the held events to the bot; those its answers cause wait for the next frame. */
	void deliver() {
		List<Runnable> now = new ArrayList<Runnable>(events);
		events.clear();
		for (Runnable e : now)
			e.run();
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
				// Sight here is a plain circle of the type's sight range, unlike the game, where
				// terrain height can block vision.
				int r = u.type.sightRange / 32;
				for (int x = u.getTileX() - r; x <= u.getTileX() + r; x++)
					for (int y = u.getTileY() - r; y <= u.getTileY() + r; y++)
						if (map.inside(x, y) && Math.hypot(x * 32 + 16 - u.x, y * 32 + 16 - u.y) <= u.type.sightRange) {
							visibleTiles[x][y] = true;
							explored[x][y] = true;
						}
			}
		for (Unit u : units.values()) {
			boolean sees = u.player == self ? !u.loaded : seen(u);
			if (sees && !u.visible) {
				u.visible = true;
				event(listener::unitDiscover, u.id);
				event(listener::unitShow, u.id);
			} else if (!sees && u.visible) {
				u.visible = false;
				event(listener::unitHide, u.id);
				event(listener::unitEvade, u.id);
			}
		}
	}

	boolean seen(Unit u) {
		for (Unit o : units.values())
			if (o.player == self && !o.loaded && Math.hypot(o.x - u.x, o.y - u.y) <= o.type.sightRange)
				return true;
		return false;
	}

	/** Whether the unit, if cloaked or burrowed, stands within sight of a detector of the other side. */
	boolean detected(Unit u) {
		if (!u.cloaked && !u.burrowed)
			return true;
		for (Unit d : units.values())
			if (d.type.has('T') && d.completed && d.player != u.player && d.player != neutral
					&& Math.hypot(d.x - u.x, d.y - u.y) <= d.type.sightRange)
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
		event(listener::unitDestroy, u.id);
	}

	/**
	 * Creep here is a fixed box around each creep-giving building, unlike the game, where creep
	 * spreads out and recedes over time.
	 */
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
		// Unlike the game, no creep is demanded for Zerg buildings here, and a resource depot may
		// be placed right beside mineral fields and geysers.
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
		for (int i = 0; i < args.length; i++)
			line.append(" ").append(argument(command, i, args[i]));
		Unit target = args.length > 0 ? units.get(args[args.length - 1]) : null;
		if (target != null && (command.endsWith("Unit") || command.equals("follow") || command.equals("repair")
				|| command.equals("load") || command.equals("useTechOnUnit")))
			line.append(" (").append(target.type.name()).append(")");
		boolean done = u != null && u.player == self && Commands.carryOut(this, u, command, args);
		if (done) {
			u.lastCommandFrame = frame;
			u.lastCommandID = (command.equals("move") ? UnitCommandTypes.Move
					: command.equals("attackMove") ? UnitCommandTypes.Attack_Move
							: command.equals("attackUnit") ? UnitCommandTypes.Attack_Unit
									: command.equals("build") ? UnitCommandTypes.Build : UnitCommandTypes.None).ordinal();
		}
		System.out.println(done ? line : line.append(" refused"));
		return done;
	}

	/** Frees the Terran worker constructing this building. */
	void freeBuilder(Unit building) {
		Unit worker = units.get(building.buildUnitID);
		if (worker != null && worker.buildUnitID == building.id) {
			worker.constructing = false;
			worker.buildType = UnitTypes.None;
			worker.buildUnitID = -1;
			worker.moving = false;
		}
	}

	/** Deals damage, shields first; a unit at 0 hit points is destroyed. */
	void damage(Unit u, int amount) {
		// Every hit lands in full here: the game's armor, damage types and unit sizes are not
		// applied. A defensive matrix blocks all damage for as long as it lasts, unlike the game,
		// where it absorbs only a limited amount.
		u.lastHitFrame = frame;
		if (u.matrixTimer > 0)
			return;
		int onShields = Math.min(u.shields, amount);
		u.shields -= onShields;
		u.hitPoints -= amount - onShields;
		if (u.hitPoints <= 0) {
			for (int id : new ArrayList<Integer>(u.loadedUnits))
				destroy(units.get(id));
			destroy(u);
		}
	}

	/** A command's argument as printed: types, techs and upgrades by name. */
	static String argument(String command, int index, int value) {
		if (index == 0 && (command.equals("train") || command.equals("buildAddon"))
				|| index == 2 && command.equals("build"))
			return UnitTypes.values()[value].name();
		if (index == 0 && (command.equals("research") || command.startsWith("useTech")))
			return TechTypes.values()[value].name();
		if (index == 0 && command.equals("upgrade"))
			return UpgradeTypes.values()[value].name();
		return String.valueOf(value);
	}

	/** Moves the world on by one frame. */
	void advance() {
		for (Unit u : new ArrayList<Unit>(units.values())) {
			if (!u.exists)
				continue;
			countDown(u);
			u.firing = false;
			if (!u.exists || !u.completed || u.loaded || u.lockdownTimer > 0)
				continue;
			if (u.gatheringMinerals || u.gatheringGas)
				gather(u);
			else if (u.pendingTech >= 0) {
				if (!Commands.cast(this, u))
					step(u, u.targetX, u.targetY);
			} else if (u.repairing)
				repair(u);
			else if (u.attacking || u.type.has('A') && !u.moving)
				fight(u);
			else if (u.moving) {
				Unit followed = u.targetUnitID >= 0 ? units.get(u.targetUnitID) : null;
				if (followed != null) {
					u.targetX = followed.getX();
					u.targetY = followed.getY();
				}
				if (step(u, u.targetX, u.targetY) && followed == null)
					u.moving = false;
			}
		}
	}

	/** Timers: construction, production, research, upgrades, spells and cooldowns. */
	void countDown(Unit u) {
		if (u.groundCooldown > 0)
			u.groundCooldown--;
		if (u.airCooldown > 0)
			u.airCooldown--;
		if (u.stimTimer > 0)
			u.stimTimer--;
		if (u.lockdownTimer > 0)
			u.lockdownTimer--;
		if (u.matrixTimer > 0)
			u.matrixTimer--;
		if (u.type.has('E') && frame % 30 == 0 && u.energy < 200)
			u.energy++;
		if (u.type == UnitTypes.Spell_Scanner_Sweep && --u.remaining <= 0) {
			units.remove(u.id);
			u.exists = false;
			return;
		}
		if (!u.completed) {
			Unit builder = units.get(u.buildUnitID);
			boolean halted = u.player.raceID == 1 && u.buildUnitID >= 0
					&& (builder == null || !builder.constructing || builder.buildUnitID != u.id);
			if (!halted && u.hitPoints < u.type.hitPoints)
				u.hitPoints += Math.max(1, u.type.hitPoints * 9 / 10 / u.type.buildTime);
			if (!halted && --u.remaining <= 0) {
				u.hitPoints = Math.min(u.hitPoints, u.type.hitPoints);
				u.completed = true;
				freeBuilder(u);
				for (Unit parent : units.values())
					if (parent.addOnID == u.id) {
						parent.constructingAddon = false;
						parent.buildType = UnitTypes.None;
					}
				event(listener::unitComplete, u.id);
			}
			return;
		}
		if (!u.trainingQueue.isEmpty() && --u.remaining <= 0) {
			UnitTypes type = u.trainingQueue.removeFirst();
			if (type == UnitTypes.Protoss_Scarab)
				u.scarabs++;
			else {
				Unit trained = add(type, u.player, u.x, u.y + u.type.tileHeight * 16 + 16);
				event(listener::unitCreate, trained.id);
				event(listener::unitComplete, trained.id);
				if (u.rallyX >= 0)
					Commands.go(trained, u.rallyX, u.rallyY, OrderTypes.Move);
			}
			if (!u.trainingQueue.isEmpty())
				u.remaining = u.trainingQueue.getFirst().buildTime;
		}
		if (u.researchingTech >= 0 && --u.remaining <= 0) {
			u.player.researched.add(u.researchingTech);
			if (u.researchingTech == TechTypes.Spider_Mines.ordinal())
				for (Unit v : units.values())
					if (v.player == u.player && v.type == UnitTypes.Terran_Vulture)
						v.spiderMines = 3;
			u.researchingTech = -1;
		}
		if (u.upgradingUpgrade >= 0 && --u.remaining <= 0) {
			u.player.upgrades.merge(u.upgradingUpgrade, 1, Integer::sum);
			u.upgradingUpgrade = -1;
		}
	}

	/** One frame of walking towards the position at the unit's speed; true on arrival. */
	boolean step(Unit u, double x, double y) {
		// Moves in a straight line through unwalkable terrain and other units, unlike the game,
		// where ground units follow paths and collide.
		double speed = u.type.topSpeed * (u.stimTimer > 0 ? 1.5 : 1);
		if (u.type.has('B') && u.lifted)
			speed = 1;
		double d = Math.hypot(x - u.x, y - u.y);
		if (d <= speed) {
			u.x = x;
			u.y = y;
			return true;
		}
		if (speed <= 0)
			return false;
		u.x += (x - u.x) * speed / d;
		u.y += (y - u.y) * speed / d;
		return false;
	}

	/** Worker trips: to the resource, 8 in hand after a while, back to the nearest depot. */
	void gather(Unit u) {
		Unit resource = units.get(u.targetUnitID);
		if (!u.carryingMinerals && !u.carryingGas) {
			if (resource == null || !resource.exists) {
				Commands.clear(u);
				return;
			}
			if (!step(u, edgeX(resource, u), edgeY(resource, u)))
				return;
			if (++u.gatherTimer < (u.gatheringGas ? 37 : 80))
				return;
			u.gatherTimer = 0;
			int amount = Math.min(8, resource.resources);
			if (u.gatheringGas && amount == 0)
				amount = 2;
			resource.resources -= Math.min(8, resource.resources);
			u.carried = amount;
			u.carryingMinerals = u.gatheringMinerals;
			u.carryingGas = u.gatheringGas;
			if (resource.type == UnitTypes.Resource_Mineral_Field && resource.resources <= 0)
				destroy(resource);
			return;
		}
		Unit depot = null;
		for (Unit d : units.values())
			if (d.player == u.player && d.type.has('D') && d.completed && !d.lifted
					&& (depot == null || Math.hypot(d.x - u.x, d.y - u.y) < Math.hypot(depot.x - u.x, depot.y - u.y)))
				depot = d;
		if (depot == null || !step(u, edgeX(depot, u), edgeY(depot, u)))
			return;
		if (u.carryingMinerals)
			u.player.minerals += u.carried;
		else {
			u.player.gas += u.carried;
			u.player.cumulativeGas += u.carried;
		}
		u.carryingMinerals = u.carryingGas = false;
		if (resource == null)
			Commands.clear(u);
	}

	/** The point just outside the building's footprint that is nearest to the unit. */
	static double edgeX(Unit building, Unit u) {
		double half = building.type.tileWidth * 16 + 8;
		return Math.max(building.x - half, Math.min(building.x + half, u.x));
	}

	static double edgeY(Unit building, Unit u) {
		double half = building.type.tileHeight * 16 + 8;
		return Math.max(building.y - half, Math.min(building.y + half, u.y));
	}

	void repair(Unit u) {
		Unit target = units.get(u.targetUnitID);
		if (target == null || target.hitPoints >= target.initialHitPoints) {
			Commands.clear(u);
			return;
		}
		if (!step(u, target.x, target.y) && Math.hypot(target.x - u.x, target.y - u.y) > 48)
			return;
		// Repair here costs nothing, unlike the game, which spends minerals and gas while
		// restoring hit points.
		if (frame % 2 == 0)
			target.hitPoints++;
	}

	/**
	 * Attacks the ordered target, or on attack-move and when standing still the nearest enemy in
	 * reach; walks towards an ordered target until it is in weapon range.
	 */
	void fight(Unit u) {
		Unit target = u.targetUnitID >= 0 ? units.get(u.targetUnitID) : null;
		if (u.orderID == OrderTypes.AttackUnit.ordinal()
				&& (target == null || !target.visible && target.player != self || !detected(target))) {
			Commands.clear(u);
			return;
		}
		if (target == null) {
			double best = Double.MAX_VALUE;
			for (Unit e : units.values()) {
				if (e.player == u.player || e.player == neutral || e.loaded || !detected(e) || !e.visible && u.player == self)
					continue;
				double d = Math.hypot(e.x - u.x, e.y - u.y);
				double reach = weapon(u, e).range + 32 + (u.moving ? u.type.sightRange : 0);
				if (weapon(u, e) != WeaponTypes.None && d <= reach && d < best) {
					best = d;
					target = e;
				}
			}
		}
		if (target == null) {
			if (u.moving && step(u, u.targetX, u.targetY))
				u.moving = u.attacking = false;
			return;
		}
		WeaponTypes weapon = weapon(u, target);
		if (weapon == WeaponTypes.None) {
			Commands.clear(u);
			return;
		}
		double reach = weapon.range + 16 + Math.max(u.type.tileWidth, target.type.tileWidth) * 16;
		if (Math.hypot(target.x - u.x, target.y - u.y) > reach) {
			step(u, target.x, target.y);
			return;
		}
		u.firing = true;
		boolean air = target.type.has('F');
		if ((air ? u.airCooldown : u.groundCooldown) > 0 || u.type == UnitTypes.Protoss_Reaver && u.scarabs == 0)
			return;
		if (u.type == UnitTypes.Protoss_Reaver)
			u.scarabs--;
		int cooldown = u.stimTimer > 0 ? weapon.cooldown / 2 : weapon.cooldown;
		if (air)
			u.airCooldown = cooldown;
		else
			u.groundCooldown = cooldown;
		u.lastFireFrame = frame;
		// Uses the weapon's base damage only; the game adds the attacker's weapon upgrades, which
		// this stub records per player but does not add here.
		damage(target, weapon.damage);
		if (u.type == UnitTypes.Terran_Vulture_Spider_Mine)
			destroy(u);
	}

	static WeaponTypes weapon(Unit u, Unit target) {
		return WeaponTypes.valueOf(target.type.has('F') ? u.type.airWeapon : u.type.groundWeapon);
	}
}
