/*
 * Plays the micro_goliath_alone map and passes only if the recorded exception text never mentions
 * GoliathMicro.
 */
package ellaro;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class GoliathAloneTest {

	@Test
	public void aGoliathWithNothingToFallBackToKeepsItsMicro() throws Exception {
		Game.play("micro_goliath_alone.txt");
		assertFalse(RennoDor.exc, RennoDor.exc.contains("GoliathMicro"));
	}
}
