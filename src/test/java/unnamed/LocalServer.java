package unnamed;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The server side of the request chain for tests: a JDK HttpServer on 127.0.0.1 that unpacks the multipart part "Data" and answers as set. */
class LocalServer {

	final HttpServer server;
	volatile String data;
	volatile String cookie;
	int status = 200;
	String reply = "{\"service\":{\"head\":{\"returnCode\":0,\"returnMsg\":\"ok\"},\"body\":{}}}";
	String setCookie;

	LocalServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
			int part = body.indexOf("name=\"Data\"");
			int start = body.indexOf("\r\n\r\n", part) + 4;
			data = GzipUtils.decompress(body.substring(start, body.indexOf("\r\n--", start)));
			cookie = exchange.getRequestHeaders().getFirst("Cookie");
			if (setCookie != null) {
				exchange.getResponseHeaders().add("Set-Cookie", setCookie);
			}
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
	}

	String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/service";
	}

	void stop() {
		server.stop(0);
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
