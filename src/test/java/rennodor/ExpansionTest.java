/*
 * Plays protoss_expansion.txt and expects a probe to build a nexus at tile 12,46, and the text
 * Protoss_Nexus=2.
 */
package rennodor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExpansionTest {

	@Test
	public void buildsTheNexusAtTheNatural() {
		String out = ProtossGame.play("protoss_expansion.txt");
		assertTrue(out, ProtossGame.gave(out, "build \\d+ Protoss_Probe 12 46 Protoss_Nexus"));
		assertTrue(out, out.contains("Protoss_Nexus=2"));
	}
}
