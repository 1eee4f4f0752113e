/*
 * Plays the marines map, where the bot hits an exception, and checks that overlay texts were still
 * printed and that RennoDor.exc kept the stack trace.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExceptionTest {

	@Test
	public void keepsPlayingAndRecordsTheStackTrace() {
		String out = Game.play("marines.txt");
		assertTrue(out.contains("text: te: true"));
		assertTrue(out.contains("text: t: 99"));
		// The recorded trace must begin with the exception class name and include the
		// MovementManager.defendAlongPath frame.
		assertTrue(RennoDor.exc.startsWith("java.lang.IndexOutOfBoundsException"));
		assertTrue(RennoDor.exc.contains("at ellaro.myClient.util.MovementManager.defendAlongPath"));
	}
}
