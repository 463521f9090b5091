// Part of the stand-in for the app's server (see Backend): teams (组队骑行) — create, invite, join, quit, kick, the
// members' positions and scores (realTimeData), team lists and searches, and the pushes other members hear.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class Teams extends Area {

	/** member status: 2 riding, 0 arrived (record uploaded), -1 quit or removed */
	static final int RIDING = 2, ARRIVED = 0, QUIT = -1;
	/** team status (TeamInfo.TeamStatus): 1 created, 2 started, 4 disbanded */
	static final int CREATED = 1, STARTED = 2, DISBANDED = 4;

	Teams(Store s) {
		super(s);
		on("fastCreateTeam", this::create);
		on("joinTeam", this::join);
		on("quitTeam", r -> {
			Store.Team t = team(r.body);
			int target = r.body.getIntValue("userId") == 0 ? me(r) : r.body.getIntValue("userId");
			if (target != me(r) && leader(t) != me(r)) {
				throw refuse(12294, "只有队长可以移除队员");
			}
			leave(t, target, me(r));
			return null;
		});
		on("kickTeam", r -> {
			Store.Team t = team(r.body);
			if (leader(t) != me(r)) {
				throw refuse(12294, "只有队长可以移除队员");
			}
			leave(t, (int) need(r.body, "userId"), me(r));
			return null;
		});
		on("ignoreTeam", r -> {
			Store.Team t = team(r.body);
			if (!t.invited.remove(me(r))) {
				throw refuse(12293, "没有收到该队伍的邀请");
			}
			return null;
		});
		on("modifyTeam", r -> {
			Store.Team t = team(r.body);
			if (leader(t) != me(r)) {
				throw refuse(12294, "只有队长可以修改队伍");
			}
			t.info.put("publicStatus", r.body.getIntValue("publicStatus"));
			return null;
		});
		on("inviteMemberOnTeam", r -> {
			Store.Team t = team(r.body);
			memberOf(t, me(r));
			List<Integer> invited = ids(r.body, "invitedIds");
			invited.addAll(ids(r.body, "invited"));
			invite(t, me(r), invited);
			return null;
		});
		on("queryInvite", r -> {
			Store.Team t = team(r.body);
			JSONArray list = new JSONArray();
			for (int id : t.invited) {
				list.add(memberItem(id, 0));
			}
			for (JSONObject m : t.members.values()) {
				if (m.getIntValue("status") != QUIT) {
					list.add(memberItem(m.getIntValue("userId"), 1));
				}
			}
			return list;
		});
		on("queryTeamDetail", r -> info(team(r.body), me(r)));
		on("queryTeamMemberRealTimeScore", r -> {
			Store.Team t = team(r.body);
			memberOf(t, me(r));
			return realDetail(t, me(r));
		});
		on("recoveryTeam", r -> {
			Store.Team t = activeTeamOf(me(r));
			return t == null ? null : realDetail(t, me(r));
		});
		// ExerciseLiveData {u, i: teamId, l: [lat, lng], h, j: avg speed, d: distance, p, c}
		on("realTimeData", r -> {
			Users.moveTo(r.user, r.body);
			long teamId = r.body.getLongValue("i");
			Store.Team t = teamId == 0 ? null : s.teams.get(teamId);
			if (t != null) {
				JSONObject m = memberOf(t, me(r));
				if (r.body.containsKey("d")) {
					m.put("d", r.body.getFloatValue("d"));
					m.put("j", r.body.getFloatValue("j"));
				}
				if (r.body.getJSONArray("l") != null) {
					m.put("loc", r.body.getJSONArray("l"));
				}
				if (t.info.getIntValue("status") == CREATED && m.getFloatValue("d") > 0) {
					t.info.put("status", STARTED);
				}
			}
			return null;
		});
		on("queryTeamList", r -> {
			int category = r.body.getIntValue("category");
			List<Store.Team> found = new ArrayList<Store.Team>();
			for (Store.Team t : s.teams.values()) {
				if (open(t) && !isMember(t, me(r))) {
					int ps = t.info.getIntValue("publicStatus");
					boolean cityTab = (ps == 2 || ps == 3) && same(t.info.getString("city"), r.body.getString("city"));
					boolean friendTab = (ps == 1 || ps == 3) && s.areFriends(me(r), leader(t));
					if (category == 3 ? cityTab : category == 2 ? friendTab : (cityTab || friendTab)) {
						found.add(t);
					}
				}
			}
			return teamList(found, r);
		});
		on("queryTeam", r -> {
			String name = needText(r.body, "teamName");
			List<Store.Team> found = new ArrayList<Store.Team>();
			for (Store.Team t : s.teams.values()) {
				if (open(t) && t.info.getIntValue("publicStatus") != 0 && contains(t.info.getString("teamName"), name)) {
					found.add(t);
				}
			}
			return teamList(found, r);
		});
		on("queryHotTeam", r -> {
			List<Store.Team> found = new ArrayList<Store.Team>();
			for (Store.Team t : s.teams.values()) {
				String city = r.body.getString("city");
				if (city == null || city.length() == 0 || same(city, t.info.getString("city"))) {
					found.add(t);
				}
			}
			Collections.sort(found, new Comparator<Store.Team>() {
				public int compare(Store.Team a, Store.Team b) {
					return count(b, QUIT + 1) - count(a, QUIT + 1);
				}
			});
			JSONArray names = new JSONArray();
			for (Store.Team t : found) {
				if (names.size() < 10 && !names.contains(t.info.getString("teamName"))) {
					names.add(t.info.getString("teamName"));
				}
			}
			JSONObject hot = new JSONObject(true);
			hot.put("teamNameList", names);
			hot.put("description", found.isEmpty() ? null : found.get(0).info.getString("descriptions"));
			return hot;
		});
		on("queryCommonTeam", r -> {
			List<Store.Team> found = new ArrayList<Store.Team>();
			for (Store.Team t : s.teams.values()) {
				if (t.members.containsKey(me(r))) {
					found.add(t);
				}
			}
			return teamList(found, r);
		});
		on("queryCommonTeamDetail", r -> {
			Store.Team t = team(r.body);
			if (!t.members.containsKey(me(r))) {
				throw refuse(12290, "不是队伍成员");
			}
			JSONArray loc = r.body.getJSONArray("loc");
			List<JSONObject> items = new ArrayList<JSONObject>();
			int place = 0;
			for (JSONObject m : t.members.values()) {
				int id = m.getIntValue("userId");
				JSONObject item = s.brief(id);
				item.put("id", ++place);
				item.put("userId", id);
				item.put("relationship", s.friendStatus(me(r), id));
				JSONArray l = m.getJSONArray("loc");
				if (l != null) {
					item.put("loc", l);
					if (loc != null && loc.size() == 2) {
						item.put("distance", Store.distanceKm(l.getDoubleValue(0), l.getDoubleValue(1), loc.getDoubleValue(0), loc.getDoubleValue(1)));
					}
				}
				items.add(item);
			}
			return Store.pageAfter(items, it -> it.getLongValue("id"), sinceId(r.body), pageSize(r.body));
		});
	}

	// ---- work ----

	/** ReqFastCreateTeamMsg {teamName, descriptions, publicStatus, province, city, invitedIds, activityId} */
	private Object create(Backend.Req r) {
		String name = needText(r.body, "teamName");
		Store.Team old = activeTeamOf(me(r));
		if (old != null) {
			leave(old, me(r), me(r));
		}
		Store.Team t = new Store.Team();
		long teamId = s.nextId();
		t.info.put("teamId", teamId);
		t.info.put("teamName", name);
		t.info.put("descriptions", r.body.getString("descriptions"));
		t.info.put("leaderId", me(r));
		t.info.put("publicStatus", r.body.getIntValue("publicStatus"));
		t.info.put("province", r.body.getString("province") != null ? r.body.getString("province") : r.user.getString("currentProvince"));
		t.info.put("city", r.body.getString("city") != null ? r.body.getString("city") : r.user.getString("currentCity"));
		t.info.put("activityId", r.body.getLongValue("activityId"));
		t.info.put("createTime", Store.now());
		t.info.put("status", CREATED);
		JSONObject chat = new JSONObject();
		chat.put("groupId", "team" + teamId);
		t.info.put("chatGroup", chat);
		s.chatGroup(chat.getString("groupId"), name, true);
		s.teams.put(teamId, t);
		addMember(t, r.user);
		invite(t, me(r), ids(r.body, "invitedIds"));
		return realDetail(t, me(r));
	}

	/** JoinTeam {teamId, city, province} -> {status, teamId, teamMemberId, chatGroup} */
	private Object join(Backend.Req r) {
		Store.Team t = team(r.body);
		if (!open(t)) {
			throw refuse(12291, "队伍已解散");
		}
		if (!isMember(t, me(r))) {
			int ps = t.info.getIntValue("publicStatus");
			boolean allowed = t.invited.contains(me(r)) || ps == 3
					|| (ps == 2 && (same(t.info.getString("city"), r.body.getString("city")) || same(t.info.getString("city"), r.user.getString("currentCity"))))
					|| (ps == 1 && s.areFriends(me(r), leader(t)));
			if (!allowed) {
				throw refuse(12291, "队伍不公开，需要队长邀请");
			}
			Store.Team old = activeTeamOf(me(r));
			if (old != null) {
				leave(old, me(r), me(r));
			}
			t.invited.remove(me(r));
			addMember(t, r.user);
			for (JSONObject m : t.members.values()) {
				int other = m.getIntValue("userId");
				if (other != me(r) && m.getIntValue("status") != QUIT) {
					JSONObject content = new JSONObject(true);
					content.put("teamId", t.id());
					content.put("teamName", t.info.getString("teamName"));
					content.put("leaderId", leader(t));
					content.put("userId", me(r));
					content.put("nickName", r.user.getString("nickName"));
					s.push(other, "pushJoinTeam", content);
				}
			}
		}
		JSONObject resp = new JSONObject(true);
		resp.put("status", t.info.getIntValue("status"));
		resp.put("teamId", t.id());
		resp.put("teamMemberId", t.members.get(me(r)).getLongValue("teamMemberId"));
		resp.put("chatGroup", t.info.getJSONObject("chatGroup"));
		return resp;
	}

	private void addMember(Store.Team t, JSONObject user) {
		JSONObject m = new JSONObject(true);
		m.put("teamMemberId", s.nextId());
		m.put("userId", Store.id(user));
		m.put("status", RIDING);
		m.put("d", 0f);
		m.put("j", 0f);
		if (user.getDoubleValue("currentLatitude") != 0) {
			JSONArray l = new JSONArray();
			l.add(user.getDoubleValue("currentLatitude"));
			l.add(user.getDoubleValue("currentLongitude"));
			m.put("loc", l);
		}
		t.members.put(Store.id(user), m);
	}

	/** A member leaves (or is removed): the others (and one removed) hear of it; the lead passes on; an empty team is disbanded. */
	private void leave(Store.Team t, int userId, int byUserId) {
		JSONObject m = memberOf(t, userId);
		m.put("status", QUIT);
		JSONObject content = new JSONObject(true);
		content.put("teamId", t.id());
		content.put("teamName", t.info.getString("teamName"));
		content.put("userId", userId);
		content.put("nickName", s.users.get(userId).getString("nickName"));
		if (byUserId != userId) {
			s.push(userId, "pushQuitTeam", content);
		}
		int next = 0;
		for (JSONObject other : t.members.values()) {
			if (other.getIntValue("status") != QUIT) {
				s.push(other.getIntValue("userId"), "pushQuitTeam", content);
				if (next == 0) {
					next = other.getIntValue("userId");
				}
			}
		}
		if (leader(t) == userId) {
			if (next == 0) {
				t.info.put("status", DISBANDED);
				s.chatGroup(t.info.getJSONObject("chatGroup").getString("groupId"), null, false);
			} else {
				t.info.put("leaderId", next);
			}
		}
	}

	private void invite(Store.Team t, int from, List<Integer> ids) {
		for (int id : ids) {
			s.user(id);
			if (isMember(t, id) || !t.invited.add(id)) {
				continue;
			}
			JSONObject extra = new JSONObject(true);
			extra.put("leaderId", leader(t));
			extra.put("teamId", t.id());
			extra.put("teamName", t.info.getString("teamName"));
			s.message(id, "pushTeamInvitation", from, t.id(), s.users.get(from).getString("nickName") + "邀请你加入队伍" + t.info.getString("teamName"), extra);
		}
	}

	// ---- lookups ----

	private Store.Team team(JSONObject body) {
		Store.Team t = s.teams.get(need(body, "teamId"));
		if (t == null) {
			throw refuse(12289, "队伍不存在");
		}
		return t;
	}

	static int leader(Store.Team t) {
		return t.info.getIntValue("leaderId");
	}

	static boolean open(Store.Team t) {
		return t.info.getIntValue("status") != DISBANDED;
	}

	static boolean isMember(Store.Team t, int userId) {
		JSONObject m = t.members.get(userId);
		return m != null && m.getIntValue("status") != QUIT;
	}

	static JSONObject memberOf(Store.Team t, int userId) {
		if (!isMember(t, userId)) {
			throw refuse(12290, "不是队伍成员");
		}
		return t.members.get(userId);
	}

	/** The team the user rides in now (a member who has not quit, of a team not disbanded). */
	Store.Team activeTeamOf(int userId) {
		Store.Team found = null;
		for (Store.Team t : s.teams.values()) {
			if (open(t) && isMember(t, userId)) {
				found = t;
			}
		}
		return found;
	}

	private static int count(Store.Team t, int minStatus) {
		int n = 0;
		for (JSONObject m : t.members.values()) {
			if (m.getIntValue("status") >= minStatus) {
				n++;
			}
		}
		return n;
	}

	private static int countStatus(Store.Team t, int status) {
		int n = 0;
		for (JSONObject m : t.members.values()) {
			if (m.getIntValue("status") == status) {
				n++;
			}
		}
		return n;
	}

	// ---- replies ----

	/** JTeamRealDetailResult: the team with its members' scores, ranked by distance. */
	JSONObject realDetail(Store.Team t, int me) {
		JSONObject d = new JSONObject(true);
		for (String k : new String[] { "teamId", "teamName", "descriptions", "leaderId", "publicStatus", "status", "createTime", "chatGroup", "teamRoute" }) {
			d.put(k, t.info.get(k));
		}
		JSONObject mine = t.members.get(me);
		d.put("teamMemberId", mine == null ? 0 : mine.getLongValue("teamMemberId"));
		d.put("totalMember", count(t, ARRIVED));
		d.put("cyclingMember", countStatus(t, RIDING));
		d.put("arriveMember", countStatus(t, ARRIVED));
		d.put("invitedMemberIds", new ArrayList<Integer>(t.invited));
		List<JSONObject> ranked = new ArrayList<JSONObject>();
		for (JSONObject m : t.members.values()) {
			if (m.getIntValue("status") != QUIT) {
				ranked.add(m);
			}
		}
		Collections.sort(ranked, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Float.compare(b.getFloatValue("d"), a.getFloatValue("d"));
			}
		});
		JSONArray rank = new JSONArray();
		for (JSONObject m : ranked) {
			int id = m.getIntValue("userId");
			JSONObject item = s.brief(id);
			item.remove("id");
			item.put("loc", m.get("loc"));
			item.put("d", m.getFloatValue("d"));
			item.put("j", m.getFloatValue("j"));
			item.put("rank", rank.size() + 1);
			item.put("status", m.getIntValue("status"));
			item.put("relationship", s.friendStatus(me, id));
			rank.add(item);
		}
		d.put("memberRank", rank);
		return d;
	}

	/** JTeamInfoResult: the team with its members (status 1) and the users invited (status 0). */
	private JSONObject info(Store.Team t, int me) {
		JSONObject d = new JSONObject(true);
		for (String k : new String[] { "teamId", "teamName", "descriptions", "leaderId", "status" }) {
			d.put(k, t.info.get(k));
		}
		d.put("invitedStatus", t.invited.contains(me) ? 1 : 0);
		d.put("totalMember", count(t, ARRIVED));
		d.put("totalJoinMember", countStatus(t, RIDING));
		JSONArray users = new JSONArray();
		for (JSONObject m : t.members.values()) {
			if (m.getIntValue("status") != QUIT) {
				users.add(memberItem(m.getIntValue("userId"), 1));
			}
		}
		for (int id : t.invited) {
			users.add(memberItem(id, 0));
		}
		d.put("user", users);
		return d;
	}

	/** JTeamInfoMemberItem {id, nickName, icon, gender, sign, status} */
	private JSONObject memberItem(int userId, int status) {
		JSONObject b = s.brief(userId);
		JSONObject item = new JSONObject(true);
		for (String k : new String[] { "id", "nickName", "icon", "gender", "sign" }) {
			item.put(k, b.get(k));
		}
		item.put("status", status);
		return item;
	}

	/** JAroundTeamItem list, newest first, paged by id (= team id). */
	private List<JSONObject> teamList(List<Store.Team> teams, Backend.Req r) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = teams.size() - 1; i >= 0; i--) {
			Store.Team t = teams.get(i);
			JSONObject item = new JSONObject(true);
			item.put("id", t.id());
			item.put("teamId", t.id());
			item.put("teamName", t.info.getString("teamName"));
			item.put("descriptions", t.info.getString("descriptions"));
			item.put("createTime", t.info.getString("createTime"));
			item.put("status", t.invited.contains(me(r)) ? 1 : 0);
			item.put("totalCount", count(t, ARRIVED));
			items.add(item);
		}
		return Store.pageBefore(items, it -> it.getLongValue("id"), sinceId(r.body), pageSize(r.body));
	}
}
