/*
 * Holds a squad's units and order, and on each update drops incomplete, missing or dead units. It
 * then splits them by type: zealots and dark templar go to ZealotManager, dragoons to
 * DragoonManager, and the remaining starting units to MicroManager. All three then either regroup
 * at the army rally or execute the order. updateMyUnits must run before setUnitsToManager so the
 * split sees only live units.
 */
package rennodor.micro;

import java.util.ArrayList;

import rennodor.macro.InformationManager;
import ellaro.model.Unit;
import ellaro.types.UnitType;
import rennodor.util.Position;
import rennodor.util.UnitUtils;

public class Squad {

	SquadOrder order;
	ArrayList<Unit> units;
	ArrayList<Unit> meleeUnits;
	ArrayList<Unit> dragoonUnits;
	ArrayList<Unit> assigningUnits;
	MicroManager microManager;
	ZealotManager zealotManager;
	DragoonManager dragoonManager;

	public Squad(ArrayList<Unit> units, SquadOrder order) {
		this.order = order;
		this.units = units;
		meleeUnits = new ArrayList<Unit>();
		dragoonUnits = new ArrayList<Unit>();
		// Copied once from the starting units; later updates only remove units that left the squad,
		// melee units and dragoons from it.
		assigningUnits = new ArrayList<Unit>(units);
		microManager = new MicroManager();
		zealotManager = new ZealotManager();
		dragoonManager = new DragoonManager();
	}

	public void update() {
		updateMyUnits();
		setUnitsToManager();

		Position center = getSquadCenter();
		UnitUtils.game.drawCircle((int) center.x, (int) center.y, 5, 179, true, false);

		// The squad regroups only when the known enemy army is stronger, InformationManager
		// advises against attacking, and the order is not DEFEND.
		if (this.needToRegroup() && !InformationManager.getInstance().shouldAttack(this.units)
				&& order.type != SquadOrder.SquadOrderTypes.DEFEND) {
			microManager.regroup(InformationManager.getInstance().getArmyRally());
			zealotManager.regroup(InformationManager.getInstance().getArmyRally());
			dragoonManager.regroup(InformationManager.getInstance().getArmyRally());
		} else { // otherwise, execute micro
			microManager.execOrder(this.order);
			zealotManager.execOrder(this.order);
			dragoonManager.execOrder(this.order);
		}
	}

	public void setUnitsToManager() {
		meleeUnits.clear();
		dragoonUnits.clear();
		for (Unit unit : units) {
			if ((unit.getTypeID() == UnitType.UnitTypes.Protoss_Zealot.ordinal())
					|| unit.getTypeID() == UnitType.UnitTypes.Protoss_Dark_Templar.ordinal()) {
				meleeUnits.add(unit);
				continue;
			}
			if (unit.getTypeID() == UnitType.UnitTypes.Protoss_Dragoon.ordinal()) {
				dragoonUnits.add(unit);
			}

		}
		assigningUnits.retainAll(units);
		assigningUnits.removeAll(meleeUnits);
		assigningUnits.removeAll(dragoonUnits);
		microManager.setUnits(assigningUnits);
		zealotManager.setUnits(meleeUnits);
		dragoonManager.setUnits(dragoonUnits);
	}

	public void updateMyUnits() {
		ArrayList<Unit> goodUnits = new ArrayList<Unit>();
		for (Unit unit : units) {
			// A unit needs to be completed, existing and above 0 hit points to stay in the squad.
			if (unit.isCompleted() && unit.isExists() && unit.getHitPoints() > 0) {
				goodUnits.add(unit);
			}
		}
		units = goodUnits;
	}

	public boolean needToRegroup() {
		if (InformationManager.getInstance().knownEnemyArmyStrength > InformationManager.getInstance().myGroundStrength) {
			return true;
		}

		return false;
	}

	public Position getSquadCenter() {
		Position center = new Position(0.0, 0.0);
		for (Unit unit : units) {
			// Sums the positions and divides by the unit count to get the mean position.
			center.addToThis(unit.getX(), unit.getY());
		}
		center = center.divide(units.size());
		return center;
	}
}
