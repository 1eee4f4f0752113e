package rennodor;

/**
 * Base of the managers. The start class hands every game event to each manager; an event a
 * manager does not override does nothing. The constructor does not call initialize().
 */
public class AbstractManager {

	public void initialize() {
	}

	public void gameStarted() {
	}

	public void gameUpdate() {
	}

	public void unitCreate(int unitID) {
	}

	public void unitShow(int unitID) {
	}

	public void unitDestroy(int unitID) {
	}

	public void unitMorph(int unitID) {
	}
}
