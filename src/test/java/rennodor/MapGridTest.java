package rennodor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import rennodor.util.map.MapGrid;

public class MapGridTest {

	@Test
	public void cellHasUnitsSeesTheUnitsOfTheFrame() {
		ProtossGame.play("protoss_grid.txt");
		MapGrid grid = MapGrid.getInstance();
		// cells are [row][col] = [y / 32][x / 32]: the nexus, a mineral field and the enemy overlord
		assertTrue(grid.cellHasUnits(13, 14));
		assertTrue(grid.cellHasUnits(9, 6));
		assertTrue(grid.cellHasUnits(20, 20));
		// the start tile of a probe that has gone mining, and open ground
		assertFalse(grid.cellHasUnits(16, 11));
		assertFalse(grid.cellHasUnits(40, 40));
	}
}
