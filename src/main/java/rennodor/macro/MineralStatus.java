/*
 * Holds a mineral field unit together with its tile position and ID, both read once when
 * constructed.
 */
package rennodor.macro;

import java.awt.Point;

import ellaro.model.Unit;

public class MineralStatus{
	private Unit unit;
	private Point myTile;
	private Integer myID;
	
	public MineralStatus(Unit unit){
		this.unit = unit;
		myTile = new Point(unit.getTileX(),unit.getTileY());
		myID = unit.getID();
	}
	
	public Integer getMyID(){
		return myID;
	}
	
	public Point getMyTile(){
		return myTile;
	}
	
	public Unit getUnit(){
		return unit;
	}
	
}
