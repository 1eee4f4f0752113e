/*
 * Plays the production map and expects three train orders in the [0] entry: an SCV from the
 * command center, a marine from the barracks and a wraith from the starport.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProductionTest {

	@Test
	public void trainsAnScvAMarineAndAWraith() throws Exception {
		String out = Game.play("production.txt");
		assertTrue(out.contains("[0] train 11 Terran_Command_Center Terran_SCV\n"));
		assertTrue(out.contains("[0] train 18 Terran_Barracks Terran_Marine\n"));
		assertTrue(out.contains("[0] train 19 Terran_Starport Terran_Wraith\n"));
	}
}
