/*
 * Converts server JSON responses into TeamInfo and TeamMemberInfo models, either through fastjson
 * into the J* result beans and then field by field, or through org.json key lookups. Member lists
 * are reordered after parsing. Info and invite lists put status-1 members first and others after,
 * each group by pinyin. Real-time lists put the current user first, then the leader, then status-2
 * members by distance from the current user, then the rest by distance. The current user comes
 * from UserManager, and the own team and riding statistics from TeamManager. Most methods swallow
 * exceptions and return null, empty or partly filled results instead.
 */
package com.norbenex.client.business.team.metadata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.ChatGroup;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

import unnamed.Logger;
import unnamed.MapUtils;
import unnamed.PinyinConverter;
import unnamed.TeamManager;
import unnamed.UserManager;

public class TeamParser {
	private static final String TAG = "TeamParser";

	/**
	 * json to java Object
	 */
	public static TeamInfo parseTeamInfo(String json) {
		Logger.debug(TAG, "json=" + json);
		// No try block here, so malformed JSON throws to the caller; a null parse result makes the
		// method return null.
		JTeamInfoResult resource = JSON.parseObject(json, JTeamInfoResult.class);
		TeamInfo teamInfo = null;
		if (resource != null) {
			teamInfo = new TeamInfo();
			teamInfo.setTeamName(resource.getTeamName());
			teamInfo.setDesc(resource.getDescriptions());
			teamInfo.setId(resource.getTeamId());
			teamInfo.setTotalCount(resource.getTotalMember());
			teamInfo.setCyclingCount(resource.getTotalJoinMember());
			teamInfo.setStatus(resource.getStatus());
			teamInfo.setInvitedStatus(resource.getInvitedStatus());
			// Must run after teamInfo exists, because getTeamMember writes the leader info into it
			// as a side effect.
			ArrayList<TeamMemberInfo> memberList = getTeamMember(resource.getUser(), resource.getLeaderId(), teamInfo);
			teamInfo.setMemberList(memberList);
		}
		return teamInfo;
	}

	/**
	 * Null or empty input gives an empty list. Otherwise the result is the leader (only if its
	 * status is 1), then the other status-1 members by pinyin, then everyone else by pinyin.
	 * Example: A(status 1), B(leader, status 1), C(status 0) gives [B, A, C].
	 */
	private static ArrayList<TeamMemberInfo> getTeamMember(JTeamInfoMemberItem[] users, int leaderId, TeamInfo teamInfo) {
		ArrayList<TeamMemberInfo> memberList = new ArrayList<TeamMemberInfo>();
		if (users != null && users.length > 0) {
			ArrayList<TeamMemberInfo> list = new ArrayList<TeamMemberInfo>();
			List<TeamMemberInfo> w_list = new ArrayList<TeamMemberInfo>();
			TeamMemberInfo temp = null;
			for (JTeamInfoMemberItem team : users) {
				if (team != null) {
					TeamMemberInfo teamMemberInfo = new TeamMemberInfo();
					UserInfo userInfo = new UserInfo();
					userInfo.setId(team.getId());
					userInfo.setNickName(team.getNickName());
					// Pinyin is what NameComparator sorts on; parseInviteResult does not set it.
					userInfo.setPinyin(PinyinConverter.getInstance().toPinyin(team.getNickName()));
					userInfo.setIcon(team.getIcon());
					userInfo.setGender(team.getGender());
					userInfo.setSign(team.getSign());
					teamMemberInfo.setUser(userInfo);
					// If several items match leaderId, the last one wins both temp and the leader
					// info.
					if (team.getId() == leaderId) {
						teamMemberInfo.setIsLeader(true);
						temp = teamMemberInfo;
						// Leader info is a clone, not the member's own UserInfo object.
						teamInfo.setLeaderInfo(userInfo.clone());
					}
					teamMemberInfo.setStatus(team.getStatus());
					if (team.getStatus() == 1) {
						list.add(teamMemberInfo);
					} else {
						w_list.add(teamMemberInfo);
					}
				}
			}
			memberList.clear();
			// A leader whose status is not 1 is not lifted to the front; it stays sorted inside
			// the second group.
			if (temp != null && temp.getStatus() == 1) {
				list.remove(temp);
				memberList.add(temp);
			}
			Collections.sort(list, new NameComparator());
			Collections.sort(w_list, new NameComparator());
			memberList.addAll(list);
			memberList.addAll(w_list);
		}
		return memberList;
	}

