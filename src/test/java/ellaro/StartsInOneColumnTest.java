/*
 * Plays the vs_protoss_column map and expects MovementManager.enemyBase1 to be 448 1392, the game
 * to end in the [40] entry, and te to be printed as false.
 */
package ellaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;

import org.junit.Test;

import ellaro.myClient.util.MovementManager;

public class StartsInOneColumnTest {

	@Test
	public void theEnemyStartBelowOursIsTheEnemyBase() throws Exception {
		String out = Game.play("vs_protoss_column.txt");
		assertEquals(new Point(448, 1392), MovementManager.enemyBase1);
		assertTrue(out.contains("[40] game over"));
		assertTrue(out.contains("text: te: false"));
	}
}
