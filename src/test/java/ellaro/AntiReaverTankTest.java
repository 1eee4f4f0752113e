/*
 * Plays the reaver_tank map and expects ProblemManager.antiReaverTank to end at 8, with the
 * printed output as the failure message.
 */
package ellaro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ellaro.myClient.util.ProblemManager;

public class AntiReaverTankTest {

	@Test
	public void aTankInTankModeIsSentAgainstAReaverNearHome() throws Exception {
		String out = Game.play("reaver_tank.txt");
		assertEquals(out, 8, ProblemManager.antiReaverTank);
	}
}
