/*
 * Plays the micro_tank map and expects tank 18, still in tank mode, to be ordered to siege.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TankMicroTest {

	@Test
	public void aTankSiegesNearEnemyGround() throws Exception {
		String out = Game.play("micro_tank.txt");
		assertTrue(out.contains("siege 18 Terran_Siege_Tank_Tank_Mode\n"));
	}
}
