/*
 * Plays the bunker_log map, ignores the printed output, and checks the start of the text recorded
 * in RennoDor.exc.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BunkerAttackLogTest {

	@Test
	public void aBunkerBelow350HitPointsWritesTheAttackLog() throws Exception {
		Game.play("bunker_log.txt");
		// The expected start is a header line with 30, then two Zerg unit type names, each on its
		// own line.
		assertTrue(RennoDor.exc.startsWith("Bunker attacked at: 30\nZerg_Zergling\nZerg_Hydralisk\n"));
	}
}