	/**
	 * sort the result
	 */
	public static List<TeamMemberInfo> parseInviteResult(String json) {
		// Stays null only if parsing throws before the list is created; a later exception returns
		// the still-empty list, and null or empty input returns an empty list.
		List<TeamMemberInfo> memberList = null;
		try {
			List<JTeamInfoMemberItem> users = JSON.parseArray(json, JTeamInfoMemberItem.class);
			memberList = new ArrayList<TeamMemberInfo>();
			if (users != null && !users.isEmpty()) {
				List<TeamMemberInfo> list = new ArrayList<TeamMemberInfo>();
				List<TeamMemberInfo> w_list = new ArrayList<TeamMemberInfo>();
				for (JTeamInfoMemberItem javaBean : users) {
					TeamMemberInfo temp = new TeamMemberInfo();
					UserInfo user = new UserInfo();
					user.setId(javaBean.getId());
					user.setNickName(javaBean.getNickName());
					user.setIcon(javaBean.getIcon());
					user.setGender(javaBean.getGender());
					user.setSign(javaBean.getSign());
					temp.setStatus(javaBean.getStatus());
					temp.setUser(user);
					// Status 1 members form the first group; every other status follows.
					if (javaBean.getStatus() == 1) {
						list.add(temp);
					} else {
						w_list.add(temp);
					}
				}
				Collections.sort(list, new NameComparator());
				Collections.sort(w_list, new NameComparator());
				memberList.clear();
				memberList.addAll(list);
				memberList.addAll(w_list);
			}
		} catch (Exception e) {
		}
		return memberList;
	}

	/**
	 * parse the create team result
	 */
	public static TeamInfo parseCreateTeamResult(String json) {
		// Created up front, but any exception sets it to null, including the one thrown at the
		// first getter when parsing yields null. Unlike parseTeamRealDetail, start time and status
		// are not copied.
		TeamInfo teamInfo = new TeamInfo();
		try {
			JTeamRealDetailResult resource = JSON.parseObject(json, JTeamRealDetailResult.class);
			teamInfo.setTeamName(resource.getTeamName());
			teamInfo.setId(resource.getTeamId());
			teamInfo.setTotalCount(resource.getTotalMember());
			teamInfo.setCyclingCount(resource.getCyclingMember());
			teamInfo.setFinishCount(resource.getArriveMember());
			teamInfo.setTeamMemberId(resource.getTeamMemberId());
			teamInfo.setDesc(resource.getDescriptions());
			teamInfo.setPublicStatus(resource.getPublicStatus());
			// Ordering depends on the current user from UserManager, see sortMembers.
			ArrayList<TeamMemberInfo> list = getTeamRealMembers(resource.getMemberRank(), resource.getLeaderId(), teamInfo);
			teamInfo.setMemberList(list);
			teamInfo.setInvitedList(getInvitedList(resource.getInvitedMemberIds()));
			teamInfo.setTeamRoute(resource.getTeamRoute());
			if (resource.getChatGroup() != null) {
				teamInfo.setChatGroup(resource.getChatGroup().clone());
			}
		} catch (Exception e) {
			teamInfo = null;
			e.printStackTrace();
		}
		return teamInfo;
	}

	/**
	 * parse the real-time team detail
	 */
	public static TeamInfo parseTeamRealDetail(String json) {
		// Exceptions are swallowed. One thrown before the TeamInfo is created returns null, and
		// one thrown after it returns a partly filled TeamInfo.
		Logger.debug(TAG, "json=" + json);
		TeamInfo teamInfo = null;
		try {
			JTeamRealDetailResult resource = JSON.parseObject(json, JTeamRealDetailResult.class);
			if (resource != null) {
				teamInfo = new TeamInfo();
				teamInfo.setId(resource.getTeamId());
				teamInfo.setTeamName(resource.getTeamName());
				teamInfo.setTotalCount(resource.getTotalMember());
				teamInfo.setCyclingCount(resource.getCyclingMember());
				teamInfo.setFinishCount(resource.getArriveMember());
				// The bean's creation time is used as the team's start time.
				teamInfo.setStartTime(resource.getCreateTime());
				teamInfo.setStatus(resource.getStatus());
				teamInfo.setTeamMemberId(resource.getTeamMemberId());
				teamInfo.setDesc(resource.getDescriptions());
				teamInfo.setPublicStatus(resource.getPublicStatus());
				ArrayList<TeamMemberInfo> list = getTeamRealMembers(resource.getMemberRank(), resource.getLeaderId(), teamInfo);
				teamInfo.setMemberList(list);
				teamInfo.setInvitedList(getInvitedList(resource.getInvitedMemberIds()));
				teamInfo.setTeamRoute(resource.getTeamRoute());
				if (resource.getChatGroup() != null) {
					teamInfo.setChatGroup(resource.getChatGroup().clone());
				}
			}
			Logger.debug(TAG, teamInfo == null ? "null" : teamInfo.getTeamName());
		} catch (Exception e) {
		}
		return teamInfo;
	}

