package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NukeTest {

	@Test
	public void printsAndSendsTheNukeMessages() {
		Game.play("pair.txt");
		String out = Game.printed(() -> {
			Game.bot.nukeDetect(100, 200);
			Game.bot.nukeDetect();
		});
		assertTrue(out.contains("sendText: Nuke at 100 200"));
		assertTrue(out.contains("\nNuke at 100 200"));
		assertTrue(out.contains("sendText: Yeah"));
		assertTrue(out.contains("\nYeah"));
	}
}
