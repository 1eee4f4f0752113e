package rennodor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProbeScoutTest {

	@Test
	public void theProbeScoutHarassesAndFlees() {
		String out = ProtossGame.play("protoss_scout.txt");
		// to the enemy start location, a drone attacked, and away when hit
		assertTrue(out, ProtossGame.gave(out, "move 18 Protoss_Probe 2560 2544"));
		assertTrue(out, ProtossGame.gave(out, "attackUnit 18 Protoss_Probe \\d+ \\(Zerg_Drone\\)"));
		int hit = out.indexOf("scout under attack");
		assertTrue(out, hit > 0 && ProtossGame.gave(out.substring(hit), "move 18 Protoss_Probe \\d+ \\d+"));
	}
}
