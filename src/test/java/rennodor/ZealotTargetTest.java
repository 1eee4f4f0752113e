/*
 * Plays protoss_zealot_reach.txt. For each zealot from 18 to 21, every attackUnit order given
 * before its expected zergling dies must target that zergling.
 */
package rennodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ZealotTargetTest {

	@Test
	public void inACrowdEachZealotKeepsOnTheWeakestZerglingInItsReach() {
		String out = ProtossGame.play("protoss_zealot_reach.txt");
		// zealots 18 to 21, each with three zerglings in reach, the weakest 24, 27, 30, 33
		for (int zealot = 18; zealot <= 21; zealot++) {
			// Zealot 18 gives 24, 19 gives 27, 20 gives 30 and 21 gives 33.
			int weakest = 24 + 3 * (zealot - 18);
			int killed = out.indexOf("destroyed " + weakest + " Zerg_Zergling");
			assertTrue(out, killed > 0);
			Matcher attack = Pattern.compile("attackUnit " + zealot + " Protoss_Zealot (\\d+)").matcher(out.substring(0, killed));
			assertTrue(out, attack.find());
			// The do-while checks the match already found before it looks for more.
			do
				assertEquals(out, weakest, Integer.parseInt(attack.group(1)));
			while (attack.find());
		}
	}
}
