/*
 * Static helpers that turn raw push strings into values and model objects. Four of them read
 * single fields from the outer JSON envelope with org.json, and the rest map the inner content
 * string onto model classes with fastjson. Most of them catch parse errors, print the stack trace
 * and return null, 0 or a bare object. The team invitation and new-member parsers let exceptions
 * reach the caller, and so does the login parser's parse step.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.message.metadata.JNewMemberMessage;
import com.norbenex.client.message.metadata.JQuitTeamMessage;
import com.norbenex.client.message.metadata.PushNorbenexMessage;
import com.norbenex.client.message.metadata.TeamInvitation;
import com.norbenex.client.message.metadata.UnreadMessages;
import com.norbenex.client.metadata.LoginPushMessage;
import com.norbenex.client.metadata.PushQuitTeam;
import com.norbenex.client.metadata.SystemMessage;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 专门用于解析系统推送消息。	 
*/
public class PushMessageParser {
	
	/**
	 * Null or empty input returns null, and malformed JSON is caught and also yields null.
	 */
	public static PushNorbenexMessage parsePushMessage(String info) {
		if (TextUtils.isEmpty(info)) {
			return null;
		}
		PushNorbenexMessage msgObj = null;
		try {
			msgObj = JSON.parseObject(info, PushNorbenexMessage.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msgObj;
	}
	
	/**
	 * Reads info.business from an envelope shaped like {"info":{...},"content":...}. A non-object
	 * top level, a missing info object or a missing key throws inside the try and yields null.
	 */
	public static String parseBusiness(String all) {
		String msg_type = null;
		try {
			// get business
			JSONTokener tk = new JSONTokener(all);
			JSONObject dp = (JSONObject) tk.nextValue();
			JSONObject jot = dp.getJSONObject("info");
			msg_type = jot.getString("business");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg_type;
	}
	
	/**
	 * Unlike the other envelope readers, content is read from the top level rather than from info.
	 */
	public static String parseContent(String all) {
		String content = null;
		try {
			// get content
			JSONTokener tk = new JSONTokener(all);
			JSONObject dp = (JSONObject) tk.nextValue();
			content = dp.getString("content");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * Walks the envelope the same way as parseBusiness and returns info.date as a raw string,
	 * without parsing it as a date.
	 */
	public static String parseDate(String all) {
		String date = null;
		try {
			// get data/time
			JSONTokener tk = new JSONTokener(all);
			JSONObject dp = (JSONObject) tk.nextValue();
			JSONObject jot = dp.getJSONObject("info");
			
			date = jot.getString("date");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return date;
	}
	
	/**
	 * Returns null when the field is absent, and the caller treats null as matching any
	 * environment.
	 */
	public static String parseEnvironment(String all) {
		String environment = null;
		try {
			// get environment
			JSONTokener tk = new JSONTokener(all);
			JSONObject dp = (JSONObject) tk.nextValue();
			JSONObject jot = dp.getJSONObject("info");
			
			environment = jot.getString("environment");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return environment;
	}
	
	/**
	 * Parse errors are not caught here and reach the caller.
	 */
	public static TeamInvitation parseTeamInvitation(String content) {
		return JSON.parseObject(content, TeamInvitation.class);
	}
	
	/**
	 * 解析新加入队组成员的消息。
	 */
	public static JNewMemberMessage parseNewMember(String content) {
		// Parse errors also reach the caller, which checks for a null result and for zero ids.
		return JSON.parseObject(content, JNewMemberMessage.class);
	}
	
	/**
	 * 解析退出队组的消息。
	 */
	public static JQuitTeamMessage parseQuitTeam(String content) {
		// Always returns a new object; when parsing fails or yields null, the team and user
		// setters are simply not called.
		JQuitTeamMessage msg = new JQuitTeamMessage();
		try {
			PushQuitTeam pqt = JSON.parseObject(content, PushQuitTeam.class);
			if (pqt != null) {
				// The flat team and user fields of the push are split into separate TeamInfo and
				// UserInfo objects.
				TeamInfo ti = new TeamInfo();
				ti.setId(pqt.getTeamId());
				ti.setTeamName(pqt.getTeamName());
				UserInfo ui = new UserInfo();
				ui.setId(pqt.getUserId());
				ui.setNickName(pqt.getNickName());
				msg.setTeam(ti);
				msg.setUser(ui);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}
	
	public static String parseLoginIdentification(String push) {
		if (TextUtils.isEmpty(push)) {
			return null;
		}
		// Empty input returns null before parsing; otherwise a malformed string throws from this
		// call.
		LoginPushMessage lpm = JSON.parseObject(push, LoginPushMessage.class);
		return (lpm == null ? null : lpm.getIdentification());
	}
	
	/**
	 * '{"messageCount":1}'
	 */
	public static int parseUnreadCount(String content) {
		// An empty input, an absent key or malformed JSON all give 0.
		if (TextUtils.isEmpty(content)) {
			return 0;
		}
		int result = 0;
		try {
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
			if (jsonObject.containsKey("messageCount")) {
				result = jsonObject.getIntValue("messageCount");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 从服务器获取的新消息数据解析。
	 */
	public static List<SystemMessage> parseUnreadMessages(String content) {
		// Null or empty input, a null parse or a parse error all give null; otherwise the list
		// comes from convertToSystemMessage.
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		List<SystemMessage> result = null;
		try {
			UnreadMessages data = JSON.parseObject(content, UnreadMessages.class);
			if (data != null) {
				result = data.convertToSystemMessage();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
