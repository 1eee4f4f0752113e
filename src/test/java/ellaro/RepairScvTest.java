/*
 * Plays the repair_scv map and expects SCV 19 to repair SCV 15 in the [30] entry.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RepairScvTest {

	@Test
	public void anScvRepairsTheHurtBuilderNotTheNearerDepot() throws Exception {
		String out = Game.play("repair_scv.txt");
		assertTrue(out, out.contains("[30] repair 19 Terran_SCV 15 (Terran_SCV)\n"));
	}
}
