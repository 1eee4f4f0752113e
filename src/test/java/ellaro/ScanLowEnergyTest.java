/*
 * Plays the scan_low_energy map and expects comsat 14 to cast Scanner_Sweep at 688 784 in the [0]
 * entry.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScanLowEnergyTest {

	@Test
	public void aComsatWithEnergyScansWhenTheFirstHasTooLittle() throws Exception {
		String out = Game.play("scan_low_energy.txt");
		assertTrue(out, out.contains("[0] useTechAt 14 Terran_Comsat_Station Scanner_Sweep 688 784\n"));
	}
}