	/**
	 * One id-only entry per array element. For example, [5, 9] gives two members with user ids 5
	 * and 9; null gives an empty list.
	 */
	private static ArrayList<TeamMemberInfo> getInvitedList(Integer[] invitedMemberIds) {
		ArrayList<TeamMemberInfo> invitedList = new ArrayList<TeamMemberInfo>();
		if (invitedMemberIds != null) {
			TeamMemberInfo temp = null;
			UserInfo userInfo = null;
			for (int i = 0; i < invitedMemberIds.length; i++) {
				temp = new TeamMemberInfo();
				userInfo = new UserInfo();
				userInfo.setId(invitedMemberIds[i]);
				temp.setUser(userInfo);
				invitedList.add(temp);
			}
		}
		return invitedList;
	}

	/**
	 * Copies each non-null rank item into a TeamMemberInfo, flags the leader by userId and writes
	 * the leader's cloned UserInfo into teamInfo. The list is then ordered by sortMembers.
	 */
	private static ArrayList<TeamMemberInfo> getTeamRealMembers(JTeamRealMemberItem[] memberItems, int leaderId, TeamInfo teamInfo) {
		ArrayList<TeamMemberInfo> members = new ArrayList<TeamMemberInfo>();
		if (memberItems != null && memberItems.length > 0) {
			for (JTeamRealMemberItem item : memberItems) {
				if (item != null) {
					TeamMemberInfo temp = new TeamMemberInfo();
					UserInfo user = new UserInfo();
					user.setId(item.getUserId());
					user.setNickName(item.getNickName());
					user.setLevel(item.getLevel());
					user.setIcon(item.getIcon());
					user.setGender(item.getGender());
					if (item.getLoc() != null) {
						// Index 0 is read as latitude and index 1 as longitude.
						user.setCurrentLatitude(item.getLoc()[0]);
						user.setCurrentLongitude(item.getLoc()[1]);
					}
					temp.setUser(user);
					if (item.getUserId() == leaderId) {
						temp.setIsLeader(true);
						teamInfo.setLeaderInfo(user.clone());
					}
					temp.setDistance(item.getD());
					temp.setAvgSpeed(item.getJ());
					temp.setRanking(item.getRank());
					temp.setStatus(item.getStatus());
					temp.setRelationship(item.getRelationship());
					members.add(temp);
				}
			}
		}
		return sortMembers(members);
	}

