/*
 * Plays protoss_gas.txt. Back-references require these lines in order: a probe sent to an
 * assimilator, that assimilator destroyed, then the same probe sent to minerals.
 */
package rennodor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AssimilatorLostTest {

	@Test
	public void theProbesOfADestroyedAssimilatorGoBackToMinerals() {
		String out = ProtossGame.play("protoss_gas.txt");
		assertTrue(out, ProtossGame.gave(out, "rightClickUnit (?<p>\\d+) Protoss_Probe (?<a>\\d+) \\(Protoss_Assimilator\\)\\n[\\s\\S]*"
				+ "destroyed \\k<a> Protoss_Assimilator\\n[\\s\\S]*"
				+ "rightClickUnit \\k<p> Protoss_Probe \\d+ \\(Resource_Mineral_Field\\)"));
	}
}
