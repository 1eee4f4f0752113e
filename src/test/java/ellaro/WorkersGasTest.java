/*
 * Plays workers_gas.txt and checks the frame-0 orders: SCVs 12 and 15 go to mineral fields 3 and
 * 0, and SCV 15 builds a refinery at tile 12,5. It also requires three consecutive frame-4020
 * lines that send SCVs to refinery 4.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WorkersGasTest {

	@Test
	public void fifteenWorkersBuildARefineryAndThreeGatherItsGas() throws Exception {
		String out = Game.play("workers_gas.txt");
		assertTrue(out.contains("[0] rightClickUnit 12 Terran_SCV 3 (Resource_Mineral_Field)\n"));
		assertTrue(out.contains("[0] rightClickUnit 15 Terran_SCV 0 (Resource_Mineral_Field)\n"));
		assertTrue(out.contains("[0] build 15 Terran_SCV 12 5 Terran_Refinery\n"));
		assertTrue(out.matches("(?s).*(\\[4020\\] rightClickUnit \\d+ Terran_SCV 4 \\(Terran_Refinery\\)\n){3}.*"));
	}
}
