package ellaro.myClient.util;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import ellaro.RennoDor;

/**
 * Mails the match result: mailSubject as subject and the game's log RennoDor.exc as body. The SMTP
 * server and the addresses are the system properties ellaro.mail.host, ellaro.mail.port,
 * ellaro.mail.from and ellaro.mail.to.
 */
public class SendJavaMail extends Thread {

	public static String mailSubject = "";

	@Override
	public void run() {
		Properties props = new Properties();
		props.put("mail.smtp.host", System.getProperty("ellaro.mail.host", "localhost"));
		props.put("mail.smtp.port", System.getProperty("ellaro.mail.port", "25"));
		props.put("mail.smtp.connectiontimeout", "10000");
		props.put("mail.smtp.timeout", "10000");
		Session session = Session.getInstance(props);
		try {
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(System.getProperty("ellaro.mail.from", "bot@localhost")));
			message.setRecipients(Message.RecipientType.TO,
					InternetAddress.parse(System.getProperty("ellaro.mail.to", "bot@localhost")));
			message.setSubject(mailSubject);
			message.setText(RennoDor.exc);
			Transport.send(message);
			System.out.println("Mail sent: " + mailSubject);
		} catch (MessagingException e) {
			System.out.println("Mail not sent: " + e);
		}
	}
}
