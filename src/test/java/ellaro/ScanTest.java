/*
 * Plays the scan_cloaked map and expects comsat 12 to cast Scanner_Sweep at 688 784 in the [0]
 * entry.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScanTest {

	@Test
	public void theComsatScansACloakedDarkTemplarBesideThreeGoliaths() throws Exception {
		String out = Game.play("scan_cloaked.txt");
		assertTrue(out, out.contains("[0] useTechAt 12 Terran_Comsat_Station Scanner_Sweep 688 784\n"));
	}
}
