/*
 * Stand-in for the game bridge and the game: what each command does to the unit that is given it.
 * Prices are taken when a command is accepted; what takes time is finished in World.advance().
 */
package ellaro.model;

import ellaro.types.OrderType.OrderTypes;
import ellaro.types.TechType.TechTypes;
import ellaro.types.UnitType.UnitTypes;
import ellaro.types.UpgradeType.UpgradeTypes;

class Commands {

	static boolean carryOut(World w, Unit u, String command, int[] a) {
		Unit target = a.length > 0 ? w.units.get(a[a.length - 1]) : null;
		switch (command) {
		case "move":
		case "rightClickPosition":
			return go(u, a[0], a[1], OrderTypes.Move);
		case "attackMove":
			if (!go(u, a[0], a[1], OrderTypes.AttackMove))
				return false;
			u.attacking = true;
			return true;
		case "attackUnit":
			return attack(u, target);
		case "rightClickUnit":
			if (target == null)
				return false;
			if (u.type.has('W') && target.type == UnitTypes.Resource_Mineral_Field)
				return gather(u, target, false);
			if (u.type.has('W') && target.type.has('R') && target.player == w.self && target.completed)
				return gather(u, target, true);
			if (target.player == w.enemy)
				return attack(u, target);
			if (isTransport(target))
				return load(w, target, u);
			return follow(u, target);
		case "follow":
			return follow(u, target);
		case "repair":
			if (target == null || !u.type.has('W') || !target.type.has('M') || target.player != w.self)
				return false;
			follow(u, target);
			u.repairing = true;
			return true;
		case "load":
			return target != null && (isTransport(u) ? load(w, u, target) : load(w, target, u));
		case "unloadAll":
			for (int id : u.loadedUnits) {
				Unit passenger = w.units.get(id);
				passenger.loaded = false;
				passenger.x = u.x;
				passenger.y = u.y + 16;
			}
			u.loadedUnits.clear();
			return true;
		case "stop":
		case "holdPosition":
			clear(u);
			u.targetX = u.getX();
			u.targetY = u.getY();
			return true;
		case "setRallyPoint":
			u.rallyX = a[0];
			u.rallyY = a[1];
			return true;
		case "train":
			return train(w, u, UnitTypes.values()[a[0]]);
		case "cancelTrain":
			if (u.trainingQueue.isEmpty())
				return false;
			UnitTypes cancelled = a[0] >= 0 && a[0] < u.trainingQueue.size() ? u.trainingQueue.remove(a[0])
					: u.trainingQueue.removeLast();
			u.player.minerals += cancelled.minerals;
			u.player.gas += cancelled.gas;
			if (u.trainingQueue.size() > 0)
				u.remaining = u.trainingQueue.getFirst().buildTime;
			return true;
		case "build":
			return build(w, u, a[0], a[1], UnitTypes.values()[a[2]]);
		case "buildAddon":
			return buildAddon(w, u, UnitTypes.values()[a[0]]);
		case "cancelConstruction":
			if (u.completed)
				return false;
			u.player.minerals += u.type.minerals * 3 / 4;
			u.player.gas += u.type.gas * 3 / 4;
			w.freeBuilder(u);
			w.destroy(u);
			return true;
		case "haltConstruction":
			if (!u.constructing)
				return false;
			u.constructing = false;
			u.buildType = UnitTypes.None;
			u.moving = false;
			return true;
		case "research":
			TechTypes tech = TechTypes.values()[a[0]];
			if (!idleBuilding(u) || tech.researchedAt != u.type || u.player.researched.contains(a[0])
					|| w.researching(u.player, a[0]) || !pay(u.player, tech.minerals, tech.gas))
				return false;
			u.researchingTech = a[0];
			u.remaining = tech.time;
			return true;
		case "upgrade":
			UpgradeTypes up = UpgradeTypes.values()[a[0]];
			int level = u.player.upgradeLevel(a[0]);
			if (!idleBuilding(u) || up.upgradedAt != u.type || level >= up.maxLevel
					|| !pay(u.player, up.mineralBase + up.mineralFactor * level, up.gasBase + up.gasFactor * level))
				return false;
			u.upgradingUpgrade = a[0];
			u.remaining = up.timeBase + up.timeFactor * level;
			return true;
		case "siege":
		case "unsiege":
			boolean siege = command.equals("siege");
			if (u.type != (siege ? UnitTypes.Terran_Siege_Tank_Tank_Mode : UnitTypes.Terran_Siege_Tank_Siege_Mode)
					|| !u.player.researched.contains(TechTypes.Tank_Siege_Mode.ordinal()))
				return false;
			clear(u);
			u.type = siege ? UnitTypes.Terran_Siege_Tank_Siege_Mode : UnitTypes.Terran_Siege_Tank_Tank_Mode;
			u.sieged = siege;
			w.event(w.listener::unitMorph, u.id);
			return true;
		case "cloak":
			if (u.cloaked || u.energy < 25 || (u.type == UnitTypes.Terran_Wraith
					&& !u.player.researched.contains(TechTypes.Cloaking_Field.ordinal())))
				return false;
			u.energy -= 25;
			u.cloaked = true;
			return true;
		case "decloak":
			u.cloaked = false;
			return true;
		case "lift":
			// In this stub any completed building that is not an add-on and whose owner has race
			// ID 1 may lift. In the game only command centers, barracks, factories, starports and
			// science facilities can lift off.
			if (!u.type.has('B') || !u.completed || u.type.has('O') || u.player.raceID != 1)
				return false;
			clear(u);
			u.lifted = true;
			return true;
		case "useTech":
			if (a[0] != TechTypes.Stim_Packs.ordinal() || !u.player.researched.contains(a[0]) || u.hitPoints <= 10)
				return false;
			u.hitPoints -= 10;
			u.stimTimer = 37;
			return true;
		case "useTechAt":
		case "useTechOnUnit":
			return useTech(w, u, TechTypes.values()[a[0]], command.equals("useTechAt") ? null : target,
					command.equals("useTechAt") ? a[1] : 0, command.equals("useTechAt") ? a[2] : 0);
		default:
			return false;
		}
	}

