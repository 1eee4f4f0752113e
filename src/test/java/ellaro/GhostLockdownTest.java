package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GhostLockdownTest {

	@Test
	public void aGhostLocksDownAnEnemyTank() throws Exception {
		String out = Game.play("micro_ghost.txt");
		assertTrue(out.contains("useTechOnUnit 19 Terran_Ghost Lockdown 21 (Terran_Siege_Tank_Tank_Mode)\n"));
	}
}
