/*
 * Plays protoss_attack.txt and requires each zealot from 18 to 23 to attack hatchery 25, and
 * observer 24 to move to 2560,2544. A failure prints the log.
 */
package rennodor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AttackSquadTest {

	@Test
	public void aStrongerArmyAttacksTheKnownEnemyBuilding() {
		String out = ProtossGame.play("protoss_attack.txt");
		for (int zealot = 18; zealot <= 23; zealot++)
			assertTrue(out, ProtossGame.gave(out, "attackUnit " + zealot + " Protoss_Zealot 25 \\(Zerg_Hatchery\\)"));
		// the observer in the squad moves onto the target
		assertTrue(out, ProtossGame.gave(out, "move 24 Protoss_Observer 2560 2544"));
	}
}
