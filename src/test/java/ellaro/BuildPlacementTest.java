package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BuildPlacementTest {

	@Test
	public void placesADepotAndAFactoryWithRoomForItsAddon() throws Exception {
		String out = Game.play("build_placement.txt");
		assertTrue(out.contains("[0] build 13 Terran_SCV 10 9 Terran_Supply_Depot\n"));
		assertTrue(out.contains("[30] build 20 Terran_SCV 17 16 Terran_Factory\n"));
	}
}
