package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VultureMicroTest {

	@Test
	public void aVultureLaysSpiderMinesOnceTheyAreResearched() throws Exception {
		String out = Game.play("micro_vulture.txt");
		assertTrue(out.contains("[30] research 19 Terran_Machine_Shop Spider_Mines\n"));
		// from frame 1230 on, each step (every 30 frames) lays a mine at even odds
		assertTrue(out.contains("useTechAt 20 Terran_Vulture Spider_Mines 832 960\n"));
	}
}
