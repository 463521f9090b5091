// Stands in for the app server's database: the in-memory store that the backend's request handlers work on, plus
// the server-owned read-only data (stubs/backend/data/*.json) and the messages/pushes that one user's action makes for another.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

	/** A team (队伍): its info, members by user id, and the users invited to it. */
	static class Team {
		JSONObject info = new JSONObject();
		LinkedHashMap<Integer, JSONObject> members = new LinkedHashMap<Integer, JSONObject>();
		LinkedHashSet<Integer> invited = new LinkedHashSet<Integer>();
		long id() {
			return info.getLongValue("teamId");
		}
	}

	/** A group ride (活动): its base info, route, pictures and members (user id -> member id). */
	static class Activity {
		JSONObject activity = new JSONObject();
		JSONObject activityRoute;
		List<JSONObject> pics = new ArrayList<JSONObject>();
		LinkedHashMap<Integer, Long> members = new LinkedHashMap<Integer, Long>();
		JSONObject chatGroup;
		long id() {
			return activity.getLongValue("activityId");
		}
	}

	/** A post (动态) with its comments, praising users and reports. */
	static class Post {
		JSONObject post = new JSONObject();
		List<JSONObject> comments = new ArrayList<JSONObject>();
		LinkedHashSet<Integer> praisers = new LinkedHashSet<Integer>();
		/** praising user id -> {id, praiseTime} */
		Map<Integer, JSONObject> praises = new HashMap<Integer, JSONObject>();
		List<Integer> reporters = new ArrayList<Integer>();
		long id() {
			return post.getLongValue("postId");
		}
	}

	final Backend backend;
	private long idSeq = 1000;
	private int userSeq = 10000;

	final Map<String, Integer> sessions = new HashMap<String, Integer>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final Set<String> verifiedAccounts = new HashSet<String>();
	/** user id -> UserInfo fields (with passwd) */
	final LinkedHashMap<Integer, JSONObject> users = new LinkedHashMap<Integer, JSONObject>();
	/** linked accounts: {id, userId, accountType, authId, name}; type 0 is the phone account */
	final List<JSONObject> relations = new ArrayList<JSONObject>();
	/** user id -> (other user id -> {friendStatus, remark, desc, updateTime}); friendStatus 1 asked, 2 friends, 3 asked by the other */
	final Map<Integer, LinkedHashMap<Integer, JSONObject>> friends = new HashMap<Integer, LinkedHashMap<Integer, JSONObject>>();
	final LinkedHashMap<Long, Team> teams = new LinkedHashMap<Long, Team>();
	final LinkedHashMap<Long, JSONObject> routes = new LinkedHashMap<Long, JSONObject>();
	final LinkedHashMap<Long, Activity> activities = new LinkedHashMap<Long, Activity>();
	final LinkedHashMap<Long, Post> posts = new LinkedHashMap<Long, Post>();
	/** ride records: the fields the app uploads + id, userId, uploadTime */
	final List<JSONObject> records = new ArrayList<JSONObject>();
	/** user id -> points entries {id, createTime, points, pointsName} */
	final Map<Integer, List<JSONObject>> points = new HashMap<Integer, List<JSONObject>>();
	/** messages {messageId, toUserId, business, senderUserId, nickName, icon, content, relationId, sendTime, delivered} */
	final List<JSONObject> messages = new ArrayList<JSONObject>();
	final Map<String, Object> dataCache = new HashMap<String, Object>();

	Store(Backend backend) {
		this.backend = backend;
	}

	void clear() {
		sessions.clear();
		smsCodes.clear();
		verifiedAccounts.clear();
		users.clear();
		relations.clear();
		friends.clear();
		teams.clear();
		routes.clear();
		activities.clear();
		posts.clear();
		records.clear();
		points.clear();
		messages.clear();
	}

	long nextId() {
		return ++idSeq;
	}

	int nextUserId() {
		return ++userSeq;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static Date parseTime(String s) {
		if (s != null) {
			for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" }) {
				try {
					return new SimpleDateFormat(pattern).parse(s);
				} catch (Exception e) {
					// next pattern
				}
			}
		}
		return null;
	}

	static Backend.Refusal refuse(int code, String msg) {
		return new Backend.Refusal(code, msg);
	}

	// ---- users ----

	JSONObject userOfSession(String session) {
		Integer id = sessions.get(session);
		return id == null ? null : users.get(id);
	}

	JSONObject user(int id) {
		JSONObject u = users.get(id);
		if (u == null) {
			throw refuse(4097, "用户不存在");
		}
		return u;
	}

	static int id(JSONObject user) {
		return user.getIntValue("id");
	}

	JSONObject relation(int accountType, String authId) {
		for (JSONObject rel : relations) {
			if (rel.getIntValue("accountType") == accountType && rel.getString("authId").equals(authId)) {
				return rel;
			}
		}
		return null;
	}

	List<JSONObject> relationsOf(int userId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject rel : relations) {
			if (rel.getIntValue("userId") == userId) {
				list.add(rel);
			}
		}
		return list;
	}

	/** UserInfo as the app reads it: the stored fields (no password) and the figures the records, teams and posts make. */
	JSONObject userInfo(JSONObject u) {
		JSONObject info = (JSONObject) u.clone();
		info.remove("passwd");
		info.remove("verifyCode");
		int uid = id(u);
		float distance = 0, teamDistance = 0, duration = 0;
		int rides = 0, teamRides = 0;
		Set<Integer> teamMates = new HashSet<Integer>();
		for (JSONObject rec : records) {
			if (rec.getIntValue("userId") == uid) {
				distance += rec.getFloatValue("distance");
				duration += rec.getFloatValue("duration");
				rides++;
				if (rec.getLongValue("teamId") != 0) {
					teamRides++;
					teamDistance += rec.getFloatValue("distance");
					Team t = teams.get(rec.getLongValue("teamId"));
					if (t != null) {
						teamMates.addAll(t.members.keySet());
					}
				}
			}
		}
		teamMates.remove(uid);
		int praised = 0;
		for (Post p : posts.values()) {
			if (p.post.getIntValue("userId") == uid) {
				praised += p.praisers.size();
			}
		}
		int total = totalPoints(uid);
		info.put("cyclingDistance", distance);
		info.put("cyclingDuration", duration);
		info.put("cyclingAvgSpeed", duration > 0 ? distance / (duration / 3600f) : 0f);
		info.put("teamCount", teamRides);
		info.put("teamDistance", teamDistance);
		info.put("teamMembersCount", teamMates.size());
		info.put("postPraiseCount", praised);
		info.put("totalPoints", total);
		info.put("level", 1 + total / 100);
		return info;
	}

	/** The few fields lists show of a user. */
	JSONObject brief(int userId) {
		JSONObject u = users.get(userId);
		JSONObject b = new JSONObject(true);
		b.put("id", userId);
		b.put("userId", userId);
		if (u != null) {
			for (String k : new String[] { "account", "nickName", "pinyin", "icon", "thumbIcon", "gender", "age", "sign", "country",
					"province", "city" }) {
				if (u.containsKey(k)) {
					b.put(k, u.get(k));
				}
			}
			b.put("level", 1 + totalPoints(userId) / 100);
		}
		return b;
	}

	// ---- friends ----

	JSONObject friendLink(int a, int b) {
		LinkedHashMap<Integer, JSONObject> m = friends.get(a);
		return m == null ? null : m.get(b);
	}

	int friendStatus(int a, int b) {
		JSONObject link = friendLink(a, b);
		return link == null ? 0 : link.getIntValue("friendStatus");
	}

	boolean areFriends(int a, int b) {
		return friendStatus(a, b) == 2;
	}

	JSONObject setFriendLink(int a, int b, int status) {
		LinkedHashMap<Integer, JSONObject> m = friends.get(a);
		if (m == null) {
			m = new LinkedHashMap<Integer, JSONObject>();
			friends.put(a, m);
		}
		JSONObject link = m.get(b);
		if (link == null) {
			link = new JSONObject();
			m.put(b, link);
		}
		link.put("friendStatus", status);
		link.put("updateTime", now());
		return link;
	}

	void removeFriendLink(int a, int b) {
		LinkedHashMap<Integer, JSONObject> m = friends.get(a);
		if (m != null) {
			m.remove(b);
		}
	}

	// ---- points ----

	int totalPoints(int userId) {
		int total = 0;
		List<JSONObject> list = points.get(userId);
		if (list != null) {
			for (JSONObject p : list) {
				total += p.getIntValue("points");
			}
		}
		return total;
	}

	void addPoints(int userId, int amount, String name) {
		if (amount == 0) {
			return;
		}
		List<JSONObject> list = points.get(userId);
		if (list == null) {
			list = new ArrayList<JSONObject>();
			points.put(userId, list);
		}
		JSONObject p = new JSONObject(true);
		p.put("id", nextId());
		p.put("createTime", now());
		p.put("points", amount);
		p.put("pointsName", name);
		list.add(p);
		JSONObject content = new JSONObject();
		content.put("points", amount);
		message(userId, "pushPoints", 0, p.getLongValue("id"), name + " +" + amount, content);
	}

	// ---- messages and pushes ----

	/** A message for another user's attention: kept for queryMessageList and pushed to that user's device. */
	void message(int toUserId, String business, int fromUserId, long relationId, String text, JSONObject extra) {
		JSONObject m = new JSONObject(true);
		m.put("messageId", nextId());
		m.put("business", business);
		m.put("senderUserId", fromUserId);
		JSONObject from = fromUserId == 0 ? null : users.get(fromUserId);
		m.put("nickName", from == null ? "云帆运动" : from.getString("nickName"));
		m.put("icon", from == null ? null : from.getString("icon"));
		m.put("content", text);
		m.put("relationId", relationId);
		m.put("sendTime", now());
		JSONObject pushed = (JSONObject) m.clone();
		if (extra != null) {
			pushed.putAll(extra);
		}
		boolean delivered = push(toUserId, business, pushed);
		m.put("toUserId", toUserId);
		m.put("delivered", delivered);
		messages.add(m);
	}

	/**
	 * Hands a push to the JPush stand-in, which delivers it when the alias set on this device (the user id) is the
	 * receiver. Outside the app (plain JVM) there is no device: nothing is delivered.
	 */
	boolean push(int toUserId, String business, JSONObject content) {
		JSONObject info = new JSONObject(true);
		info.put("business", business);
		info.put("date", now());
		info.put("environment", "release"); // as the app's R.string.environment names it: SystemMessageManager drops a push of another
		JSONObject msg = new JSONObject(true);
		msg.put("info", info);
		msg.put("content", content.toJSONString());
		String text = msg.toJSONString();
		Backend.log("push to " + toUserId + ": " + text);
		try {
			return cn.jpush.android.api.JPushInterface.pushToAlias(String.valueOf(toUserId), text);
		} catch (LinkageError e) {
			return false;
		}
	}

	/**
	 * The chat group of a team or a group ride, as this server makes (or, when the team is gone, removes) it on the chat
	 * server: the EaseMob stand-in in the same process. Outside the app (plain JVM) there is no chat server.
	 */
	void chatGroup(String groupId, String name, boolean exists) {
		try {
			if (exists) {
				com.easemob.chat.EMGroup group = new com.easemob.chat.EMGroup(groupId);
				group.setGroupName(name);
				com.easemob.chat.EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
			} else {
				com.easemob.chat.EMGroupManager.getInstance().removeGroup(groupId);
			}
		} catch (LinkageError e) {
			// no chat server
		}
	}

	// ---- server-owned data (stubs/backend/data) ----

	/** A JSON file of the data folder, with "{base}" replaced by the backend's address. */
	Object data(String name) {
		Object cached = dataCache.get(name);
		if (cached == null) {
			String text = new String(dataBytes(name), java.nio.charset.StandardCharsets.UTF_8).replace("{base}", backend.baseUrl());
			cached = JSON.parse(text);
			dataCache.put(name, cached);
		}
		return cached instanceof JSONArray ? ((JSONArray) cached).clone() : ((JSONObject) cached).clone();
	}

	/** A file of the data folder: from the classpath (backend/data/NAME), else from the folder (-Dbackend.data, stubs/backend/data). */
	byte[] dataBytes(String name) {
		try {
			InputStream in = Store.class.getResourceAsStream("/backend/data/" + name);
			if (in != null) {
				try {
					return Backend.readAll(in);
				} finally {
					in.close();
				}
			}
			File f = dataFile(name);
			if (f != null) {
				return Files.readAllBytes(f.toPath());
			}
		} catch (IOException e) {
			throw new IllegalStateException("backend data " + name, e);
		}
		throw new IllegalStateException("backend data file missing: " + name);
	}

	boolean hasData(String name) {
		return Store.class.getResource("/backend/data/" + name) != null || dataFile(name) != null;
	}

	private static File dataFile(String name) {
		if (name.contains("..")) {
			return null;
		}
		String[] dirs = { System.getProperty("backend.data"), "stubs/backend/data", "../main/stubs/backend/data", "/work/main/stubs/backend/data" };
		for (String dir : dirs) {
			if (dir != null) {
				File f = new File(dir, name);
				if (f.isFile()) {
					return f;
				}
			}
		}
		return null;
	}

	// ---- lists ----

	interface IdOf<T> {
		long id(T t);
	}

	/** A page of a list ordered newest first: the items whose id is below sinceId (all when sinceId is 0). */
	static <T> List<T> pageBefore(List<T> items, IdOf<T> idOf, long sinceId, int pageSize) {
		List<T> page = new ArrayList<T>();
		for (T t : items) {
			if ((sinceId <= 0 || idOf.id(t) < sinceId) && page.size() < (pageSize <= 0 ? 20 : pageSize)) {
				page.add(t);
			}
		}
		return page;
	}

	/** A page of a ranked list: the items whose id (rank) is above sinceId. */
	static <T> List<T> pageAfter(List<T> items, IdOf<T> idOf, long sinceId, int pageSize) {
		List<T> page = new ArrayList<T>();
		for (T t : items) {
			if (idOf.id(t) > sinceId && page.size() < (pageSize <= 0 ? 20 : pageSize)) {
				page.add(t);
			}
		}
		return page;
	}

	static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371.0;
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}
}
