/*
 * Plays the vs_karel map and expects, in the [0] entry, SCV 15 to build a command center at 21 21
 * and factory 19 to add a machine shop.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VsKarelDusekTest {

	@Test
	public void theCarrierBuildActExpandsAndAddsOn() throws Exception {
		String out = Game.play("vs_karel.txt");
		assertTrue(out.contains("[0] build 15 Terran_SCV 21 21 Terran_Command_Center\n"));
		assertTrue(out.contains("[0] buildAddon 19 Terran_Factory Terran_Machine_Shop\n"));
		assertTrue(out.contains("te: false"));
	}
}
