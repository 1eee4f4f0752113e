/*
 * Plays vs_terran.txt and expects a frame-0 order for control tower 19 to research Cloaking_Field,
 * and te: false.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VsTerranTest {

	@Test
	public void theTerranActResearchesCloaking() throws Exception {
		String out = Game.play("vs_terran.txt");
		assertTrue(out.contains("[0] research 19 Terran_Control_Tower Cloaking_Field\n"));
		assertTrue(out.contains("te: false"));
	}
}
