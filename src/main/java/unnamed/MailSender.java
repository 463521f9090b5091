package unnamed;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 通过 SMTP(SSL) 发送一封纯文本邮件：意见反馈用
 */
public class MailSender {

	private String to;
	private String password;
	private String username;
	private String from;
	private String host;
	private String port;
	private String subject;
	private String content;
	private String message;

	public MailSender setTo(String to) {
		this.to = to;
		return this;
	}

	public MailSender setPassword(String password) {
		this.password = password;
		return this;
	}

	public MailSender setUsername(String username) {
		this.username = username;
		return this;
	}

	public MailSender setFrom(String from) {
		this.from = from;
		return this;
	}

	public MailSender setHost(String host) {
		this.host = host;
		return this;
	}

	public MailSender setPort(String port) {
		this.port = port;
		return this;
	}

	public MailSender setSubject(String subject) {
		this.subject = subject;
		return this;
	}

	public MailSender setContent(String content) {
		this.content = content;
		return this;
	}

	/** 组装邮件头和正文 */
	public void prepare() {
		StringBuilder sb = new StringBuilder();
		sb.append("From: ").append(from).append("\r\n");
		sb.append("To: ").append(to).append("\r\n");
		sb.append("Subject: =?UTF-8?B?").append(encode(subject)).append("?=\r\n");
		sb.append("MIME-Version: 1.0\r\n");
		sb.append("Content-Type: text/plain; charset=UTF-8\r\n");
		sb.append("Content-Transfer-Encoding: base64\r\n\r\n");
		sb.append(encode(content)).append("\r\n");
		message = sb.toString();
	}

	public void send() throws IOException {
		if (message == null) {
			prepare();
		}
		Socket socket = SSLSocketFactory.getDefault().createSocket(host, Integer.parseInt(port));
		try {
			socket.setSoTimeout(20000);
			SSLSocket sslSocket = (SSLSocket) socket;
			sslSocket.startHandshake();
			if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
				throw new SSLPeerUnverifiedException("smtp host name mismatch: " + host);
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			OutputStream out = socket.getOutputStream();
			expect(in, 220);
			command(out, in, "EHLO localhost", 250);
			command(out, in, "AUTH LOGIN", 334);
			command(out, in, encode(username), 334);
			command(out, in, encode(password), 235);
			command(out, in, "MAIL FROM:<" + from + ">", 250);
			command(out, in, "RCPT TO:<" + to + ">", 250);
			command(out, in, "DATA", 354);
			command(out, in, message + "\r\n.", 250);
			command(out, in, "QUIT", 221);
		} finally {
			socket.close();
		}
	}

	private static String encode(String text) {
		try {
			return Base64.encodeToString((text == null ? "" : text).getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (IOException e) {
			return "";
		}
	}

	private static void command(OutputStream out, BufferedReader in, String line, int code) throws IOException {
		out.write((line + "\r\n").getBytes("UTF-8"));
		out.flush();
		expect(in, code);
	}

	/** 读取应答(多行应答读到最后一行)，应答码不符时抛出异常 */
	private static void expect(BufferedReader in, int code) throws IOException {
		String line;
		do {
			line = in.readLine();
			if (line == null) {
				throw new IOException("smtp connection closed");
			}
		} while (line.length() > 3 && line.charAt(3) == '-');
		if (!line.startsWith(String.valueOf(code))) {
			throw new IOException("smtp error: " + line);
		}
	}
}
