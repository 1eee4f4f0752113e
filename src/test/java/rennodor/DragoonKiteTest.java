/*
 * Plays protoss_kite.txt and collects, in order, every move and attackUnit order given to dragoon
 * 18. It requires them to show a move-attack-move-attack pattern and at least one attack on zealot
 * 20.
 */
package rennodor;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class DragoonKiteTest {

	@Test
	public void aDragoonKitesAZealot() {
		String out = ProtossGame.play("protoss_kite.txt");
		// steps away from the zealot, shoots, and steps away again
		Matcher order = Pattern.compile("(?m)^\\[\\d+\\] (move|attackUnit) 18 Protoss_Dragoon").matcher(out);
		StringBuilder orders = new StringBuilder();
		while (order.find())
			orders.append(order.group(1)).append(' ');
		// matches() must cover the whole list, so the list has to begin with move: for example
		// "move move attackUnit move attackUnit " passes, while a list that begins with attackUnit
		// fails.
		assertTrue(orders.toString(), orders.toString().matches("move .*attackUnit .*move .*attackUnit .*"));
		assertTrue(out, ProtossGame.gave(out, "attackUnit 18 Protoss_Dragoon 20 \\(Protoss_Zealot\\)"));
	}
}
