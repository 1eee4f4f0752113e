/*
 * Plays the pair map and checks four overlay texts printed as text: lines, among them DefPoint and
 * Expand size.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OverlayTest {

	@Test
	public void printsTheLastFramesTexts() {
		String out = Game.play("pair.txt");
		assertTrue(out.contains("text: t: 59"));
		assertTrue(out.contains("text: te: false"));
		assertTrue(out.contains("text: DefPoint: 12.0 42.0"));
		assertTrue(out.contains("text: Expand size: 1"));
	}
}
