package ellaro;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Plays a map file of src/test/resources/maps through the bot and keeps what was printed. */
public class Game {

	static RennoDor bot;

	static String play(String map) {
		System.setProperty("ellaro.map", "src/test/resources/maps/" + map);
		return printed(() -> bot = new RennoDor());
	}

	/** What the run printed; the Protoss bot's tests use it too. */
	public static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
}