	static boolean isTransport(Unit u) {
		return u.type == UnitTypes.Terran_Bunker || u.type == UnitTypes.Terran_Dropship
				|| u.type == UnitTypes.Protoss_Shuttle;
	}

	/** Drops what the unit was doing. */
	static void clear(Unit u) {
		u.moving = u.attacking = u.gatheringMinerals = u.gatheringGas = u.repairing = false;
		u.carryingMinerals = u.carryingGas = false;
		u.targetUnitID = -1;
		u.orderID = OrderTypes.None.ordinal();
		u.pendingTech = -1;
	}

	static boolean go(Unit u, int x, int y, OrderTypes order) {
		if (!u.completed || u.type.has('B') && !u.lifted || u.lockdownTimer > 0
				|| u.type == UnitTypes.Terran_Vulture_Spider_Mine)
			return false;
		clear(u);
		u.targetX = x;
		u.targetY = y;
		u.moving = true;
		u.orderID = order.ordinal();
		return true;
	}

	static boolean attack(Unit u, Unit target) {
		if (target == null || !u.completed || u.lockdownTimer > 0 || !u.type.has('A')
				|| !u.player.world.detected(target))
			return false;
		clear(u);
		u.attacking = true;
		u.targetUnitID = target.id;
		u.targetX = target.getX();
		u.targetY = target.getY();
		u.orderID = OrderTypes.AttackUnit.ordinal();
		return true;
	}

	static boolean follow(Unit u, Unit target) {
		if (target == null || !go(u, target.getX(), target.getY(), OrderTypes.Move))
			return false;
		u.targetUnitID = target.id;
		return true;
	}