	/**
	 * sort the member of team
	 * 
	 * @param members
	 */
	private static ArrayList<TeamMemberInfo> sortMembers(ArrayList<TeamMemberInfo> members) {
		ArrayList<TeamMemberInfo> temp = new ArrayList<TeamMemberInfo>();
		ArrayList<TeamMemberInfo> g_temp = new ArrayList<TeamMemberInfo>();
		ArrayList<TeamMemberInfo> w_temp = new ArrayList<TeamMemberInfo>();
		UserManager userManager = UserManager.peekInstance();
		if (userManager != null && userManager.getCurrentUser() != null) {
			UserInfo user = userManager.getCurrentUser();
			TeamMemberInfo leader = null;
			if (members == null || members.isEmpty()) {
				return members;
			}
			TeamMemberInfo me = null;
			for (TeamMemberInfo item : members) {
				if (item.getUser().getId() == user.getId()) {
					me = item;
					TeamManager tManager = TeamManager.getInstance();
					// The current user's speed and distance come from local riding statistics,
					// replacing server values, or are zeroed when none exist.
					if (tManager != null && tManager.getSportStatic() != null) {
						SportStatic sPortStatic = tManager.getSportStatic();
						me.setAvgSpeed(sPortStatic.getAverageSpeed());
						me.setDistance(sPortStatic.getRidingDistance());
					} else {
						me.setAvgSpeed(0);
						me.setDistance(0);
					}
					break;
				}
			}
			if (me == null) {
				return members;
			}
			members.remove(me);
			// Putting the current user at index 0 lets the loop start at 1 and skip them; if the
			// leader is the current user, it is never added twice.
			members.add(0, me);
			for (int k = 1; k < members.size(); k++) {
				TeamMemberInfo tmp = members.get(k);
				if (tmp.getStatus() == 2) {
					// A zero coordinate on either side counts as unknown and gives -1. In the
					// ascending sort, -1 comes before every real distance.
					if (me.getUser().getCurrentLatitude() != 0 && me.getUser().getCurrentLongitude() != 0 && tmp.getUser().getCurrentLatitude() != 0
							&& tmp.getUser().getCurrentLongitude() != 0) {
						LatLng latLng1 = MapUtils.convertFromGps(me.getUser().getCurrentLatitude(), me.getUser().getCurrentLongitude());
						LatLng latLng2 = MapUtils.convertFromGps(tmp.getUser().getCurrentLatitude(), tmp.getUser().getCurrentLongitude());
						// Both points are converted from GPS before measuring; the meter distance
						// is divided by 1000, so 2500 m becomes 2.5 km.
						tmp.setForMyDistance((float) MapUtils.clampToMinimum(DistanceUtil.getDistance(latLng1, latLng2)) / 1000);
					} else {
						tmp.setForMyDistance(-1);
					}
					g_temp.add(tmp);
					// Only a status-2 leader is pulled out and placed right after the current
					// user; a leader with another status is sorted among the rest.
					if (tmp.getIsLeader()) {
						leader = tmp;
					}
				} else {
					w_temp.add(tmp);
				}
			}
			temp.add(me);
			if (leader != null) {
				g_temp.remove(leader);
				temp.add(leader);
			}
			// Type 1 sorts ascending by distance from the current user, type 2 ascending by the
			// member's own distance.
			Collections.sort(g_temp, new MyComparator(1));
			Collections.sort(w_temp, new MyComparator(2));
			temp.addAll(g_temp);
			temp.addAll(w_temp);
			members = temp;
		}
		return members;
	}

