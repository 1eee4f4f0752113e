/*
 * Plays worker_harass.txt: SCV 3 must attack probe 9 at frame 30 and must never be stopped, and a
 * failure shows the whole log.
 */
package ellaro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WorkerHarassTest {

	@Test
	public void theResponderAttacksTheProbeNearHomeThoughTheLastEnemySeenIsFar() throws Exception {
		String out = Game.play("worker_harass.txt");
		assertTrue(out, out.contains("[30] attackUnit 3 Terran_SCV 9 (Protoss_Probe)\n"));
		assertFalse(out, out.contains("stop 3 Terran_SCV"));
	}
}
