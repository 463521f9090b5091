package unnamed;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

/**
 * 新版聊天(hyphenate)消息在消息列表中显示的摘要
 */
public class MessageContentUtils {

	public static String getContentText(EMMessage message, Context context) {
		com.easemob.chat.EMMessage m = ChatHelper.toEaseMobMessage(message);
		return m == null ? "" : ChatMessageUtil.getMessageDigest(m, context);
	}
}
