package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BuildPlacementTest {

	@Test
	public void placesADepotAndAFactoryWithRoomForItsAddonOffTheResources() throws Exception {
		String out = Game.play("build_placement.txt");
		// not at 10 9, beside the geyser: the resources in sight at the start keep their tiles free
		assertTrue(out, out.contains("[0] build 15 Terran_SCV 17 16 Terran_Supply_Depot\n"));
		assertTrue(out, out.contains("[30] build 12 Terran_SCV 9 17 Terran_Factory\n"));
	}
}