	static boolean gather(Unit u, Unit resource, boolean gas) {
		if (!u.completed)
			return false;
		clear(u);
		u.targetUnitID = resource.id;
		u.targetX = resource.getX();
		u.targetY = resource.getY();
		u.gatheringMinerals = !gas;
		u.gatheringGas = gas;
		u.gatherTimer = 0;
		u.moving = true;
		return true;
	}

	static boolean load(World w, Unit transport, Unit passenger) {
		// Every transport here takes at most four passengers of any size. In the game a dropship
		// or shuttle holds eight cargo slots, and a large unit fills more than one.
		if (passenger == null || transport == passenger || passenger.type.has('B') || passenger.type.has('F')
				|| transport.loadedUnits.size() >= 4 || passenger.loaded || !transport.completed)
			return false;
		clear(passenger);
		passenger.loaded = true;
		transport.loadedUnits.add(passenger.id);
		return true;
	}

	static boolean pay(Player p, int minerals, int gas) {
		if (p.minerals < minerals || p.gas < gas)
			return false;
		p.minerals -= minerals;
		p.gas -= gas;
		return true;
	}

	static boolean idleBuilding(Unit u) {
		return u.completed && !u.lifted && u.trainingQueue.isEmpty() && u.researchingTech < 0
				&& u.upgradingUpgrade < 0 && (u.addOnID < 0 || !u.constructingAddon);
	}

	static boolean train(World w, Unit u, UnitTypes type) {
		Unit addon = w.units.get(u.addOnID);
		boolean needsAddon = type == UnitTypes.Terran_Siege_Tank_Tank_Mode || type == UnitTypes.Terran_Dropship
				|| type == UnitTypes.Terran_Science_Vessel || type == UnitTypes.Terran_Battlecruiser
				|| type == UnitTypes.Terran_Valkyrie;
		// No prerequisite building is checked beyond the add-on, whereas in the game a firebat,
		// for example, cannot be trained without an academy.
		if (!u.completed || u.lifted || type.whatBuild.equals("None") || UnitTypes.valueOf(type.whatBuild) != u.type
				|| u.constructingAddon || needsAddon && (addon == null || !addon.completed)
				|| u.trainingQueue.size() >= 5 || u.researchingTech >= 0 || u.upgradingUpgrade >= 0
				|| type == UnitTypes.Protoss_Scarab && u.scarabs + u.trainingQueue.size() >= 5
				|| w.supplyUsed(u.player) + type.supplyRequired > w.supplyTotal(u.player)
				|| !pay(u.player, type.minerals, type.gas))
			return false;
		if (u.trainingQueue.isEmpty())
			u.remaining = type.buildTime;
		u.trainingQueue.add(type);
		return true;
	}

	static boolean build(World w, Unit u, int tx, int ty, UnitTypes type) {
		if (!u.type.has('W') || !u.completed || u.constructing || !type.has('B')
				|| !type.whatBuild.equals(u.type.name()) || !w.canBuildHere(u.id, tx, ty, type.ordinal(), false)
				|| !pay(u.player, type.minerals, type.gas))
			return false;
		double x = tx * 32 + type.tileWidth * 16, y = ty * 32 + type.tileHeight * 16;
		Unit b = null;
		if (type.has('R')) {
			for (Unit g : w.units.values())
				if (g.type == UnitTypes.Resource_Vespene_Geyser && g.getTileX() == tx && g.getTileY() == ty)
					b = g;
			b.type = type;
			b.player = u.player;
			b.hitPoints = b.initialHitPoints = type.hitPoints;
			b.shields = type.shields;
		} else
			b = w.add(type, u.player, x, y);
		underConstruction(b);
		go(u, (int) x, (int) y + type.tileHeight * 16 + 8, OrderTypes.None);
		// Only for race ID 1 is the builder tied to the new building. Any other builder is just
		// sent off and stays a unit, whereas in the game a drone is used up as it morphs into a
		// Zerg building.
		if (u.player.raceID == 1) {
			u.constructing = true;
			u.buildType = type;
			u.buildUnitID = b.id;
			b.buildUnitID = u.id;
		}
		w.event(type.has('R') ? w.listener::unitMorph : w.listener::unitCreate, b.id);
		return true;
	}

