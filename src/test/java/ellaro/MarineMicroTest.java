/*
 * Plays the micro_marine map and expects marine 18 to use Stim_Packs.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MarineMicroTest {

	@Test
	public void marinesStimInAFight() throws Exception {
		String out = Game.play("micro_marine.txt");
		assertTrue(out.contains("useTech 18 Terran_Marine Stim_Packs\n"));
	}
}
