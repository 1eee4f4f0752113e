/*
 * Plays protoss_scout.txt and takes the first probe moved to 2560,2544 as the scout. That probe
 * must attack a drone and, after the text scout under attack, move again.
 */
package rennodor;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ProbeScoutTest {

	@Test
	public void theProbeScoutHarassesAndFlees() {
		String out = ProtossGame.play("protoss_scout.txt");
		// to the enemy start location, a drone attacked, and away when hit
		Matcher scout = Pattern.compile("move (\\d+) Protoss_Probe 2560 2544").matcher(out);
		assertTrue(out, scout.find());
		assertTrue(out, ProtossGame.gave(out, "attackUnit " + scout.group(1) + " Protoss_Probe \\d+ \\(Zerg_Drone\\)"));
		int hit = out.indexOf("scout under attack");
		// Only the log after the first scout under attack line is searched, so the move to the
		// start location does not satisfy this check.
		assertTrue(out, hit > 0 && ProtossGame.gave(out.substring(hit), "move " + scout.group(1) + " Protoss_Probe \\d+ \\d+"));
	}
}
