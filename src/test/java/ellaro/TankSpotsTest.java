/*
 * Plays the tank_spots map and expects UnitManagement.tankSpots to end as the single spot 1616
 * 720, with the printed output as the failure message.
 */
package ellaro;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.util.Arrays;

import org.junit.Test;

import ellaro.myClient.model.UnitManagement;

public class TankSpotsTest {

	@Test
	public void theSpotOfADestroyedTankGoesThoughAnEarlierSpotStays() throws Exception {
		String out = Game.play("tank_spots.txt");
		assertEquals(out, Arrays.asList(new Point(1616, 720)), UnitManagement.tankSpots);
	}
}
