/*
 * Plays the pair map; each message appears once in its sendText entry and again on the line after
 * it.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NukeTest {

	@Test
	public void printsAndSendsTheNukeMessages() {
		String out = Game.play("pair.txt");
		assertTrue(out, out.contains("[10] sendText: Nuke at 100 200\nNuke at 100 200\n"));
		assertTrue(out, out.contains("[20] sendText: Yeah\nYeah\n"));
	}
}
