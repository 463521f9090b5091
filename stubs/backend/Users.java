// Part of the stand-in for the app's server (see Backend): accounts and users — SMS codes (the SMS gateway is the
// backend's log), register, login/logout, linked accounts, lost password, profile, search, and the users' positions.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

class Users extends Area {

	private final Random random = new Random();

	Users(Store s) {
		super(s);
		on("getVerifyCode", r -> {
			String account = needText(r.body, "account");
			if (accountUser(account) != null) {
				throw refuse(4098, "该手机号已注册");
			}
			sendCode(account);
			return null;
		});
		on("lostPasswdQueryVerifyCode", r -> {
			String account = needText(r.body, "account");
			if (accountUser(account) == null) {
				throw refuse(4097, "账号未注册");
			}
			sendCode(account);
			return null;
		});
		// the later login flow (business/login): a code to log in with, a code to set the password with, checking a code
		on("getLoginVerifyCode", r -> {
			String account = needText(r.body, "account");
			if (accountUser(account) == null) {
				throw refuse(4097, "账号未注册");
			}
			sendCode(account);
			return null;
		});
		on("getSetPasswdVerifyCode", r -> {
			String account = r.body.getString("account") != null ? r.body.getString("account") : r.user.getString("account");
			if (account == null || account.length() == 0) {
				throw refuse(100, "缺少手机号");
			}
			sendCode(account);
			s.smsCodes.put("setPasswd:" + me(r), account);
			return null;
		});
		on("checkVerifyCode", r -> {
			checkCode(needText(r.body, "account"), r.body.getString("verifyCode"));
			return null;
		});
		// {passwd, verifyCode}: the current user's password, with the code sent to the phone
		on("setPasswd", r -> {
			String account = s.smsCodes.containsKey("setPasswd:" + me(r)) ? s.smsCodes.get("setPasswd:" + me(r)) : r.user.getString("account");
			checkCode(account, r.body.getString("verifyCode"));
			s.smsCodes.remove(account);
			r.user.put("passwd", password(r.body));
			return null;
		});
		// {oldPasswd, passwd}
		on("modifyPasswd", r -> {
			if (!String.valueOf(r.body.getString("oldPasswd")).equals(r.user.getString("passwd"))) {
				throw refuse(4101, "原密码错误");
			}
			r.user.put("passwd", password(r.body));
			return null;
		});
		on("lostPasswdCheckVerifyCode", r -> {
			String account = needText(r.body, "account");
			checkCode(account, r.body.getString("verifyCode"));
			s.verifiedAccounts.add(account);
			return null;
		});
		on("lostPasswd", r -> {
			String account = needText(r.body, "account");
			JSONObject u = accountUser(account);
			if (u == null) {
				throw refuse(4097, "账号未注册");
			}
			if (!s.verifiedAccounts.remove(account)) {
				throw refuse(4102, "请先验证手机验证码");
			}
			u.put("passwd", password(r.body));
			return null;
		});
		on("checkUser", r -> {
			JSONObject auth = obj(r.body, "auth");
			if (s.relation(auth.getIntValue("accountType"), auth.getString("authId")) != null) {
				throw refuse(4098, "用户已经注册");
			}
			throw refuse(4097, "账号未注册");
		});
		on("register", this::register);
		on("login", this::login);
		on("logout", r -> {
			s.sessions.remove(r.session);
			return null;
		});
		on("relationUser", this::relationUser);
		on("deleteUserRelation", r -> {
			JSONObject auth = obj(r.body, "auth");
			JSONObject rel = s.relation(auth.getIntValue("accountType"), auth.getString("authId"));
			if (rel == null || rel.getIntValue("userId") != me(r)) {
				throw refuse(4097, "没有关联该账号");
			}
			s.relations.remove(rel);
			return null;
		});
		on("relationUserList", r -> relationList(me(r)));
		on("modifyUser", this::modifyUser);
		on("queryUser", r -> {
			String param = needText(r.body, "param");
			JSONArray list = new JSONArray();
			for (JSONObject u : s.users.values()) {
				int id = Store.id(u);
				if (id != me(r) && (param.equals(u.getString("account")) || contains(u.getString("nickName"), param))) {
					JSONObject item = s.brief(id);
					JSONObject link = s.friendLink(me(r), id);
					item.put("remark", link == null ? null : link.getString("remark"));
					list.add(item);
				}
			}
			return list;
		});
		on("queryUserDetail", this::userDetail);
		on("uploadUserLocation", r -> {
			moveTo(r.user, r.body);
			return null;
		});
		on("queryAroundUser", r -> {
			JSONArray loc = r.body.getJSONArray("loc");
			int category = r.body.getIntValue("category");
			double radiusKm = r.body.getDoubleValue("radius") / 1000.0;
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject u : s.users.values()) {
				int id = Store.id(u);
				boolean keep = id != me(r) && u.getDoubleValue("currentLatitude") != 0;
				if (category == 1) {
					keep = keep && loc != null && distance(u, loc) <= radiusKm;
				} else if (category == 2) {
					keep = keep && s.areFriends(me(r), id);
				} else if (category == 3) {
					keep = keep && same(u.getString("currentCity"), r.body.getString("city"));
				}
				if (keep) {
					found.add(u);
				}
			}
			return aroundList(r, found, loc);
		});
		on("queryRider", r -> {
			String keyword = needText(r.body, "keyword");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject u : s.users.values()) {
				if (Store.id(u) != me(r) && (keyword.equals(u.getString("account")) || contains(u.getString("nickName"), keyword))) {
					found.add(u);
				}
			}
			return aroundList(r, found, r.body.getJSONArray("loc"));
		});
		on("pictureUpload", r -> {
			String url = r.files.get("file");
			if (url == null) {
				throw refuse(100, "没有上传图片");
			}
			JSONObject resp = new JSONObject();
			resp.put("picPath", url);
			return resp;
		});
		on("uploadLogs", r -> {
			if (r.files.isEmpty()) {
				throw refuse(100, "没有上传日志");
			}
			Backend.log("logs of user " + me(r) + ": " + r.files.values());
			return null;
		});
	}

	// ---- SMS ----

	private void sendCode(String account) {
		String code = String.format("%06d", random.nextInt(1000000));
		s.smsCodes.put(account, code);
		Backend.log("[SMS] to " + account + ": 您的验证码是 " + code + "（云帆运动）");
	}

	private static String password(JSONObject body) {
		String passwd = needText(body, "passwd");
		if (passwd.length() < 6 || passwd.length() > 20) {
			throw refuse(100, "密码为6到20位");
		}
		return passwd;
	}

	private void checkCode(String account, String code) {
		if (code == null || !code.equals(s.smsCodes.get(account))) {
			throw refuse(4102, "验证码错误");
		}
	}

	// ---- accounts ----

	/** The user whose phone account (type 0) this is. */
	private JSONObject accountUser(String account) {
		JSONObject rel = s.relation(0, account);
		return rel == null ? null : s.users.get(rel.getIntValue("userId"));
	}

	private JSONObject addRelation(int userId, int accountType, String authId, String name) {
		JSONObject rel = new JSONObject(true);
		rel.put("id", s.nextId());
		rel.put("userId", userId);
		rel.put("accountType", accountType);
		rel.put("authId", authId);
		rel.put("name", name);
		s.relations.add(rel);
		return rel;
	}

	private JSONObject relationList(int userId) {
		JSONArray list = new JSONArray();
		for (JSONObject rel : s.relationsOf(userId)) {
			JSONObject a = (JSONObject) rel.clone();
			a.remove("userId");
			list.add(a);
		}
		JSONObject resp = new JSONObject();
		resp.put("relationUserList", list);
		return resp;
	}

	/** body: {user: UserInfo, verifyCode, auth: {account, passwd, accountType, authId}, channel}; file part "file" = icon */
	private Object register(Backend.Req r) {
		JSONObject user = obj(r.body, "user");
		JSONObject auth = obj(r.body, "auth");
		int type = auth.getIntValue("accountType");
		String authId;
		String passwd = auth.getString("passwd") != null ? auth.getString("passwd") : user.getString("passwd");
		if (type == 0) {
			authId = auth.getString("account") != null ? auth.getString("account") : user.getString("account");
			if (authId == null || authId.length() == 0) {
				throw refuse(100, "缺少手机号");
			}
			if (passwd == null || passwd.length() < 6) {
				throw refuse(100, "密码至少6位");
			}
		} else {
			authId = auth.getString("authId") != null ? auth.getString("authId") : user.getString("authId");
			if (authId == null || authId.length() == 0) {
				throw refuse(100, "缺少授权账号");
			}
		}
		if (s.relation(type, authId) != null) {
			throw refuse(4098, "用户已经注册");
		}
		if (type == 0) {
			String code = r.body.getString("verifyCode") != null ? r.body.getString("verifyCode") : user.getString("verifyCode");
			checkCode(authId, code);
			s.smsCodes.remove(authId);
		}
		int id = s.nextUserId();
		JSONObject u = new JSONObject(true);
		for (String k : new String[] { "nickName", "pinyin", "icon", "thumbIcon", "gender", "age", "sign", "country", "province", "city",
				"currentProvince", "currentCity", "currentLatitude", "currentLongitude" }) {
			if (user.get(k) != null) {
				u.put(k, user.get(k));
			}
		}
		u.put("id", id);
		u.put("userId", id);
		u.put("account", type == 0 ? authId : "");
		u.put("passwd", passwd);
		u.put("accountType", type);
		u.put("authId", authId);
		if (u.getString("nickName") == null || u.getString("nickName").length() == 0) {
			u.put("nickName", "骑友" + id);
		}
		if (r.files.get("file") != null) {
			u.put("icon", r.files.get("file"));
			u.put("thumbIcon", r.files.get("file"));
		}
		s.users.put(id, u);
		addRelation(id, type, authId, type == 0 ? authId : u.getString("nickName"));
		s.addPoints(id, 10, "注册奖励");
		r.loginUserId = id;
		Backend.log("registered user " + id + " (" + authId + ")");
		return s.userInfo(u);
	}

	/** body: UserLogin {auth: {account, passwd | verifyCode, accountType, authId}, devInfo: {identification, platform}} */
	private Object login(Backend.Req r) {
		JSONObject auth = obj(r.body, "auth");
		int type = auth.getIntValue("accountType");
		JSONObject u;
		if (type == 0) {
			u = accountUser(auth.getString("account"));
			if (u == null) {
				throw refuse(4097, "账号未注册");
			}
			String code = auth.getString("verifyCode");
			if (code != null && code.length() > 0 && (auth.getString("passwd") == null || auth.getString("passwd").length() == 0)) {
				checkCode(auth.getString("account"), code);
				s.smsCodes.remove(auth.getString("account"));
			} else if (!String.valueOf(auth.getString("passwd")).equals(u.getString("passwd"))) {
				throw refuse(4101, "密码错误");
			}
		} else {
			JSONObject rel = s.relation(type, auth.getString("authId"));
			if (rel == null) {
				throw refuse(4097, "账号未注册");
			}
			u = s.users.get(rel.getIntValue("userId"));
		}
		int id = Store.id(u);
		// a log-in elsewhere: the device logged in before hears of it (SystemMessageManager "login")
		JSONObject dev = obj(r.body, "devInfo");
		JSONObject other = new JSONObject();
		other.put("identification", dev.getString("identification"));
		s.push(id, "login", other);
		r.loginUserId = id;
		JSONObject result = new JSONObject(true);
		JSONObject a = new JSONObject(true);
		a.put("accountType", type);
		a.put("account", u.getString("account"));
		a.put("authId", type == 0 ? u.getString("account") : auth.getString("authId"));
		result.put("auth", a);
		JSONObject im = new JSONObject(true);
		im.put("account", String.valueOf(id));
		im.put("passwd", "im" + id);
		result.put("imAuth", im);
		result.put("loginDate", Store.now());
		result.put("relationUserList", relationList(id).getJSONArray("relationUserList"));
		result.put("user", s.userInfo(u));
		return result;
	}

	/** body: ReqRelationMsg {auth: {accountType, account | authId, passwd}, verifyCode, user} */
	private Object relationUser(Backend.Req r) {
		JSONObject auth = obj(r.body, "auth");
		int type = auth.getIntValue("accountType");
		String authId = type == 0 ? auth.getString("account") : auth.getString("authId");
		if (authId == null || authId.length() == 0) {
			throw refuse(100, "缺少账号");
		}
		JSONObject existing = s.relation(type, authId);
		if (existing != null) {
			throw refuse(4105, "账号已经绑定");
		}
		if (type == 0) {
			checkCode(authId, r.body.getString("verifyCode"));
			s.smsCodes.remove(authId);
			r.user.put("account", authId);
			if (auth.getString("passwd") != null) {
				r.user.put("passwd", auth.getString("passwd"));
			}
		}
		JSONObject user = obj(r.body, "user");
		for (JSONObject rel : s.relationsOf(me(r))) {
			if (rel.getIntValue("accountType") == type) {
				s.relations.remove(rel);
			}
		}
		addRelation(me(r), type, authId, type == 0 ? authId : user.getString("nickName"));
		return null;
	}

	/** body: UserInfo with the fields that changed; file part "file" = new icon */
	private Object modifyUser(Backend.Req r) {
		for (String k : new String[] { "nickName", "gender", "age", "sign", "country", "province", "city" }) {
			Object v = r.body.get(k);
			if (v != null && !(v instanceof Number && ((Number) v).intValue() == 0)) {
				r.user.put(k, v);
			}
		}
		if (r.files.get("file") != null) {
			r.user.put("icon", r.files.get("file"));
			r.user.put("thumbIcon", r.files.get("file"));
		}
		return s.userInfo(r.user);
	}

	/** body: {userId} -> HomePageInfo {user (+ remark, relationship, content), cycling, picList}, as FriendInfoActivity reads it */
	private Object userDetail(Backend.Req r) {
		int id = (int) need(r.body, "userId");
		JSONObject user = s.userInfo(s.user(id));
		JSONObject link = s.friendLink(me(r), id);
		user.put("remark", link == null ? null : link.getString("remark"));
		user.put("relationship", link == null ? 0 : link.getIntValue("friendStatus"));
		user.put("content", link == null || link.getIntValue("friendStatus") != 3 ? null : link.getString("desc"));
		JSONObject cycling = new JSONObject(true);
		float soloDistance = 0, soloTime = 0, teamDistance = 0, teamTime = 0;
		int rides = 0, teamRides = 0;
		String firstRide = null, firstTeamRide = null;
		for (JSONObject rec : s.records) {
			if (rec.getIntValue("userId") == id) {
				if (rec.getLongValue("teamId") != 0) {
					teamRides++;
					teamDistance += rec.getFloatValue("distance");
					teamTime += rec.getFloatValue("duration");
					firstTeamRide = firstTeamRide == null ? rec.getString("uploadTime") : firstTeamRide;
				} else {
					rides++;
					soloDistance += rec.getFloatValue("distance");
					soloTime += rec.getFloatValue("duration");
					firstRide = firstRide == null ? rec.getString("uploadTime") : firstRide;
				}
			}
		}
		cycling.put("cyclingDistance", soloDistance);
		cycling.put("cyclingTotalTime", soloTime);
		cycling.put("cyclingTime", rides);
		cycling.put("cyclingAvgSpeed", user.getFloatValue("cyclingAvgSpeed"));
		cycling.put("cyclingCreateTime", firstRide);
		cycling.put("teamCount", teamRides);
		cycling.put("teamDistance", teamDistance);
		cycling.put("teamTotalTime", teamTime);
		cycling.put("teamMembersCount", user.getIntValue("teamMembersCount"));
		cycling.put("teamCreateTime", firstTeamRide);
		JSONArray pics = new JSONArray();
		List<Store.Post> posts = new ArrayList<Store.Post>(s.posts.values());
		for (int i = posts.size() - 1; i >= 0 && pics.size() < 8; i--) {
			JSONArray list = posts.get(i).post.getJSONArray("picList");
			if (posts.get(i).post.getIntValue("userId") == id && list != null) {
				for (int j = 0; j < list.size() && pics.size() < 8; j++) {
					pics.add(list.get(j));
				}
			}
		}
		JSONObject home = new JSONObject(true);
		home.put("user", user);
		home.put("cycling", cycling);
		home.put("picList", pics);
		return home;
	}

	// ---- positions ----

	/** ExerciseLiveData {u, l: [lat, lng], p, c, ...}: the user's current place. */
	static void moveTo(JSONObject user, JSONObject live) {
		JSONArray l = live.getJSONArray("l");
		if (l != null && l.size() == 2) {
			user.put("currentLatitude", l.getDoubleValue(0));
			user.put("currentLongitude", l.getDoubleValue(1));
		}
		if (live.getString("p") != null) {
			user.put("currentProvince", live.getString("p"));
		}
		if (live.getString("c") != null) {
			user.put("currentCity", live.getString("c"));
		}
	}

	private static double distance(JSONObject u, JSONArray loc) {
		return Store.distanceKm(u.getDoubleValue("currentLatitude"), u.getDoubleValue("currentLongitude"), loc.getDoubleValue(0),
				loc.getDoubleValue(1));
	}

	/** Users nearest first, as TeamParser.parseUserAroundResult reads them; id is the place in the list (paged by sinceId). */
	private JSONArray aroundList(Backend.Req r, List<JSONObject> users, final JSONArray loc) {
		if (loc != null && loc.size() == 2) {
			Collections.sort(users, new Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					return Double.compare(distance(a, loc), distance(b, loc));
				}
			});
		}
		List<JSONObject> items = new ArrayList<JSONObject>();
		int place = 0;
		for (JSONObject u : users) {
			int id = Store.id(u);
			JSONObject item = s.brief(id);
			item.put("id", ++place);
			item.put("userId", id);
			item.put("relationship", s.friendStatus(me(r), id));
			if (u.getDoubleValue("currentLatitude") != 0) {
				JSONArray l = new JSONArray();
				l.add(u.getDoubleValue("currentLatitude"));
				l.add(u.getDoubleValue("currentLongitude"));
				item.put("loc", l);
				if (loc != null && loc.size() == 2) {
					item.put("distance", distance(u, loc));
				}
			}
			items.add(item);
		}
		return new JSONArray(new ArrayList<Object>(Store.pageAfter(items, it -> it.getLongValue("id"), sinceId(r.body), pageSize(r.body))));
	}
}
