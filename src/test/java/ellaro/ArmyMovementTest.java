package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArmyMovementTest {

	@Test
	public void theArmyAttacksAlongTheAttackPoints() throws Exception {
		String out = Game.play("army.txt");
		assertTrue(out.contains("[0] attackMove 19 Terran_Siege_Tank_Tank_Mode 448 432\n"));
		// the vulture waits on the tank leader, then all go on to the next attack point
		assertTrue(out.contains("[90] attackMove 18 Terran_Vulture 499 499\n"));
		assertTrue(out.contains("[120] attackMove 18 Terran_Vulture 832 960\n"));
		assertTrue(out.contains("[120] attackMove 19 Terran_Siege_Tank_Tank_Mode 832 960\n"));
	}
}