	/**
	 * json to java Object
	 */
	public static ArrayList<TeamInfo> parseTeamList(String json) {
		ArrayList<TeamInfo> value = new ArrayList<TeamInfo>();
		try {
			// A null parse result gives an empty list, and any exception clears the list, so
			// callers get all teams or none.
			List<JAroundTeamItem> resources = JSONArray.parseArray(json, JAroundTeamItem.class);
			if (resources != null) {
				TeamManager tManager = TeamManager.getInstance();
				TeamInfo myTeam = tManager.getTeam();
				for (JAroundTeamItem resource : resources) {
					// The user's own team is left out of the list.
					if (myTeam != null && myTeam.getId() == resource.getTeamId()) {
						continue;
					}
					TeamInfo teamInfo = new TeamInfo();
					teamInfo.setId(resource.getTeamId());
					// The item's own id is kept as sinceId, separate from the team id; the item
					// status is stored as the invited status.
					teamInfo.setSinceId(resource.getId());
					teamInfo.setCreateTime(resource.getCreateTime());
					teamInfo.setTeamName(resource.getTeamName());
					teamInfo.setDesc(resource.getDescriptions());
					teamInfo.setInvitedStatus(resource.getStatus());
					teamInfo.setTotalCount(resource.getTotalCount());
					value.add(teamInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, e.toString());
			value.clear();
		}
		return value;
	}

	/**
	 * Always returns null.
	 */
	public static TeamInfo parseTeamDetailResult(String json) {
		return null;
	}

	public static TeamInfo parseJoinTeamResult(String json) {
		// Null or empty JSON gives null. Otherwise a TeamInfo is returned with only the keys
		// present set, and an exception leaves whatever was set before it.
		TeamInfo teamInfo = null;
		if (TextUtils.isEmpty(json)) {
			return teamInfo;
		}
		teamInfo = new TeamInfo();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("status")) {
				teamInfo.setStatus(jsonObject.getInt("status"));
 			}
			if (jsonObject.has("teamId")) {
				teamInfo.setId(jsonObject.getLong("teamId"));
			}
			if (jsonObject.has("teamMemberId")) {
				teamInfo.setTeamMemberId(jsonObject.getLong("teamMemberId"));
			}
			if(jsonObject.has("chatGroup")){
				JSONObject cgObj=jsonObject.getJSONObject("chatGroup");
				// A chat group is attached only when it has a groupId.
				if(cgObj.has("groupId")){
					ChatGroup cg=new ChatGroup();
					cg.setGroupId(cgObj.getString("groupId"));
					teamInfo.setChatGroup(cg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return teamInfo;
	}

	public static ArrayList<TeamMemberInfo> parseUserAroundResult(String json, Location location) {
		// Null or empty JSON gives null. An exception ends the loop, so the list holds the entries
		// parsed before the failing one.
		ArrayList<TeamMemberInfo> memberList = null;
		if (TextUtils.isEmpty(json)) {
			return memberList;
		}
		memberList = new ArrayList<TeamMemberInfo>();
		try {
			org.json.JSONArray jsonArray = new org.json.JSONArray(json);
			for (int k = 0; k < jsonArray.length(); k++) {
				JSONObject jsonObject = jsonArray.getJSONObject(k);
				TeamMemberInfo memberInfo = new TeamMemberInfo();
				UserInfo userInfo = new UserInfo();
				if (jsonObject.has("id")) {
					// "id" goes to the member entry and "userId" to its user; the two are kept
					// separate.
					memberInfo.setId(jsonObject.getInt("id"));
				}
				if (jsonObject.has("userId")) {
					userInfo.setId(jsonObject.getInt("userId"));
				}
				if (jsonObject.has("level")) {
					userInfo.setLevel(jsonObject.getInt("level"));
				}
				if (jsonObject.has("nickName")) {
					userInfo.setNickName(jsonObject.getString("nickName"));
				}
				if (jsonObject.has("icon")) {
					userInfo.setIcon(jsonObject.getString("icon"));
				}
				if (jsonObject.has("sign")) {
					userInfo.setSign(jsonObject.getString("sign"));
				}
				if (jsonObject.has("gender")) {
					userInfo.setGender(jsonObject.getString("gender"));
				}
				if (jsonObject.has("relationship")) {
					memberInfo.setRelationship(jsonObject.getInt("relationship"));
				}
				if (jsonObject.has("loc")) {
					org.json.JSONArray locationJson = jsonObject.getJSONArray("loc");
					userInfo.setCurrentLatitude(locationJson.getDouble(0));
					userInfo.setCurrentLongitude(locationJson.getDouble(1));
				}
				if (jsonObject.has("distance")) {
					// The server's distance is stored as is, unlike sortMembers, which computes it
					// from coordinates.
					memberInfo.setForMyDistance((float) jsonObject.getDouble("distance"));
				}
				memberInfo.setUser(userInfo);
				memberList.add(memberInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return memberList;
	}

	/**
	 * Compares ascending by one field chosen by type. A null on either side compares equal, and
	 * any type other than 1 or 2 always returns -1.
	 */
	static class MyComparator implements Comparator<TeamMemberInfo> {

		private int type = 0;

		public MyComparator(int type) {
			this.type = type;
		}

		public int compare(TeamMemberInfo lhs, TeamMemberInfo rhs) {
			if (lhs == null || rhs == null)
				return 0;
			if (this.type == 1) {
				return Float.valueOf(lhs.getForMyDistance()).compareTo(Float.valueOf(rhs.getForMyDistance()));
			}
			if (this.type == 2) {
				return Float.valueOf(lhs.getDistance()).compareTo(Float.valueOf(rhs.getDistance()));
			}
			return -1;
		}
	}

	static class NameComparator implements Comparator<TeamMemberInfo> {

		/**
		 * Orders by lowercased pinyin; if either pinyin is null the pair compares equal.
		 */
		public int compare(TeamMemberInfo lhs, TeamMemberInfo rhs) {
			UserInfo lUser = lhs.getUser();
			UserInfo rUser = rhs.getUser();
			if (lUser.getPinyin() == null || rUser.getPinyin() == null) {
				return 0;
			}
			return lUser.getPinyin().toLowerCase().compareTo(rUser.getPinyin().toLowerCase());
		}
	}
}
