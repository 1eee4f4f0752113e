/*
 * Plays the micro_ghost map and expects ghost 18 to lock down tank 20 in the [0] entry and then
 * tank 21 in the [30] entry.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GhostLockdownTest {

	@Test
	public void aGhostLocksDownOneEnemyTankThenTheNext() throws Exception {
		String out = Game.play("micro_ghost.txt");
		assertTrue(out, out.contains("[0] useTechOnUnit 18 Terran_Ghost Lockdown 20 (Terran_Siege_Tank_Tank_Mode)\n"));
		assertTrue(out, out.contains("[30] useTechOnUnit 18 Terran_Ghost Lockdown 21 (Terran_Siege_Tank_Tank_Mode)\n"));
	}
}
