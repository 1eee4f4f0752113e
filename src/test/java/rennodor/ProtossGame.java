package rennodor;

import java.util.regex.Pattern;

import ellaro.Game;

/**
 * Plays a map file of src/test/resources/maps through the Protoss bot and keeps what was printed:
 * one line for each command the bot gave, and the texts of the last frame.
 */
class ProtossGame {

	static String play(String map) {
		System.setProperty("ellaro.map", "src/test/resources/maps/" + map);
		return Game.printed(RennoDor::new);
	}

	/** Whether a printed line matches the regular expression, e.g. "move \\d+ Protoss_Zealot 1 2". */
	static boolean gave(String out, String line) {
		return Pattern.compile("(?m)^(\\[\\d+\\] )?" + line + "$").matcher(out).find();
	}
}
