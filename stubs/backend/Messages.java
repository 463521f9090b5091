// Part of the stand-in for the app's server (see Backend): the system messages that other users' actions make for a
// user (friend requests, team invitations, comments, praise, points), fetched by polling: count, then the list.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Messages extends Area {

	static final String[] FIELDS = { "messageId", "business", "senderUserId", "nickName", "icon", "content", "relationId", "sendTime" };

	Messages(Store s) {
		super(s);
		// -> {messageCount}: the messages not yet fetched nor pushed to this device
		on("queryMessageCount", r -> {
			int count = 0;
			for (JSONObject m : s.messages) {
				if (m.getIntValue("toUserId") == me(r) && !m.getBooleanValue("delivered")) {
					count++;
				}
			}
			JSONObject resp = new JSONObject();
			resp.put("messageCount", count);
			return resp;
		});
		// -> {messageList: [MessageInfo]} newest first; they count as delivered afterwards
		on("queryMessageList", r -> {
			JSONArray list = new JSONArray();
			for (int i = s.messages.size() - 1; i >= 0; i--) {
				JSONObject m = s.messages.get(i);
				if (m.getIntValue("toUserId") == me(r) && !m.getBooleanValue("delivered")) {
					JSONObject item = new JSONObject(true);
					for (String k : FIELDS) {
						item.put(k, m.get(k));
					}
					list.add(item);
					m.put("delivered", true);
				}
			}
			JSONObject resp = new JSONObject();
			resp.put("messageList", list);
			return resp;
		});
	}
}
