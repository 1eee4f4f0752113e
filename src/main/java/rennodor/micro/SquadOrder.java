/*
 * Carries one squad order as public fields set by the constructor: a type, a radius and a
 * position.
 */
package rennodor.micro;

import rennodor.util.Position;

public class SquadOrder {

	enum SquadOrderTypes {
		NONE, HARASS, ATTACK, DEFEND, IDLE_DEFEND, REGROUP
	};

	public SquadOrderTypes type;
	public int radius;
	public Position position;

	public SquadOrder(SquadOrderTypes type, int radius, Position position) {
		this.type = type;
		this.radius = radius;
		this.position = position;
	}
}
