/*
 * Plays the scouting map and follows SCV 21: a right-click to 672 672 at [300], another to 1600
 * 1584 at [390], and a move at [630] printed right after an attack point is added.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScoutingTest {

	@Test
	public void theEleventhWorkerScoutsByTheNaturalToTheEnemyStart() throws Exception {
		String out = Game.play("scouting.txt");
		assertTrue(out.contains("[300] rightClickPosition 21 Terran_SCV 672 672\n"));
		assertTrue(out.contains("[390] rightClickPosition 21 Terran_SCV 1600 1584\n"));
		assertTrue(out.contains("added attack point\n[630] move 21 Terran_SCV "));
	}
}
