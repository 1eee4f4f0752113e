/*
 * Plays the micro_goliath map and expects goliath 18 to be ordered to attack carrier 20.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GoliathMicroTest {

	@Test
	public void aGoliathShootsACarrier() throws Exception {
		String out = Game.play("micro_goliath.txt");
		assertTrue(out.contains("attackUnit 18 Terran_Goliath 20 (Protoss_Carrier)\n"));
	}
}
