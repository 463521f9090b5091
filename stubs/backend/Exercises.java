// Part of the stand-in for the app's server (see Backend): group rides (活动) — creating one with its route and
// pictures, joining, quitting, lists, search, detail and members. (Club activities: no screen that runs sends them.)
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class Exercises extends Area {

	Exercises(Store s) {
		super(s);
		// CreateExercise {activity, activityRoute}; files gpx, gpxpic, pic_N -> CreateExerciseResult
		on("addActivity", r -> {
			JSONObject given = obj(r.body, "activity");
			needText(given, "activityName");
			Store.Activity a = new Store.Activity();
			long id = s.nextId();
			a.activity.putAll(given);
			a.activity.put("activityId", id);
			a.activity.put("leaderId", me(r));
			a.activity.put("status", 1);
			a.activity.put("createTime", Store.now());
			if (a.activity.getString("city") == null) {
				a.activity.put("city", r.user.getString("currentCity"));
			}
			// the route: one already published (activityRoute.routeId), or a new one from activityRoute and the gpx file
			JSONObject givenRoute = r.body.getJSONObject("activityRoute");
			JSONObject route = givenRoute == null ? null : s.routes.get(givenRoute.getLongValue("routeId"));
			if (route == null && (givenRoute != null || r.files.get("gpx") != null)) {
				long routeId = s.nextId();
				route = new JSONObject(true);
				if (givenRoute != null) {
					for (String k : Routes.BASE) {
						if (givenRoute.get(k) != null) {
							route.put(k, givenRoute.get(k));
						}
					}
				}
				route.put("routeId", routeId);
				route.put("routeSerialNumber", "R" + routeId);
				if (route.getString("routeName") == null) {
					route.put("routeName", a.activity.getString("activityName"));
				}
				if (route.getString("city") == null) {
					route.put("city", a.activity.getString("city"));
				}
				route.put("gpxFileUrl", r.files.get("gpx"));
				route.put("gpxPicUrl", r.files.get("gpxpic"));
				route.put("gpxPicThumbUrl", r.files.get("gpxpic"));
				route.put("totalDownloads", 0);
				route.put("userId", me(r));
				route.put("activityId", id);
				route.put("createTime", Store.now());
				s.routes.put(routeId, route);
			}
			JSONObject resp = new JSONObject(true);
			if (route != null) {
				a.activityRoute = route;
				resp.put("routeId", route.getLongValue("routeId"));
				resp.put("routeSerialNumber", route.getString("routeSerialNumber"));
			}
			for (String url : filesStarting(r, "pic_")) {
				a.pics.add(pic(url));
			}
			JSONObject chat = new JSONObject();
			chat.put("groupId", "activity" + id);
			a.chatGroup = chat;
			s.chatGroup(chat.getString("groupId"), a.activity.getString("activityName"), true);
			a.members.put(me(r), s.nextId());
			s.activities.put(id, a);
			resp.put("activityId", id);
			resp.put("chatGroup", chat);
			return resp;
		});
		on("joinActivity", r -> {
			Store.Activity a = activity(r.body);
			if (status(a) != 1) {
				throw refuse(20484, "活动已结束");
			}
			if (a.members.containsKey(me(r))) {
				throw refuse(20482, "已经报名");
			}
			a.members.put(me(r), s.nextId());
			return null;
		});
		on("quitActivity", r -> {
			Store.Activity a = activity(r.body);
			if (!a.members.containsKey(me(r))) {
				throw refuse(20483, "没有报名该活动");
			}
			// the leader's quit (删除活动) cancels the ride: status 0, which its riders see as 队长已取消活动
			if (a.activity.getIntValue("leaderId") == me(r)) {
				a.activity.put("status", 0);
			}
			a.members.remove(me(r));
			return null;
		});
		// {sinceId, pageSize, city: the search text}
		on("queryActivity", r -> {
			String keyword = needText(r.body, "city");
			List<Store.Activity> found = new ArrayList<Store.Activity>();
			for (Store.Activity a : s.activities.values()) {
				if (contains(a.activity.getString("activityName"), keyword) || contains(a.activity.getString("city"), keyword)) {
					found.add(a);
				}
			}
			return list(found, r);
		});
		// {sinceId, pageSize, province, city, category: 0 all, 1 my city, 2 joined}
		on("queryActivityList", r -> {
			int category = r.body.getIntValue("category");
			List<Store.Activity> found = new ArrayList<Store.Activity>();
			for (Store.Activity a : s.activities.values()) {
				if (category == 1 ? same(a.activity.getString("city"), r.body.getString("city"))
						: category != 2 || a.members.containsKey(me(r))) {
					found.add(a);
				}
			}
			return list(found, r);
		});
		on("queryCreateActivityList", r -> {
			List<Store.Activity> found = new ArrayList<Store.Activity>();
			for (Store.Activity a : s.activities.values()) {
				if (a.activity.getIntValue("leaderId") == me(r)) {
					found.add(a);
				}
			}
			return list(found, r);
		});
		on("queryActivityDetail", r -> exercise(activity(r.body), me(r)));
		// {activityId, sinceId, pageSize, containSelf, loc} -> members nearest first (TeamParser.parseUserAroundResult)
		on("queryActivityMemberList", r -> {
			Store.Activity a = activity(r.body);
			final JSONArray loc = r.body.getJSONArray("loc");
			List<JSONObject> users = new ArrayList<JSONObject>();
			for (int id : a.members.keySet()) {
				if (id != me(r) || r.body.getIntValue("containSelf") == 1) {
					users.add(s.users.get(id));
				}
			}
			if (loc != null && loc.size() == 2) {
				Collections.sort(users, new Comparator<JSONObject>() {
					public int compare(JSONObject x, JSONObject y) {
						return Double.compare(km(x, loc), km(y, loc));
					}
				});
			}
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (JSONObject u : users) {
				int id = Store.id(u);
				JSONObject item = s.brief(id);
				item.put("id", items.size() + 1);
				item.put("userId", id);
				item.put("relationship", s.friendStatus(me(r), id));
				if (u.getDoubleValue("currentLatitude") != 0) {
					JSONArray l = new JSONArray();
					l.add(u.getDoubleValue("currentLatitude"));
					l.add(u.getDoubleValue("currentLongitude"));
					item.put("loc", l);
					if (loc != null && loc.size() == 2) {
						item.put("distance", km(u, loc));
					}
				}
				items.add(item);
			}
			return Store.pageAfter(items, it -> it.getLongValue("id"), sinceId(r.body), pageSize(r.body));
		});
		// {city, province} -> HotExercise {activityNameList, descriptions}
		on("queryHotActivity", r -> {
			List<Store.Activity> found = new ArrayList<Store.Activity>();
			for (Store.Activity a : s.activities.values()) {
				String city = r.body.getString("city");
				if (city == null || city.length() == 0 || same(city, a.activity.getString("city"))) {
					found.add(a);
				}
			}
			Collections.sort(found, new Comparator<Store.Activity>() {
				public int compare(Store.Activity x, Store.Activity y) {
					return y.members.size() - x.members.size();
				}
			});
			JSONArray names = new JSONArray();
			for (Store.Activity a : found) {
				if (names.size() < 10 && !names.contains(a.activity.getString("activityName"))) {
					names.add(a.activity.getString("activityName"));
				}
			}
			JSONObject hot = new JSONObject(true);
			hot.put("activityNameList", names);
			hot.put("descriptions", found.isEmpty() ? null : found.get(0).activity.getString("descriptions"));
			return hot;
		});
	}

	private Store.Activity activity(JSONObject body) {
		Store.Activity a = s.activities.get(need(body, "activityId"));
		if (a == null) {
			throw refuse(20481, "活动不存在");
		}
		return a;
	}

	/** 1 open, 2 ended (a day after its start) */
	static int status(Store.Activity a) {
		Date start = Store.parseTime(a.activity.getString("startTime"));
		return start != null && System.currentTimeMillis() > start.getTime() + 24L * 3600 * 1000 ? 2 : a.activity.getIntValue("status");
	}

	private static double km(JSONObject u, JSONArray loc) {
		return Store.distanceKm(u.getDoubleValue("currentLatitude"), u.getDoubleValue("currentLongitude"), loc.getDoubleValue(0), loc.getDoubleValue(1));
	}

	/** Exercise {id, user, activity, activityRoute, picUrlList, status (1 = I joined), chatGroup} */
	private JSONObject exercise(Store.Activity a, int me) {
		JSONObject e = new JSONObject(true);
		e.put("id", a.id());
		e.put("user", s.brief(a.activity.getIntValue("leaderId")));
		JSONObject base = (JSONObject) a.activity.clone();
		base.put("totalCount", a.members.size());
		base.put("status", status(a));
		e.put("activity", base);
		e.put("activityRoute", a.activityRoute);
		e.put("picUrlList", a.pics);
		e.put("status", a.members.containsKey(me) ? 1 : 0);
		e.put("chatGroup", a.chatGroup);
		return e;
	}

	/** Exercise list, newest first; id is the place in the list, the app asks for the next page after its greatest id. */
	private List<JSONObject> list(List<Store.Activity> found, Backend.Req r) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = found.size() - 1; i >= 0; i--) {
			JSONObject e = exercise(found.get(i), me(r));
			e.put("id", items.size() + 1);
			items.add(e);
		}
		return Store.pageAfter(items, it -> it.getLongValue("id"), sinceId(r.body), pageSize(r.body));
	}
}
