package ellaro;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValkyrieMicroTest {

	@Test
	public void aValkyrieFocusesACorsair() throws Exception {
		String out = Game.play("micro_valkyrie.txt");
		assertTrue(out.contains("attackUnit 18 Terran_Valkyrie 20 (Protoss_Corsair)\n"));
	}
}
