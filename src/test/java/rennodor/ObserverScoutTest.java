package rennodor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObserverScoutTest {

	@Test
	public void theObserverScoutsOnceTheProbeScoutIsDead() {
		String out = ProtossGame.play("protoss_observer_scout.txt");
		int died = out.indexOf("Protoss_Probe\n", out.indexOf("destroyed "));
		assertTrue(out, died > 0);
		// to one of the least explored bases: the natural, the third base or the enemy's start
		assertTrue(out, ProtossGame.gave(out.substring(died), "move 21 Protoss_Observer (448 1520|1600 432|2560 2544)"));
	}
}
