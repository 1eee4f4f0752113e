/*
 * Plays vs_zerg.txt and expects the text Save for tank., a frame-0 marine order at barracks 18,
 * and te: false.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VsZergTest {

	@Test
	public void theZergActSavesForATank() throws Exception {
		String out = Game.play("vs_zerg.txt");
		assertTrue(out.contains("Save for tank."));
		assertTrue(out.contains("[0] train 18 Terran_Barracks Terran_Marine\n"));
		assertTrue(out.contains("te: false"));
	}
}
