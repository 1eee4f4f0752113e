package rennodor.util.map;

import ellaro.ELLARO;
import ellaro.model.Unit;
import rennodor.util.Position;
import rennodor.util.UnitUtils;

/**
 * One MapGridCell per build tile, indexed [row][col], that is [y / 32][x / 32] in pixels. The
 * instance is built when the class loads, so UnitUtils.game must be set by then; update() must be
 * called every frame to refill the cells with the units of that frame.
 */
public class MapGrid {

	private static final MapGrid instance = new MapGrid();

	private ELLARO game;
	private MapGridCell[][] cells;

	private MapGrid() {
		game = UnitUtils.game;
		cells = new MapGridCell[game.getMap().getHeight()][game.getMap().getWidth()];
		for (int row = 0; row < cells.length; row++) {
			for (int col = 0; col < cells[row].length; col++) {
				cells[row][col] = new MapGridCell(new Position(col * 32 + 16, row * 32 + 16));
			}
		}
	}

	public static MapGrid getInstance() {
		return instance;
	}

	/**
	 * Empties every cell, then puts each unit we can see now into the cell under its position.
	 */
	public void update() {
		for (MapGridCell[] row : cells) {
			for (MapGridCell cell : row) {
				cell.clearUnitsOnCell();
			}
		}
		for (Unit unit : game.getMyUnits()) {
			if (getCell(unit) != null)
				getCell(unit).myUnits.add(unit);
		}
		for (Unit unit : game.getEnemyUnits()) {
			if (getCell(unit) != null)
				getCell(unit).enemyUnits.add(unit);
		}
		for (Unit unit : game.getNeutralUnits()) {
			if (getCell(unit) != null)
				getCell(unit).neutralUnits.add(unit);
		}
	}

	public boolean cellHasUnits(int row, int col) {
		MapGridCell cell = cells[row][col];
		return !cell.myUnits.isEmpty() || !cell.enemyUnits.isEmpty() || !cell.neutralUnits.isEmpty();
	}

	/**
	 * The cell under the unit, or null if the unit stands outside the map.
	 */
	private MapGridCell getCell(Unit unit) {
		int row = unit.getY() / 32;
		int col = unit.getX() / 32;
		if (unit.getX() < 0 || unit.getY() < 0 || row >= cells.length || col >= cells[row].length)
			return null;
		return cells[row][col];
	}
}
