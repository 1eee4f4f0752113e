/*
 * Plays vs_laptop.txt and checks the log for gaaas, an SCV ordered at frame 30 to build a refinery
 * at tile 12,5, and te: false.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VsLaptopTest {

	@Test
	public void theProtossActTakesTheGeyserFromAProbe() throws Exception {
		String out = Game.play("vs_laptop.txt");
		assertTrue(out.contains("gaaas"));
		assertTrue(out.matches("(?s).*\\[30\\] build \\d+ Terran_SCV 12 5 Terran_Refinery\n.*"));
		assertTrue(out.contains("te: false"));
	}
}
