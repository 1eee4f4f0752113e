package rennodor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScoutOutpostTest {

	@Test
	public void aHatcheryInARegionWithNoBaseDoesNotStopTheScout() {
		String out = ProtossGame.play("protoss_scout_outpost.txt");
		// past the hatchery in the middle, on to the enemy start and a drone there
		assertTrue(out, ProtossGame.gave(out, "attackUnit 28 Protoss_Probe \\d+ \\(Zerg_Drone\\)"));
	}
}
