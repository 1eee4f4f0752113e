package rennodor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BuildingPlacementTest {

	@Test
	public void placesPylonGatewayAndAssimilatorSendsProbesToGasAndReusesABuilder() {
		String out = ProtossGame.play("protoss_building.txt");
		assertTrue(out, ProtossGame.gave(out, "build \\d+ Protoss_Probe 12 16 Protoss_Pylon"));
		assertTrue(out, ProtossGame.gave(out, "build \\d+ Protoss_Probe 16 11 Protoss_Gateway"));
		// the assimilator goes on the geyser by the nexus, and probes are sent to it
		assertTrue(out, ProtossGame.gave(out, "build \\d+ Protoss_Probe 12 5 Protoss_Assimilator"));
		assertTrue(out, ProtossGame.gave(out, "rightClickUnit \\d+ Protoss_Probe \\d+ \\(Protoss_Assimilator\\)"));
		assertFalse(out, ProtossGame.gave(out, "build .* refused"));
		// the gateway's builder, sent back to mine once the gateway is placed, builds the next pylon
		assertTrue(out, ProtossGame.gave(out, "build (?<b>\\d+) Protoss_Probe 16 11 Protoss_Gateway\\n[\\s\\S]*"
				+ "\\[24\\d\\d\\] build \\k<b> Protoss_Probe \\d+ \\d+ Protoss_Pylon"));
	}
}
