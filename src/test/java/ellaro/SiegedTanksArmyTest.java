package ellaro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SiegedTanksArmyTest {

	@Test
	public void siegedTanksNearbyCountAsArmy() throws Exception {
		String out = Game.play("army_sieged.txt");
		// with the sieged tanks near it the vulture has army enough and goes on, not waiting on the tank leader
		assertTrue(out.contains("[30] attackMove 18 Terran_Vulture 448 432\n"));
		assertFalse(out.contains("[30] attackMove 18 Terran_Vulture 646 689\n"));
	}
}
