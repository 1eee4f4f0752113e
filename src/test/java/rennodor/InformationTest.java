package rennodor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InformationTest {

	@Test
	public void tracksHomeNaturalEnemyHomeArmyStrengthAndRally() {
		String out = ProtossGame.play("protoss_information.txt");
		// the enemy zergling seen: 5 damage every 8 frames
		assertTrue(out, out.contains("text: Enemy ground army strength : 0.625"));
		// the enemy home seen: the natural first, the enemy's own base last
		assertTrue(out, out.contains("text: prio : 11259"));
		assertTrue(out, out.contains("text: prio : -2486"));
		// the idle squad goes to the rally point past the natural's choke
		assertTrue(out, ProtossGame.gave(out, "move \\d+ Protoss_Zealot 1296 1600"));
	}
}
