/*
 * Runs a one-connection SMTP stub on a free loopback port, points the bot's mail properties at it,
 * plays the marines map, and checks what was sent: the recipient, a subject with the result, and
 * the recorded stack trace in the body.
 */
package ellaro;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class MailTest {

	@Test
	public void mailsTheResultWithTheLogAsBody() throws Exception {
		// Port 0 lets the system pick a free port; a backlog of 1 is enough because only one
		// connection is accepted.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		StringBuilder mail = new StringBuilder();
		Thread smtp = new Thread(() -> {
			try (Socket s = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				PrintWriter out = new PrintWriter(s.getOutputStream(), true);
				// The server speaks first in SMTP, so the 220 greeting must go out before any
				// command is read.
				out.print("220 test\r\n");
				out.flush();
				boolean data = false;
				for (String line; (line = in.readLine()) != null;) {
					mail.append(line).append('\n');
					// Inside DATA, only the lone dot that ends the message gets a reply, 250;
					// outside it, DATA gets 354, QUIT gets 221 and every other command gets 250.
					String reply = data ? (line.equals(".") ? "250 ok" : null)
							: line.startsWith("DATA") ? "354 go on" : line.startsWith("QUIT") ? "221 bye" : "250 ok";
					// data turns on after the DATA command and off again at the ending dot.
					data = data ? !line.equals(".") : line.startsWith("DATA");
					if (reply != null) {
						out.print(reply + "\r\n");
						out.flush();
					}
				}
			} catch (Exception e) {
				// A failure is added to the transcript, so the first assertion's message shows it.
				mail.append(e);
			}
		});
		smtp.start();
		System.setProperty("ellaro.mail.host", "127.0.0.1");
		System.setProperty("ellaro.mail.port", "" + server.getLocalPort());
		System.setProperty("ellaro.mail.from", "bot@localhost");
		System.setProperty("ellaro.mail.to", "coach@localhost");
		Game.play("marines.txt");
		// Waits at most 20 seconds for the client to close the connection, which ends the read
		// loop.
		smtp.join(20000);
		server.close();
		assertTrue(mail.toString(), mail.toString().contains("RCPT TO:<coach@localhost>"));
		assertTrue(mail.toString().contains("Subject: WOPR-1 lost vs Zergy"));
		assertTrue(mail.toString().contains(RennoDor.exc.split("\n")[0]));
		assertTrue(mail.toString().contains("MovementManager.defendAlongPath"));
	}
}
