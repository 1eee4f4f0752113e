/*
 * Plays protoss_workers.txt and requires some probe to be sent to a mineral field and some probe
 * to be ordered to attack a zergling.
 */
package rennodor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WorkerTest {

	@Test
	public void probesMineAndDefendAgainstZerglings() {
		String out = ProtossGame.play("protoss_workers.txt");
		assertTrue(out, ProtossGame.gave(out, "rightClickUnit \\d+ Protoss_Probe \\d+ \\(Resource_Mineral_Field\\)"));
		assertTrue(out, ProtossGame.gave(out, "attackUnit \\d+ Protoss_Probe \\d+ \\(Zerg_Zergling\\)"));
	}
}
