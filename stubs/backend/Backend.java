// Stands in for the app's server (R.string.server_url, http://127.0.0.1:8080/service) and its web pages: a JDK HttpServer
// speaking the app's wire format (multipart POST, part "Data" = gzip of {"service":{"head":{"rqstType":..},"body":..}},
// reply {"service":{"head":{"returnCode":..,"returnMsg":..},"body":..}}, JSESSIONID cookie), answering on an in-memory Store.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class Backend {

	/** A request type's work: reads r.body (and r.user, r.files), returns the reply body or throws a Refusal. */
	public interface Handler {
		Object handle(Req r);
	}

	/** A refusal with the return code that the app's code checks. */
	public static class Refusal extends RuntimeException {
		public final int code;

		public Refusal(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** One request: its type, body, the logged-in user (null if none), and the files that came with it (part name -> url). */
	public static class Req {
		public String type;
		public Object rawBody;
		public JSONObject body = new JSONObject();
		public JSONObject user;
		public String session;
		/** Set by login and register: the user that the new session belongs to. */
		public int loginUserId;
		public final Map<String, String> files = new LinkedHashMap<String, String>();
	}

	/** Request types answered without a session. */
	static final String[] PUBLIC_TYPES = { "login", "register", "checkUser", "getVerifyCode", "getLoginVerifyCode", "checkVerifyCode",
			"lostPasswdQueryVerifyCode", "lostPasswdCheckVerifyCode", "lostPasswd", "queryVersion", "queryHelpList", "querySplashList",
			"queryAdvertList" };

	private final HttpServer server;
	final Store store;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	final File fileDir;

	private Backend(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		fileDir = Files.createTempDirectory("norbenex-backend-files").toFile();
		store = new Store(this);
		Area[] areas = { new Users(store), new Friends(store), new Teams(store), new Routes(store), new Exercises(store),
				new Posts(store), new Records(store), new Messages(store), new SystemData(store) };
		for (Area area : areas) {
			handlers.putAll(area.handlers);
		}
		server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		server.start();
		log("listening on " + url() + " (" + handlers.size() + " request types), files in " + fileDir);
	}

	public static Backend start(int port) {
		try {
			return new Backend(port);
		} catch (IOException e) {
			throw new IllegalStateException("backend: cannot listen on port " + port, e);
		}
	}

	public void stop() {
		server.stop(0);
		File[] files = fileDir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
		fileDir.delete();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** http://127.0.0.1:PORT */
	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	/** The service address, as R.string.server_url names it. */
	public String url() {
		return baseUrl() + "/service";
	}

	/** The last SMS code sent to an account (getVerifyCode, lostPasswdQueryVerifyCode), as a test reads it. */
	public String smsCode(String account) {
		synchronized (store) {
			return store.smsCodes.get(account);
		}
	}

	/** Makes a release the current version that queryVersion answers, as the server's operators publish one (for tests). */
	public void release(int versionNo, String versionName) {
		synchronized (store) {
			JSONObject version = (JSONObject) store.data("version.json");
			version.put("versionNo", String.valueOf(versionNo));
			version.put("versionName", versionName);
			store.dataCache.put("version.json", version);
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port);
		Thread.currentThread().join();
	}

	static void log(String msg) {
		System.out.println("[backend] " + msg);
	}

	// ---- http ----

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/service")) {
				service(ex);
			} else {
				SystemData.Page page = SystemData.page(store, path, query(ex.getRequestURI().getRawQuery()));
				if (page == null) {
					send(ex, 404, "text/plain; charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8), null);
				} else {
					send(ex, 200, page.contentType, page.bytes, null);
				}
			}
		} catch (Throwable t) {
			log("error: " + t);
			t.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8), null);
		} finally {
			ex.close();
		}
	}

	private void service(HttpExchange ex) throws IOException {
		byte[] raw = readAll(ex.getRequestBody());
		String contentType = ex.getRequestHeaders().getFirst("Content-Type");
		Map<String, Part> parts = Multipart.parse(raw, contentType);
		Part data = parts.get("Data");
		String json = data != null ? unzip(data.bytes) : unzip(raw);
		Req r = new Req();
		String setCookie = null;
		int code = 0;
		String msg = "ok";
		Object result = null;
		try {
			JSONObject service = JSON.parseObject(json).getJSONObject("service");
			r.type = service.getJSONObject("head").getString("rqstType");
			r.rawBody = service.get("body");
			if (r.rawBody instanceof JSONObject) {
				r.body = (JSONObject) r.rawBody;
			}
			for (Part p : parts.values()) {
				if (p.fileName != null) {
					r.files.put(p.name, saveFile(p.fileName, p.bytes));
				}
			}
			r.session = cookie(ex.getRequestHeaders().getFirst("Cookie"), "JSESSIONID");
			synchronized (store) {
				r.user = r.session == null ? null : store.userOfSession(r.session);
				result = dispatch(r);
				if (r.loginUserId != 0) {
					String sid = UUID.randomUUID().toString().replace("-", "");
					store.sessions.put(sid, r.loginUserId);
					setCookie = "JSESSIONID=" + sid + "; Path=/";
				}
			}
		} catch (Refusal e) {
			code = e.code;
			msg = e.getMessage();
		} catch (RuntimeException e) {
			log("request " + r.type + " failed: " + e);
			e.printStackTrace();
			code = 500;
			msg = "server error: " + e;
		}
		log(r.type + " -> " + code + (code == 0 ? "" : " " + msg));
		JSONObject head = new JSONObject(true);
		head.put("returnCode", code);
		head.put("returnMsg", msg);
		JSONObject service = new JSONObject(true);
		service.put("head", head);
		service.put("body", result);
		JSONObject root = new JSONObject(true);
		root.put("service", service);
		byte[] out = JSON.toJSONString(root, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
		send(ex, 200, "application/json; charset=UTF-8", out, setCookie);
	}

	private Object dispatch(Req r) {
		Handler h = handlers.get(r.type);
		if (h == null) {
			throw new Refusal(100, "unknown request type " + r.type);
		}
		if (r.user == null && !isPublic(r.type)) {
			throw new Refusal(4100, "用户未登录");
		}
		return h.handle(r);
	}

	/**
	 * In-process request, as another user's device would send it (for tests): the reply body, or a Refusal with its
	 * return code. userId 0 = not logged in.
	 */
	public Object call(int userId, String rqstType, Object body) {
		return call(userId, rqstType, body, new LinkedHashMap<String, byte[]>());
	}

	/** As call, with the files (part name -> bytes) that the device uploads with the request. */
	public Object call(int userId, String rqstType, Object body, Map<String, byte[]> files) {
		Req r = new Req();
		try {
			for (Map.Entry<String, byte[]> f : files.entrySet()) {
				r.files.put(f.getKey(), saveFile(f.getKey(), f.getValue()));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		r.type = rqstType;
		r.rawBody = body instanceof String ? body : JSON.toJSON(body);
		if (r.rawBody instanceof JSONObject) {
			r.body = (JSONObject) r.rawBody;
		}
		synchronized (store) {
			r.user = userId == 0 ? null : store.users.get(userId);
			Object result = dispatch(r);
			log(rqstType + " (in process, user " + userId + ") -> 0");
			return JSON.parse(JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect));
		}
	}

	/** The id of the user whose phone account this is, or 0. */
	public int userId(String account) {
		synchronized (store) {
			JSONObject rel = store.relation(0, account);
			return rel == null ? 0 : rel.getIntValue("userId");
		}
	}

	/** Forgets every user, session and record (the data folder stays). */
	public void reset() {
		synchronized (store) {
			store.clear();
		}
	}

	private static boolean isPublic(String type) {
		for (String t : PUBLIC_TYPES) {
			if (t.equals(type)) {
				return true;
			}
		}
		return false;
	}

	/** Keeps an uploaded file in the temp folder; returns the address where GET serves it back. */
	String saveFile(String fileName, byte[] bytes) throws IOException {
		String safe = fileName.replaceAll("[^A-Za-z0-9._-]", "_");
		String name = store.nextId() + "_" + safe;
		Files.write(new File(fileDir, name).toPath(), bytes);
		return baseUrl() + "/files/" + name;
	}

	/** The local file behind an address that saveFile gave, or null. */
	File localFile(String url) {
		if (url == null || !url.startsWith(baseUrl() + "/files/")) {
			return null;
		}
		File f = new File(fileDir, url.substring((baseUrl() + "/files/").length()));
		return f.isFile() ? f : null;
	}

	private static void send(HttpExchange ex, int status, String contentType, byte[] out, String setCookie) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		if (setCookie != null) {
			ex.getResponseHeaders().add("Set-Cookie", setCookie);
		}
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	static String unzip(byte[] bytes) throws IOException {
		if (bytes.length > 1 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b) {
			return new String(readAll(new GZIPInputStream(new ByteArrayInputStream(bytes))), StandardCharsets.UTF_8);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static String cookie(String header, String name) {
		if (header == null) {
			return null;
		}
		for (String c : header.split(";")) {
			String[] kv = c.trim().split("=", 2);
			if (kv.length == 2 && kv[0].equals(name) && kv[1].length() > 0 && !"null".equals(kv[1])) {
				return kv[1];
			}
		}
		return null;
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				String[] p = kv.split("=", 2);
				q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
			}
		}
		return q;
	}

	/** One part of a multipart body. */
	static class Part {
		String name;
		String fileName;
		byte[] bytes;
	}

	/** multipart/form-data, read byte for byte (ISO-8859-1 keeps each byte as one char). */
	static class Multipart {
		static Map<String, Part> parse(byte[] raw, String contentType) {
			Map<String, Part> parts = new LinkedHashMap<String, Part>();
			int b = contentType == null ? -1 : contentType.indexOf("boundary=");
			if (b < 0) {
				return parts;
			}
			String boundary = "--" + contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
			String all = new String(raw, StandardCharsets.ISO_8859_1);
			int pos = all.indexOf(boundary);
			while (pos >= 0) {
				int start = pos + boundary.length();
				if (all.startsWith("--", start)) {
					break;
				}
				int headEnd = all.indexOf("\r\n\r\n", start);
				int next = all.indexOf("\r\n" + boundary, headEnd < 0 ? start : headEnd);
				if (headEnd < 0 || next < 0) {
					break;
				}
				String headers = all.substring(start, headEnd);
				Part p = new Part();
				p.name = attr(headers, "name");
				p.fileName = attr(headers, "filename");
				p.bytes = all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
				if (p.name != null) {
					parts.put(p.name, p);
				}
				pos = next + 2;
			}
			return parts;
		}

		private static String attr(String headers, String key) {
			for (String line : headers.split("\r\n")) {
				if (line.toLowerCase().startsWith("content-disposition")) {
					for (String a : line.split(";")) {
						String[] kv = a.trim().split("=", 2);
						if (kv.length == 2 && kv[0].equals(key)) {
							return kv[1].replace("\"", "");
						}
					}
				}
			}
			return null;
		}
	}
}