	/** A building just placed: a tenth of its hit points, complete after its build time. */
	static void underConstruction(Unit b) {
		b.completed = false;
		b.remaining = b.type.buildTime;
		b.hitPoints = Math.max(1, b.type.hitPoints / 10);
	}

	static boolean buildAddon(World w, Unit u, UnitTypes type) {
		if (!type.has('O') || !type.whatBuild.equals(u.type.name()) || !idleBuilding(u) || u.addOnID >= 0)
			return false;
		int tx = u.getTileX() + u.type.tileWidth, ty = u.getTileY() + u.type.tileHeight - type.tileHeight;
		if (!w.canBuildHere(u.id, tx, ty, type.ordinal(), false) || !pay(u.player, type.minerals, type.gas))
			return false;
		Unit addon = w.add(type, u.player, tx * 32 + type.tileWidth * 16, ty * 32 + type.tileHeight * 16);
		underConstruction(addon);
		addon.buildUnitID = -1;
		u.addOnID = addon.id;
		u.constructingAddon = true;
		u.buildType = type;
		w.event(w.listener::unitCreate, addon.id);
		return true;
	}

	/** A tech aimed at a position or a unit; it is cast once the unit is in range. */
	static boolean useTech(World w, Unit u, TechTypes tech, Unit target, int x, int y) {
		if (!u.player.researched.contains(tech.ordinal()) || u.energy < tech.energy || u.lockdownTimer > 0)
			return false;
		if (tech == TechTypes.Spider_Mines && u.spiderMines <= 0)
			return false;
		if (tech == TechTypes.Lockdown && (target == null || !target.type.has('M')))
			return false;
		if (target == null && tech != TechTypes.Spider_Mines && tech != TechTypes.Scanner_Sweep)
			return false;
		clear(u);
		u.pendingTech = tech.ordinal();
		u.targetUnitID = target == null ? -1 : target.id;
		u.targetX = target == null ? x : target.getX();
		u.targetY = target == null ? y : target.getY();
		u.moving = tech != TechTypes.Scanner_Sweep;
		u.orderID = (tech == TechTypes.Lockdown ? OrderTypes.CastLockdown
				: tech == TechTypes.Defensive_Matrix ? OrderTypes.CastDefensiveMatrix
						: tech == TechTypes.Yamato_Gun ? OrderTypes.FireYamatoGun : OrderTypes.None).ordinal();
		return true;
	}

	/** Casts the unit's pending tech when it stands in range; returns whether it did. */
	static boolean cast(World w, Unit u) {
		TechTypes tech = TechTypes.values()[u.pendingTech];
		Unit target = u.targetUnitID >= 0 ? w.units.get(u.targetUnitID) : null;
		if (u.targetUnitID >= 0 && target == null) {
			clear(u);
			return false;
		}
		int range = tech == TechTypes.Scanner_Sweep ? Integer.MAX_VALUE : tech == TechTypes.Spider_Mines ? 16 : 256;
		if (Math.hypot(u.targetX - u.x, u.targetY - u.y) > range)
			return false;
		u.energy -= tech.energy;
		switch (tech) {
		case Spider_Mines:
			u.spiderMines--;
			w.event(w.listener::unitCreate, w.add(UnitTypes.Terran_Vulture_Spider_Mine, u.player, u.targetX, u.targetY).id);
			break;
		case Scanner_Sweep:
			Unit sweep = w.add(UnitTypes.Spell_Scanner_Sweep, u.player, u.targetX, u.targetY);
			sweep.remaining = 262;
			break;
		case Lockdown:
			target.lockdownTimer = 1000;
			clear(target);
			break;
		case Defensive_Matrix:
			target.matrixTimer = 400;
			break;
		case Yamato_Gun:
			w.damage(target, 260);
			break;
		case Restoration:
			target.lockdownTimer = target.matrixTimer = 0;
			break;
		default:
			break;
		}
		clear(u);
		return true;
	}
}
