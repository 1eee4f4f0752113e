/*
 * Plays protoss_defend.txt and requires zealots 18 and 19 each to be ordered to attack some
 * zergling. The log is the failure message.
 */
package rennodor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefendSquadTest {

	@Test
	public void zerglingsInOurMainDrawADefenceSquad() {
		String out = ProtossGame.play("protoss_defend.txt");
		assertTrue(out, ProtossGame.gave(out, "attackUnit 18 Protoss_Zealot \\d+ \\(Zerg_Zergling\\)"));
		assertTrue(out, ProtossGame.gave(out, "attackUnit 19 Protoss_Zealot \\d+ \\(Zerg_Zergling\\)"));
	}
}
