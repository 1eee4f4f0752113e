/*
 * Plays micro_wraith_corsair.txt and fails if RennoDor.exc, which is shown as the message,
 * mentions WraithMicro.
 */
package ellaro;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class WraithCorsairTest {

	@Test
	public void aWraithNearATankAndACorsairWithNoTankLeaderYetKeepsItsMicro() throws Exception {
		Game.play("micro_wraith_corsair.txt");
		assertFalse(RennoDor.exc, RennoDor.exc.contains("WraithMicro"));
	}
}
