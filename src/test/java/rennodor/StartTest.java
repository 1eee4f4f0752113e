package rennodor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void wiresTheManagersAndCarriesOutTheFirstBuildOrderItems() {
		String out = ProtossGame.play("protoss_start.txt");
		// the worker manager mines with the minerals the macro manager found at the nexus
		assertTrue(out, ProtossGame.gave(out, "\\[0\\] rightClickUnit \\d+ Protoss_Probe \\d+ \\(Resource_Mineral_Field\\)"));
		// the build order set by the dispatcher starts at once: the starting nexus counts as built
		assertTrue(out, ProtossGame.gave(out, "\\[1\\] train \\d+ Protoss_Nexus Protoss_Probe"));
		// the builder of the first pylon is handed to the scout manager, which sends it to the enemy start
		assertTrue(out, ProtossGame.gave(out, "build (?<builder>\\d+) Protoss_Probe \\d+ \\d+ Protoss_Pylon\\n[\\s\\S]*?\\[\\d+\\] move \\k<builder> Protoss_Probe 1600 1584"));
		assertTrue(out, out.contains("[1300] game over"));
	}
}
