/*
 * Plays micro_wraith.txt and expects wraith 18 to be ordered to attack siege tank 20 in tank mode.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WraithMicroTest {

	@Test
	public void aWraithFocusesAnEnemyTank() throws Exception {
		String out = Game.play("micro_wraith.txt");
		assertTrue(out.contains("attackUnit 18 Terran_Wraith 20 (Terran_Siege_Tank_Tank_Mode)\n"));
	}
}
