/*
 * Plays the micro_science_vessel map and expects vessel 18 to cast Defensive_Matrix on supply
 * depot 17 in the [30] entry.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScienceVesselMicroTest {

	@Test
	public void aScienceVesselMatrixesADepotUnderFire() throws Exception {
		String out = Game.play("micro_science_vessel.txt");
		assertTrue(out.contains("[30] useTechOnUnit 18 Terran_Science_Vessel Defensive_Matrix 17 (Terran_Supply_Depot)\n"));
	}
}
