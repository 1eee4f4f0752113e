package rennodor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NoGasProductionTest {

	@Test
	public void withNoGasLeftTheGatewayTrainsZealotsInsteadOfWaitingForDragoons() {
		String out = ProtossGame.play("protoss_no_gas.txt");
		int upgrade = out.indexOf("Singularity_Charge\n");
		assertTrue(out, upgrade > 0);
		// the produce queue then holds dragoons, which need gas, and a zealot, which does not
		assertTrue(out, out.substring(upgrade).split("train \\d+ Protoss_Gateway Protoss_Zealot\n", -1).length - 1 >= 2);
	}
}
