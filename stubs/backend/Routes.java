// Part of the stand-in for the app's server (see Backend): cycling routes (骑行路线) — publishing a route with its gpx
// and pictures, a team's planned route, route lists, search, detail and download counts.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class Routes extends Area {

	/** the fields of CyclingLineBase that a route keeps */
	static final String[] BASE = { "routeName", "distance", "upgradeDistance", "descriptions", "level", "startPoint", "endPoint",
			"altitude", "routeSerialNumber", "routeId", "totalDownloads", "city", "gpxFileUrl", "gpxPicUrl", "gpxPicThumbUrl" };

	Routes(Store s) {
		super(s);
		// body: the route (CyclingLineBase fields); files gpx, gpxpic, pic_N
		on("addRoutePlan", r -> {
			JSONObject route = newRoute(r, r.body);
			route.put("gpxFileUrl", r.files.get("gpx"));
			route.put("gpxPicUrl", r.files.get("gpxpic"));
			route.put("gpxPicThumbUrl", r.files.get("gpxpic"));
			JSONArray pics = new JSONArray();
			for (String url : filesStarting(r, "pic_")) {
				pics.add(pic(url));
			}
			route.put("picUrlList", pics);
			JSONObject resp = new JSONObject(true);
			resp.put("routeId", route.getLongValue("routeId"));
			resp.put("routeSerialNumber", route.getString("routeSerialNumber"));
			return resp;
		});
		// ReqAddNewTeamRoutePlan {teamId, routeName, distance, ...}; file part "file" = the route file
		on("addNewTeamRoutePlan", r -> {
			Store.Team t = team(r);
			Teams.memberOf(t, me(r));
			JSONObject route = newRoute(r, r.body);
			route.put("teamId", t.id());
			route.put("gpxFileUrl", r.files.get("file"));
			JSONObject plan = new JSONObject(true);
			for (String k : new String[] { "routeId", "routeName", "distance", "upgradeDistance", "descriptions", "startPoint", "endPoint",
					"altitude", "level", "city", "routeSerialNumber" }) {
				plan.put(k, route.get(k));
			}
			plan.put("time", r.body.get("time"));
			plan.put("routeUrl", r.files.get("file"));
			plan.put("userName", r.user.getString("nickName"));
			t.info.put("teamRoute", plan);
			JSONObject resp = new JSONObject();
			resp.put("routeId", route.getLongValue("routeId"));
			return resp;
		});
		on("removeTeamRoutePlan", r -> {
			Store.Team t = team(r);
			Teams.memberOf(t, me(r));
			if (t.info.get("teamRoute") == null) {
				throw refuse(24577, "队伍没有规划路线");
			}
			t.info.remove("teamRoute");
			return null;
		});
		on("statisticsDownloadsRoutePlan", r -> {
			JSONObject route = route(r.body);
			route.put("totalDownloads", route.getIntValue("totalDownloads") + 1);
			return null;
		});
		// ReqQueryRouteList {keyword, sinceId, pageSize}
		on("queryRoutePlan", r -> {
			String keyword = needText(r.body, "keyword");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject route : s.routes.values()) {
				if (public_(route) && (contains(route.getString("routeName"), keyword) || contains(route.getString("startPoint"), keyword)
						|| contains(route.getString("endPoint"), keyword) || keyword.equals(route.getString("routeSerialNumber")))) {
					found.add(route);
				}
			}
			return list(found, r);
		});
		// {category: 0 all, 1 my city, 2 mine, 3 most downloaded; sinceId, pageSize, city, province}
		on("queryRoutePlanList", r -> {
			int category = r.body.getIntValue("category");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject route : s.routes.values()) {
				boolean keep = category == 2 ? route.getIntValue("userId") == me(r) : public_(route);
				if (category == 1) {
					keep = keep && same(route.getString("city"), r.body.getString("city"));
				}
				if (keep) {
					found.add(route);
				}
			}
			if (category == 3) {
				Collections.sort(found, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return a.getIntValue("totalDownloads") - b.getIntValue("totalDownloads");
					}
				});
			}
			return list(found, r);
		});
		// ReqCyclingRouteDetail {routeId, picWidth, picHeight, gpxPicWidth, gpxPicHeight} -> {route, user, picUrlList}
		on("queryRoutePlanDetail", r -> {
			JSONObject route = route(r.body);
			JSONObject resp = new JSONObject(true);
			resp.put("id", route.getLongValue("routeId"));
			resp.put("route", base(route));
			resp.put("user", s.brief(route.getIntValue("userId")));
			resp.put("picUrlList", route.getJSONArray("picUrlList") == null ? new JSONArray() : route.getJSONArray("picUrlList"));
			return resp;
		});
	}

	private JSONObject newRoute(Backend.Req r, JSONObject given) {
		JSONObject route = new JSONObject(true);
		for (String k : BASE) {
			if (given.get(k) != null) {
				route.put(k, given.get(k));
			}
		}
		if (route.getString("routeName") == null || route.getString("routeName").length() == 0) {
			throw refuse(100, "缺少路线名称");
		}
		long id = s.nextId();
		route.put("routeId", id);
		route.put("routeSerialNumber", "R" + id);
		route.put("totalDownloads", 0);
		route.put("userId", me(r));
		route.put("createTime", Store.now());
		if (route.getString("city") == null) {
			route.put("city", r.user.getString("currentCity"));
		}
		s.routes.put(id, route);
		return route;
	}

	/** routes that were published as such (not a team's plan nor made for a group ride) */
	private static boolean public_(JSONObject route) {
		return route.getLongValue("teamId") == 0 && route.getLongValue("activityId") == 0;
	}

	private Store.Team team(Backend.Req r) {
		Store.Team t = s.teams.get(need(r.body, "teamId"));
		if (t == null) {
			throw refuse(12289, "队伍不存在");
		}
		return t;
	}

	private JSONObject route(JSONObject body) {
		JSONObject route = s.routes.get(need(body, "routeId"));
		if (route == null) {
			throw refuse(24577, "路线不存在");
		}
		return route;
	}

	private static JSONObject base(JSONObject route) {
		JSONObject b = new JSONObject(true);
		for (String k : BASE) {
			b.put(k, route.get(k));
		}
		return b;
	}

	/** CyclingLineRoute {id, route, user} list, newest first (found is oldest first), paged by id (= route id). */
	private List<JSONObject> list(List<JSONObject> found, Backend.Req r) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = found.size() - 1; i >= 0; i--) {
			JSONObject route = found.get(i);
			JSONObject item = new JSONObject(true);
			item.put("id", route.getLongValue("routeId"));
			item.put("route", base(route));
			item.put("user", s.brief(route.getIntValue("userId")));
			items.add(item);
		}
		return Store.pageBefore(items, it -> it.getLongValue("id"), sinceId(r.body), pageSize(r.body));
	}
}
