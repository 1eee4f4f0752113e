/*
 * Plays the rush_repair map: SCV 6 must repair bunker 9, and the output must never order it to
 * attack a unit.
 */
package ellaro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RushRepairTest {

	@Test
	public void theScvRepairingTheBunkerIsNotDraftedAgainstTheRush() throws Exception {
		String out = Game.play("rush_repair.txt");
		assertTrue(out, out.contains("[0] repair 6 Terran_SCV 9 (Terran_Bunker)\n"));
		assertFalse(out, out.contains("attackUnit 6 Terran_SCV"));
	}
}
