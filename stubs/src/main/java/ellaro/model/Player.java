/*
 * Stand-in for the game bridge and the game: a player, with its resources, supply (counted
 * doubled, as the game reports it), techs and upgrades.
 */
package ellaro.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class Player {

	final int id;
	final int raceID;
	final String name;
	int minerals, gas, cumulativeGas;
	final Set<Integer> researched = new HashSet<Integer>();
	final HashMap<Integer, Integer> upgrades = new HashMap<Integer, Integer>();
	World world;

	Player(int id, int raceID, String name) {
		this.id = id;
		this.raceID = raceID;
		this.name = name;
	}

	public int getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getRaceID() {
		return raceID;
	}

	/** The player's type as the game numbers it: 2 a player, 7 the neutral player. */
	public int getTypeID() {
		return this == world.neutral ? 7 : 2;
	}

	public int getMinerals() {
		return minerals;
	}

	public int getGas() {
		return gas;
	}

	public int getCumulativeGas() {
		return cumulativeGas;
	}

	public int getSupplyUsed() {
		return world.supplyUsed(this);
	}

	public int getSupplyTotal() {
		return world.supplyTotal(this);
	}

	public int upgradeLevel(int upgradeID) {
		Integer level = upgrades.get(upgradeID);
		return level == null ? 0 : level;
	}
}
