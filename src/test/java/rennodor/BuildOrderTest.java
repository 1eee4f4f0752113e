package rennodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BuildOrderTest {

	@Test
	public void vsZergTheFirstGatewayUnitIsAZealotAfterSixProbes() {
		String out = ProtossGame.play("protoss_vs_zerg.txt");
		int firstGatewayUnit = out.indexOf(" Protoss_Gateway Protoss_");
		assertTrue(out, firstGatewayUnit > 0);
		assertTrue(out, out.startsWith("Protoss_Gateway Protoss_Zealot\n", firstGatewayUnit + 1));
		// vs Zerg 4 + 2 probes come first; vs Terran 10 do, and vs Protoss the first is a dragoon
		assertEquals(6, out.substring(0, firstGatewayUnit).split("Protoss_Nexus Protoss_Probe\n", -1).length - 1);
	}
}
