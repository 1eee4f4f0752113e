package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResearchTest {

	@Test
	public void researchesSiegeModeUpgradesWeaponsThenAsksForSpiderMines() throws Exception {
		String out = Game.play("research.txt");
		assertTrue(out.contains("[0] research 18 Terran_Machine_Shop Tank_Siege_Mode\n"));
		assertTrue(out.contains("[0] upgrade 19 Terran_Armory Terran_Vehicle_Weapons\n"));
		// spider mines follow once siege mode is being researched (the shop is still busy)
		assertTrue(out.contains("[30] research 18 Terran_Machine_Shop Spider_Mines"));
	}
}
