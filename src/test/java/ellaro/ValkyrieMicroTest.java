package ellaro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValkyrieMicroTest {

	@Test
	public void aValkyrieFocusesACorsair() throws Exception {
		String out = Game.play("micro_valkyrie.txt");
		assertTrue(out.contains("attackUnit 18 Terran_Valkyrie 20 (Protoss_Corsair)\n"));
		// no observer to shoot: the corsair near gives no attack on a unit that is not there
		assertFalse(out.contains("attackUnit 18 Terran_Valkyrie -1"));
	}
}
