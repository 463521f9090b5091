/*
 * Builds the short preview text of a chat message. Location, image, voice, video and file messages
 * get a localized label; text messages use their body text. In group chats the sender nickname
 * from ImManager2 and a colon go in front.
 */
package unnamed;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.EMLog;
import com.norbenex.client.R;

public class ChatMessageUtil {
	
    private static final String TAG = ChatMessageUtil.class.getSimpleName();
	
	/**
	 * 获取消息摘要
	 * @param message
	 * @param context
	 * @return
	 */
	public static String getMessageDigest(EMMessage message, Context context) {
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
			digest = getStringRes(context, R.string.location_prefix);
			break;
		case IMAGE: // 图片消息
		    digest = getStringRes(context, R.string.picture);
			break;
		case VOICE: // 语音消息
		    digest = getStringRes(context, R.string.voice);
			break;
		case VIDEO: // 视频消息
		    digest = getStringRes(context, R.string.video);
			break;
		case TXT: // 文本消息
			// Text messages flagged with the is_voice_call attribute get the voice-call label in
			// front of their body.
			if (!message.getBooleanAttribute(
					"is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = getStringRes(context, R.string.voice_call)
						+ txtBody.getMessage();
			}
			break;
		case FILE: // 普通文件消息
		    digest = getStringRes(context, R.string.file);
			break;
		default:
		    EMLog.e(TAG, "error, unknow type");
			// Unknown types return the empty string at once and skip the group prefix.
			return "";
		}
		
		//群聊消息前加上名称前缀
		if(message.getChatType() == EMMessage.ChatType.GroupChat){
			// Example: a group text "hi" becomes the nickname followed by ":hi".
			digest = ImManager2.getInstance().getNickname(message) + ":" + digest;
		}
		
		return digest;
	}
	
	static String getStringRes(Context context, int resId){
	    return context.getResources().getString(resId);
	}
	
}
