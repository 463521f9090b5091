// Part of the stand-in for the app's server (see Backend): friends — friend requests (friendInvite), accepting them
// (addFriend), the friend list, remarks, deleting, and the friend status of phone contacts.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class Friends extends Area {

	/** The pinyin that the user registered with, else that of the nick name. */
	static String pinyin(JSONObject user) {
		String pinyin = user.getString("pinyin");
		if (pinyin != null && pinyin.length() > 0) {
			return pinyin.toLowerCase();
		}
		StringBuilder sb = new StringBuilder();
		String nick = user.getString("nickName") == null ? "" : user.getString("nickName");
		for (char c : nick.toCharArray()) {
			String[] p = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c);
			sb.append(p != null && p.length > 0 ? p[0].replaceAll("[0-9]", "") : String.valueOf(Character.toLowerCase(c)));
		}
		return sb.toString();
	}

	Friends(Store s) {
		super(s);
		on("myFriends", r -> {
			JSONObject resp = new JSONObject(true);
			resp.put("updateTime", Store.now());
			resp.put("user", s.brief(me(r)));
			JSONArray list = new JSONArray();
			LinkedHashMap<Integer, JSONObject> links = s.friends.get(me(r));
			if (links != null) {
				for (Map.Entry<Integer, JSONObject> e : links.entrySet()) {
					if (e.getValue().getIntValue("friendStatus") == 2) {
						JSONObject f = s.brief(e.getKey());
						f.put("remark", e.getValue().getString("remark"));
						list.add(f);
					}
				}
			}
			// sorted by the names' pinyin, as the list's letter index reads them
			list.sort((a, b) -> pinyin((JSONObject) a).compareTo(pinyin((JSONObject) b)));
			resp.put("friends", list);
			return resp;
		});
		// SendInvite {content, invitedIds}: a friend request to each invitee
		on("friendInvite", r -> {
			String content = r.body.getString("content");
			if (content == null || content.length() == 0) {
				content = "我是" + r.user.getString("nickName");
			}
			for (int id : ids(r.body, "invitedIds")) {
				s.user(id);
				if (id == me(r) || s.areFriends(me(r), id)) {
					continue;
				}
				if (s.friendStatus(me(r), id) == 3) {
					// the invitee asked first: both are friends now
					s.setFriendLink(me(r), id, 2);
					s.setFriendLink(id, me(r), 2);
					s.message(id, "pushAddFriend", me(r), me(r), r.user.getString("nickName") + "已同意加你为好友", null);
					continue;
				}
				s.setFriendLink(me(r), id, 1).put("desc", content);
				s.setFriendLink(id, me(r), 3).put("desc", content);
				s.message(id, "pushFriendInvitation", me(r), me(r), content, null);
			}
			JSONObject resp = new JSONObject();
			resp.put("inviteMsg", content);
			return resp;
		});
		// ReqAddFriend {id}: accepts the request of user id
		on("addFriend", r -> {
			int id = (int) need(r.body, "id");
			JSONObject other = s.user(id);
			int status = s.friendStatus(me(r), id);
			if (status == 2) {
				throw refuse(8194, "已经是好友");
			}
			if (status != 3) {
				throw refuse(8193, "对方没有请求加你为好友");
			}
			s.setFriendLink(me(r), id, 2);
			s.setFriendLink(id, me(r), 2);
			s.message(id, "pushAddFriend", me(r), me(r), r.user.getString("nickName") + "已同意加你为好友", null);
			JSONObject friend = new JSONObject(true);
			friend.put("friendId", id);
			friend.put("friendAccount", other.getString("account"));
			friend.put("friendIcon", other.getString("icon"));
			friend.put("friendNickName", other.getString("nickName"));
			friend.put("friendPinyin", other.getString("pinyin"));
			friend.put("friendSign", other.getString("sign"));
			JSONObject resp = new JSONObject(true);
			resp.put("friend", friend);
			resp.put("updateTime", Store.now());
			return resp;
		});
		on("delFriend", r -> {
			int id = (int) need(r.body, "id");
			if (!s.areFriends(me(r), id)) {
				throw refuse(8195, "不是好友");
			}
			s.removeFriendLink(me(r), id);
			s.removeFriendLink(id, me(r));
			JSONObject resp = new JSONObject(true);
			resp.put("friendId", id);
			resp.put("updateTime", Store.now());
			return resp;
		});
		on("modifyFriendRemark", r -> {
			int id = (int) need(r.body, "id");
			if (!s.areFriends(me(r), id)) {
				throw refuse(8195, "不是好友");
			}
			JSONObject link = s.friendLink(me(r), id);
			link.put("remark", r.body.getString("remark"));
			link.put("updateTime", Store.now());
			JSONObject resp = new JSONObject();
			resp.put("updateTime", link.getString("updateTime"));
			return resp;
		});
		// Accouts {accounts: [{account}]}: the contacts who are users, and the users who asked to be my friends
		on("friendStatus", r -> {
			Set<Integer> ids = new LinkedHashSet<Integer>();
			JSONArray accounts = r.body.getJSONArray("accounts");
			if (accounts != null) {
				for (int i = 0; i < accounts.size(); i++) {
					JSONObject rel = s.relation(0, accounts.getJSONObject(i).getString("account"));
					if (rel != null && rel.getIntValue("userId") != me(r)) {
						ids.add(rel.getIntValue("userId"));
					}
				}
			}
			LinkedHashMap<Integer, JSONObject> links = s.friends.get(me(r));
			if (links != null) {
				for (Map.Entry<Integer, JSONObject> e : links.entrySet()) {
					if (e.getValue().getIntValue("friendStatus") == 3) {
						ids.add(e.getKey());
					}
				}
			}
			JSONArray list = new JSONArray();
			for (int id : ids) {
				JSONObject f = s.brief(id);
				JSONObject link = s.friendLink(me(r), id);
				f.put("friendStatus", link == null ? 0 : link.getIntValue("friendStatus"));
				f.put("remark", link == null ? null : link.getString("remark"));
				f.put("desc", link == null || link.getIntValue("friendStatus") != 3 ? null : link.getString("desc"));
				list.add(f);
			}
			return list;
		});
	}
}
