package rennodor.util;

import java.awt.Point;
import java.util.ArrayList;

import ellaro.ELLARO;
import ellaro.model.ChokePoint;
import ellaro.model.Region;
import ellaro.model.Unit;
import ellaro.types.UnitType;
import ellaro.types.UnitType.UnitTypes;

/**
 * Static helpers over the game. game must be set before any manager is built. Distances are in
 * pixels, rounded down.
 */
public class UnitUtils {

	public static ELLARO game;

	/** The unit type constants, indexed by type ID. */
	public static final UnitTypes[] unitTypes = UnitTypes.values();

	public static UnitType getUnitType(Unit unit) {
		return game.getUnitType(unit.getTypeID());
	}

	public static int getDist(int x1, int y1, int x2, int y2) {
		return (int) Math.hypot(x2 - x1, y2 - y1);
	}

	public static int getPointDist(Point p1, Point p2) {
		return getDist(p1.x, p1.y, p2.x, p2.y);
	}

	public static int getUnitDist(Unit unit1, Unit unit2) {
		return getDist(unit1.getX(), unit1.getY(), unit2.getX(), unit2.getY());
	}

	public static int getUnitDist(int unitID1, int unitID2) {
		return getUnitDist(game.getUnit(unitID1), game.getUnit(unitID2));
	}

	/**
	 * The map's own region whose center is nearest the pixel position, so callers may compare
	 * regions with == and use them as keys.
	 */
	public static Region getPointRegion(Point point) {
		Region nearest = null;
		int nearestDist = Integer.MAX_VALUE;
		for (Region region : game.getMap().getRegions()) {
			int dist = getDist(point.x, point.y, region.getCenterX(), region.getCenterY());
			if (dist < nearestDist) {
				nearest = region;
				nearestDist = dist;
			}
		}
		return nearest;
	}

	public static Region getUnitRegion(Unit unit) {
		return getPointRegion(new Point(unit.getX(), unit.getY()));
	}

	/**
	 * ID of our completed unit of the type nearest the pixel position, or -1 if we have none.
	 */
	public static int getNearestUnit(int unitTypeID, int x, int y) {
		int nearestID = -1;
		int nearestDist = Integer.MAX_VALUE;
		for (Unit unit : game.getMyUnits()) {
			if (unit.getTypeID() == unitTypeID && unit.isCompleted() && getDist(unit.getX(), unit.getY(), x, y) < nearestDist) {
				nearestID = unit.getID();
				nearestDist = getDist(unit.getX(), unit.getY(), x, y);
			}
		}
		return nearestID;
	}

	/**
	 * IDs of the unit types that must exist before the type can be made: what makes it, and the
	 * tech building a Protoss unit needs besides. Example: a Dragoon needs a Gateway and a
	 * Cybernetics Core.
	 */
	public static ArrayList<Integer> requiredUnits(UnitTypes unitType) {
		ArrayList<Integer> required = new ArrayList<Integer>();
		if (game.getUnitType(unitType.ordinal()).getWhatBuildID() != UnitTypes.None.ordinal()) {
			required.add(game.getUnitType(unitType.ordinal()).getWhatBuildID());
		}
		switch (unitType) {
		case Protoss_Dragoon:
			required.add(UnitTypes.Protoss_Cybernetics_Core.ordinal());
			break;
		case Protoss_High_Templar:
		case Protoss_Dark_Templar:
			required.add(UnitTypes.Protoss_Templar_Archives.ordinal());
			break;
		case Protoss_Reaver:
			required.add(UnitTypes.Protoss_Robotics_Support_Bay.ordinal());
			break;
		case Protoss_Observer:
			required.add(UnitTypes.Protoss_Observatory.ordinal());
			break;
		case Protoss_Arbiter:
			required.add(UnitTypes.Protoss_Arbiter_Tribunal.ordinal());
			break;
		default:
			break;
		}
		return required;
	}

	public static boolean isUnderAttack(Unit unit) {
		return unit.isUnderAttack();
	}

	/**
	 * Draws the region as a circle at its center with a line to each of its choke points.
	 */
	public static void drawRegion(Region region, int color) {
		game.drawCircle(region.getCenterX(), region.getCenterY(), 32, color, false, false);
		for (ChokePoint choke : region.getChokePoints()) {
			game.drawLine(region.getCenterX(), region.getCenterY(), choke.getCenterX(), choke.getCenterY(), color, false);
		}
	}
}
