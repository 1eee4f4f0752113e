/*
 * Plays the gas_stop map and checks the order in which one worker gets its right-click orders.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GasStopTest {

	@Test
	public void againstProtossTheGasWorkersGoBackToMineralsOnce200GasIsIn() throws Exception {
		String out = Game.play("gas_stop.txt");
		// (?s) lets .* span lines, and the backreference \1 requires the SCV sent to a refinery to
		// be the same one later sent to a mineral field.
		assertTrue(out, out.matches("(?s).*\\[\\d+\\] rightClickUnit (\\d+) Terran_SCV \\d+ \\(Terran_Refinery\\)\n"
				+ ".*\\[\\d+\\] rightClickUnit \\1 Terran_SCV \\d+ \\(Resource_Mineral_Field\\)\n.*"));
	}
}
