package ellaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.util.Arrays;

import org.junit.Test;

import ellaro.myClient.util.MapManager;

public class SetupTest {

	@Test
	public void computesBuildingTilesAndAttackAndExpandPointsFromTheMap() {
		String out = Game.play("pair.txt");
		assertTrue(out.contains("[0] rightClickUnit"));
		// under the command center, on the unbuildable edge and at a choke: blocked; open ground: free
		assertEquals(0, (int) MapManager.buildingTiles.get(new Point(12, 12)));
		assertEquals(0, (int) MapManager.buildingTiles.get(new Point(30, 5)));
		assertEquals(0, (int) MapManager.buildingTiles.get(new Point(23, 23)));
		assertEquals(1, (int) MapManager.buildingTiles.get(new Point(20, 16)));
		// 48 around the home base, then 40 more for the command center
		assertEquals(88, MapManager.buildingPoints.size());
		assertEquals(new Point(19, 16), MapManager.buildingPoints.get(0));
		assertEquals(Arrays.asList(new Point(448, 432)), MapManager.attackPoints);
		assertEquals(Arrays.asList(new Point(12, 42)), MapManager.expandTile);
	}
}
