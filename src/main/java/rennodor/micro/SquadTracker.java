/*
 * Holds squads in insertion order and updates each in turn.
 */
package rennodor.micro;

import java.util.ArrayList;

public class SquadTracker {

	public ArrayList<Squad> squads;

	public SquadTracker() {
		squads = new ArrayList<Squad>();
	}

	public void clearSquads() {
		squads.clear();
	}

	public void addSquad(Squad squad) {
		squads.add(squad);
	}

	public void updateSquads() {
		for (Squad squad : squads) {
			squad.update();
		}
	}
}
