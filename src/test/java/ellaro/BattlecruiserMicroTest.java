/*
 * Plays the micro_battlecruiser map and passes if the printed output holds an order for SCV 12 to
 * repair battlecruiser 18.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BattlecruiserMicroTest {

	@Test
	public void anScvRepairsTheBattlecruiser() throws Exception {
		String out = Game.play("micro_battlecruiser.txt");
		assertTrue(out.contains("repair 12 Terran_SCV 18 (Terran_Battlecruiser)\n"));
	}
}
