package rennodor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExpansionOrderTest {

	@Test
	public void basesUpToTheNextOneWithGasComeAfterTheNatural() {
		// the enemy home is not found yet: the natural, a mineral-only base, the enemy's main
		String out = ProtossGame.play("protoss_workers.txt");
		assertTrue(out, out.contains("text: prio : 10000\ntext: prio : 500\ntext: prio : 500\n"));
	}
}
