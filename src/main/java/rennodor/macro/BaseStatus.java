/*
 * Holds one base location with a mutable expansion priority, a last-visited value and an
 * enemy-occupied flag; the expansion planner sorts bases by this priority.
 */
package rennodor.macro;

import ellaro.model.BaseLocation;

public class BaseStatus {
    private int lastVisited = 999999;
    private int priority;

    private BaseLocation base;
    /**
     * Set directly by the planner so that the occupation penalty is applied to a base only once.
     */
    public boolean enemyOccupied;

    public BaseStatus(BaseLocation base, int priority) {
        this.base = base;
        this.priority = priority;
        enemyOccupied = false;
    }

    public int getLastVisited() {
        return lastVisited;
    }
    public void setLastVisited(int lastVisited) {
        this.lastVisited = lastVisited;
    }
    public int getPriority() {
        return priority;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public BaseLocation getBase() {
        return base;
    }
    public void setBase(BaseLocation base) {
        this.base = base;
    }
}
