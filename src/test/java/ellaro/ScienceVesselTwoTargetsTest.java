/*
 * Plays the micro_science_vessel_two map and expects vessel 18 to cast Defensive_Matrix on two
 * supply depots, each in its own output entry.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScienceVesselTwoTargetsTest {

	@Test
	public void aScienceVesselMatrixesOneDepotACallAndTheOtherNext() throws Exception {
		String out = Game.play("micro_science_vessel_two.txt");
		// Depot 16 is expected in the [30] entry and depot 17 in the [60] entry.
		assertTrue(out.contains("[30] useTechOnUnit 18 Terran_Science_Vessel Defensive_Matrix 16 (Terran_Supply_Depot)\n"));
		assertTrue(out.contains("[60] useTechOnUnit 18 Terran_Science_Vessel Defensive_Matrix 17 (Terran_Supply_Depot)\n"));
	}
}
