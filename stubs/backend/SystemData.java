// Part of the stand-in for the app's server (see Backend): what only the server owns and the app only reads — splash
// pictures, help list, topics, current version (data/*.json), the web pages (data/web), pictures and files (data/static),
// uploaded files (/files/), and the share pages made from the store (/share/...).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

class SystemData extends Area {

	/** A page or file that GET serves. */
	static class Page {
		final String contentType;
		final byte[] bytes;

		Page(String contentType, byte[] bytes) {
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	SystemData(Store s) {
		super(s);
		on("querySplashList", r -> s.data("splash.json"));
		on("queryVersion", r -> s.data("version.json"));
		on("queryHelpList", r -> s.data("help.json"));
		on("queryTopicList", r -> {
			JSONObject resp = new JSONObject();
			resp.put("topicList", s.data("topics.json"));
			return resp;
		});
	}

	/** GET: uploaded files, the data folder's static files and web pages, and the share pages; null when none. */
	static Page page(Store s, String path, Map<String, String> query) throws java.io.IOException {
		if (path.contains("..")) {
			return null;
		}
		if (path.startsWith("/files/")) {
			File f = s.backend.localFile(s.backend.baseUrl() + path);
			return f == null ? null : new Page(type(f.getName()), Files.readAllBytes(f.toPath()));
		}
		if (path.startsWith("/share/")) {
			synchronized (s) {
				String html = share(s, path, query.get("id"));
				return html == null ? null : new Page("text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
			}
		}
		String name = path.startsWith("/static/") ? path.substring(1) : "web" + path;
		if (name.endsWith("/")) {
			name += "index.html";
		}
		if (!s.hasData(name)) {
			return null;
		}
		byte[] bytes = s.dataBytes(name);
		if (name.endsWith(".html")) {
			bytes = new String(bytes, StandardCharsets.UTF_8).replace("{base}", s.backend.baseUrl()).getBytes(StandardCharsets.UTF_8);
		}
		return new Page(type(name), bytes);
	}

	private static String type(String name) {
		String n = name.toLowerCase();
		return n.endsWith(".html") ? "text/html; charset=UTF-8" : n.endsWith(".png") ? "image/png"
				: n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".json") ? "application/json; charset=UTF-8"
				: n.endsWith(".gpx") || n.endsWith(".xml") ? "application/xml" : n.endsWith(".apk") ? "application/vnd.android.package-archive"
				: "application/octet-stream";
	}

	/** The share pages (post_share_*_url): a group ride, a route, a team invitation, a team's members. */
	private static String share(Store s, String path, String idText) {
		long id;
		try {
			id = Long.parseLong(idText);
		} catch (Exception e) {
			return null;
		}
		StringBuilder b = new StringBuilder();
		if (path.equals("/share/activity")) {
			Store.Activity a = s.activities.get(id);
			if (a == null) {
				return null;
			}
			b.append(row("活动", a.activity.getString("activityName"))).append(row("城市", a.activity.getString("city")))
					.append(row("出发时间", a.activity.getString("startTime"))).append(row("集合地点", a.activity.getString("convergence")))
					.append(row("目的地", a.activity.getString("destination"))).append(row("人数", String.valueOf(a.members.size())))
					.append(row("介绍", a.activity.getString("descriptions")));
		} else if (path.equals("/share/route")) {
			JSONObject route = s.routes.get(id);
			if (route == null) {
				return null;
			}
			b.append(row("路线", route.getString("routeName"))).append(row("起点", route.getString("startPoint")))
					.append(row("终点", route.getString("endPoint"))).append(row("里程(公里)", route.getString("distance")))
					.append(row("介绍", route.getString("descriptions")));
			if (route.getString("gpxPicUrl") != null) {
				b.append("<p><img src=\"").append(route.getString("gpxPicUrl")).append("\" width=\"100%\"/></p>");
			}
		} else if (path.equals("/share/team") || path.equals("/share/team/member")) {
			Store.Team t = s.teams.get(id);
			if (t == null) {
				return null;
			}
			b.append(row("队伍", t.info.getString("teamName"))).append(row("介绍", t.info.getString("descriptions")));
			for (JSONObject m : t.members.values()) {
				if (m.getIntValue("status") != Teams.QUIT) {
					JSONObject u = s.users.get(m.getIntValue("userId"));
					b.append(row(u.getString("nickName"), path.endsWith("member")
							? String.format("%.2f 公里, %.1f 公里/时", m.getFloatValue("d"), m.getFloatValue("j")) : "队员"));
				}
			}
		} else {
			return null;
		}
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>云帆运动</title></head><body><h3>云帆运动</h3><table>"
				+ b + "</table></body></html>";
	}

	private static String row(String k, String v) {
		return "<tr><td>" + esc(k) + "</td><td>" + esc(v == null ? "" : v) + "</td></tr>";
	}

	private static String esc(String t) {
		return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
