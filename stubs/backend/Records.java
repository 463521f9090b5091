// Part of the stand-in for the app's server (see Backend): ride records (single and team rides) and what they feed —
// the rankings (all / friends / city, by week, month or all time), points and their history, points gifts and medals.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Records extends Area {

	Records(Store s) {
		super(s);
		on("uploadDriveRecord", r -> upload(r, false));
		on("uploadTeamDriveRecord", r -> upload(r, true));
		on("queryAllRanking", r -> ranking(r, 0));
		on("queryFriendRanking", r -> ranking(r, 1));
		on("queryCityRanking", r -> ranking(r, 2));
		// ReqGiftParam {userId, sinceId, pageSize} -> {pointsDetailList: [{pointsDetail}], points}
		on("queryPointsDetailList", r -> {
			int userId = r.body.getIntValue("userId") == 0 ? me(r) : r.body.getIntValue("userId");
			List<JSONObject> entries = new ArrayList<JSONObject>();
			List<JSONObject> all = s.points.get(userId);
			if (all != null) {
				for (int i = all.size() - 1; i >= 0; i--) {
					entries.add(all.get(i));
				}
			}
			JSONArray list = new JSONArray();
			for (JSONObject p : Store.pageBefore(entries, e -> e.getLongValue("id"), sinceId(r.body), pageSize(r.body))) {
				JSONObject item = new JSONObject();
				item.put("pointsDetail", p);
				list.add(item);
			}
			JSONObject resp = new JSONObject(true);
			resp.put("pointsDetailList", list);
			resp.put("points", s.totalPoints(userId));
			return resp;
		});
		// ReqGiftParam -> {pointsGiftList: [{pointsGift}], points}; the gifts are server-owned (data/gifts.json)
		on("queryPointsGiftList", r -> {
			int userId = r.body.getIntValue("userId") == 0 ? me(r) : r.body.getIntValue("userId");
			List<JSONObject> gifts = new ArrayList<JSONObject>();
			JSONArray catalogue = (JSONArray) s.data("gifts.json");
			for (int i = 0; i < catalogue.size(); i++) {
				JSONObject g = catalogue.getJSONObject(i);
				JSONObject item = new JSONObject(true);
				item.put("id", g.getLongValue("giftId"));
				item.put("giftId", g.getLongValue("giftId"));
				item.put("giftName", g.getString("giftName"));
				item.put("thumbPicUrl", g.getString("thumbPicUrl"));
				item.put("points", g.getIntValue("points"));
				// 1 = already exchanged (PointsGiftAdapter shows 已兑换); no request of the app exchanges a gift
				item.put("isExchange", 0);
				gifts.add(item);
			}
			JSONArray list = new JSONArray();
			for (JSONObject g : Store.pageAfter(gifts, e -> e.getLongValue("id"), sinceId(r.body), pageSize(r.body))) {
				JSONObject item = new JSONObject();
				item.put("pointsGift", g);
				list.add(item);
			}
			JSONObject resp = new JSONObject(true);
			resp.put("pointsGiftList", list);
			resp.put("points", s.totalPoints(userId));
			return resp;
		});
		on("queryPointsGiftDetail", r -> {
			long giftId = need(r.body, "giftId");
			JSONArray catalogue = (JSONArray) s.data("gifts.json");
			for (int i = 0; i < catalogue.size(); i++) {
				if (catalogue.getJSONObject(i).getLongValue("giftId") == giftId) {
					JSONObject resp = new JSONObject();
					resp.put("pointsGift", catalogue.getJSONObject(i));
					return resp;
				}
			}
			throw refuse(28673, "礼品不存在");
		});
		// {medalUser: {userId}} -> {medalTypeList: [{medalType, medalList: [{medalId, medalName, picUrl, isGrant}]}]};
		// picUrl is the medal's own picture once granted, its not-yet picture (notYetPicUrl) before
		on("queryMedalList", r -> {
			int userId = userOf(r);
			JSONArray types = (JSONArray) s.data("medals.json");
			JSONArray out = new JSONArray();
			for (int i = 0; i < types.size(); i++) {
				JSONObject type = types.getJSONObject(i);
				JSONArray medals = new JSONArray();
				for (int j = 0; j < type.getJSONArray("medalList").size(); j++) {
					JSONObject m = type.getJSONArray("medalList").getJSONObject(j);
					JSONObject item = new JSONObject(true);
					item.put("medalId", m.getLongValue("medalId"));
					item.put("medalName", m.getString("medalName"));
					int isGrant = medalState(userId, m).getIntValue("isGrant");
					item.put("picUrl", m.getString(isGrant == 1 ? "picUrl" : "notYetPicUrl"));
					item.put("isGrant", isGrant);
					medals.add(item);
				}
				JSONObject t = new JSONObject(true);
				t.put("medalType", type.getString("medalType"));
				t.put("medalList", medals);
				out.add(t);
			}
			JSONObject resp = new JSONObject();
			resp.put("medalTypeList", out);
			return resp;
		});
		// {medalUser: {userId, medalId}} -> {medalUser: MedalDetailInfo}
		on("queryMedalDetail", r -> {
			int userId = userOf(r);
			long medalId = need(obj(r.body, "medalUser"), "medalId");
			JSONArray types = (JSONArray) s.data("medals.json");
			for (int i = 0; i < types.size(); i++) {
				JSONArray list = types.getJSONObject(i).getJSONArray("medalList");
				for (int j = 0; j < list.size(); j++) {
					JSONObject m = list.getJSONObject(j);
					if (m.getLongValue("medalId") == medalId) {
						JSONObject d = medalState(userId, m);
						d.put("medalId", medalId);
						d.put("medalName", m.getString("medalName"));
						d.put("picUrl", m.getString(d.getIntValue("isGrant") == 1 ? "picUrl" : "notYetPicUrl"));
						d.put("medalDescriptions", m.getString("medalDescriptions"));
						JSONObject resp = new JSONObject();
						resp.put("medalUser", d);
						return resp;
					}
				}
			}
			throw refuse(28674, "勋章不存在");
		});
	}

	private int userOf(Backend.Req r) {
		int userId = obj(r.body, "medalUser").getIntValue("userId");
		return userId == 0 ? me(r) : userId;
	}

	/**
	 * A ride record: the map RecordUploader sends ({tag, distance, duration, avgSpeed, startTime, endTime, uploadType,
	 * teamId, teamName, teamMemberId}) or the UserExerciseInfo that HistoryDataActivity sends with its track file.
	 * The same tag again updates the record. Reply {id}.
	 */
	private Object upload(Backend.Req r, boolean team) {
		long tag = r.body.getLongValue("tag");
		JSONObject rec = null;
		for (JSONObject old : s.records) {
			if (tag != 0 && old.getIntValue("userId") == me(r) && old.getLongValue("tag") == tag) {
				rec = old;
			}
		}
		boolean fresh = rec == null;
		if (fresh) {
			rec = new JSONObject(true);
			rec.put("id", s.nextId());
			rec.put("userId", me(r));
			rec.put("uploadTime", Store.now());
			s.records.add(rec);
		}
		for (Map.Entry<String, Object> e : r.body.entrySet()) {
			if (!"id".equals(e.getKey()) && !"userId".equals(e.getKey())) {
				rec.put(e.getKey(), e.getValue());
			}
		}
		if (r.files.get("file") != null) {
			rec.put("fileUrl", r.files.get("file"));
		}
		if (team) {
			long teamId = r.body.getLongValue("teamId");
			Store.Team t = teamId == 0 ? null : s.teams.get(teamId);
			if (t != null && t.members.containsKey(me(r))) {
				JSONObject m = t.members.get(me(r));
				if (m.getIntValue("status") == Teams.RIDING) {
					m.put("status", Teams.ARRIVED);
				}
				m.put("d", Math.max(m.getFloatValue("d"), rec.getFloatValue("distance")));
				m.put("j", rec.getFloatValue("avgSpeed"));
			}
		} else {
			rec.remove("teamId");
		}
		if (fresh) {
			s.addPoints(me(r), Math.round(rec.getFloatValue("distance")), "骑行" + String.format("%.1f", rec.getFloatValue("distance")) + "公里");
			if (team) {
				s.addPoints(me(r), 5, "组队骑行");
			}
		}
		JSONObject resp = new JSONObject();
		resp.put("id", rec.getLongValue("id"));
		return resp;
	}

	private static Date timeOf(JSONObject rec) {
		Date d = Store.parseTime(rec.getString("startTime"));
		return d != null ? d : Store.parseTime(rec.getString("uploadTime"));
	}

	/** the first moment of this week (category 1) or month (category 2); null for all time (0) */
	private static Date periodStart(int category) {
		if (category != 1 && category != 2) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		if (category == 1) {
			c.setFirstDayOfWeek(Calendar.MONDAY);
			c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		} else {
			c.set(Calendar.DAY_OF_MONTH, 1);
		}
		return c.getTime();
	}

	/** scope 0 all, 1 me and my friends, 2 my city; {category: 0 all time, 1 week, 2 month; sinceId, pageSize} -> RankingResult list */
	private Object ranking(Backend.Req r, int scope) {
		Date from = periodStart(r.body.getIntValue("category"));
		final Map<Integer, Float> distance = new LinkedHashMap<Integer, Float>();
		String myCity = r.user.getString("currentCity") != null ? r.user.getString("currentCity") : r.user.getString("city");
		for (JSONObject rec : s.records) {
			int uid = rec.getIntValue("userId");
			Date t = timeOf(rec);
			if (from != null && t != null && t.before(from)) {
				continue;
			}
			JSONObject u = s.users.get(uid);
			if (scope == 1 && uid != me(r) && !s.areFriends(me(r), uid)) {
				continue;
			}
			if (scope == 2 && !(same(myCity, u.getString("currentCity")) || same(myCity, u.getString("city")))) {
				continue;
			}
			Float d = distance.get(uid);
			distance.put(uid, (d == null ? 0f : d) + rec.getFloatValue("distance"));
		}
		List<Integer> ids = new ArrayList<Integer>(distance.keySet());
		Collections.sort(ids, new Comparator<Integer>() {
			public int compare(Integer a, Integer b) {
				return Float.compare(distance.get(b), distance.get(a));
			}
		});
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int uid : ids) {
			JSONObject u = s.users.get(uid);
			JSONObject item = new JSONObject(true);
			item.put("id", items.size() + 1);
			item.put("rank", items.size() + 1);
			item.put("userId", uid);
			item.put("nickName", u.getString("nickName"));
			item.put("icon", u.getString("icon"));
			item.put("gender", u.getString("gender"));
			item.put("city", u.getString("currentCity") != null ? u.getString("currentCity") : u.getString("city"));
			item.put("distance", distance.get(uid));
			item.put("relationship", s.friendStatus(me(r), uid));
			items.add(item);
		}
		return Store.pageAfter(items, it -> it.getLongValue("id"), sinceId(r.body), pageSize(r.body));
	}

	/**
	 * A medal's state for a user from the rule in data/medals.json: {kind: distance | rides | teamRides | posts, target,
	 * period: all | month}. Reached over all time, or in a past month, it is granted (固化); reached this month it is complete.
	 */
	private JSONObject medalState(int userId, JSONObject medal) {
		JSONObject rule = medal.getJSONObject("rule");
		String kind = rule.getString("kind");
		float target = rule.getFloatValue("target");
		boolean monthly = "month".equals(rule.getString("period"));
		SimpleDateFormat monthOf = new SimpleDateFormat("yyyy-MM");
		String thisMonth = monthOf.format(new Date());
		Map<String, Float> sums = new LinkedHashMap<String, Float>();
		String grantTime = null;
		List<Object[]> events = new ArrayList<Object[]>();
		for (JSONObject rec : s.records) {
			if (rec.getIntValue("userId") == userId) {
				float v = "distance".equals(kind) ? rec.getFloatValue("distance")
						: "rides".equals(kind) ? 1 : "teamRides".equals(kind) && rec.getLongValue("teamId") != 0 ? 1 : 0;
				events.add(new Object[] { timeOf(rec), v });
			}
		}
		if ("posts".equals(kind)) {
			for (Store.Post p : s.posts.values()) {
				if (p.post.getIntValue("userId") == userId) {
					events.add(new Object[] { Store.parseTime(p.post.getString("createTime")), 1f });
				}
			}
		}
		for (Object[] e : events) {
			Date t = (Date) e[0];
			String key = monthly && t != null ? monthOf.format(t) : "all";
			float sum = (sums.containsKey(key) ? sums.get(key) : 0f) + (Float) e[1];
			sums.put(key, sum);
			if (grantTime == null && sum >= target && (!monthly || !thisMonth.equals(key))) {
				grantTime = t == null ? Store.now() : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t);
			}
		}
		float now = monthly ? (sums.containsKey(thisMonth) ? sums.get(thisMonth) : 0f) : (sums.containsKey("all") ? sums.get("all") : 0f);
		float percent = target <= 0 ? 100f : Math.min(100f, now * 100f / target);
		JSONObject st = new JSONObject(true);
		st.put("isGrant", grantTime != null ? 1 : 0);
		st.put("grantTime", grantTime);
		st.put("isComplete", percent >= 100f ? 1 : 0);
		st.put("completePercent", percent);
		return st;
	}
}
