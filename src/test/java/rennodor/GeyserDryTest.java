/*
 * Plays protoss_gas_dry.txt. Each line that sends a probe to an assimilator must be followed later
 * by a stop for that probe and then an order sending it to a mineral field.
 */
package rennodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class GeyserDryTest {

	@Test
	public void everyProbeOfADepletedAssimilatorGoesBackToMinerals() {
		String out = ProtossGame.play("protoss_gas_dry.txt");
		Matcher gas = Pattern.compile("(?m)^\\[\\d+\\] rightClickUnit (\\d+) Protoss_Probe \\d+ \\(Protoss_Assimilator\\)$").matcher(out);
		int probes = 0;
		while (gas.find()) {
			probes++;
			assertTrue(out, ProtossGame.gave(out, "stop " + gas.group(1) + " Protoss_Probe\\n[\\s\\S]*"
					+ "rightClickUnit " + gas.group(1) + " Protoss_Probe \\d+ \\(Resource_Mineral_Field\\)"));
		}
		// Exactly three gas orders must match, so a probe sent to gas twice counts twice.
		assertEquals(out, 3, probes);
	}
}
