package unnamed;

import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.chat.view.customer.ChatEditView;

/**
 * 输入栏发出的消息交给presenter发送: 文字, 位置, 语音, 图片(拍照或相册选中的图片路径)
 */
public class ChatSendMessageCallback implements ChatEditView.SendMessageCallback {
	final ChatActivity activity;

	public ChatSendMessageCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSend(String content) {
		ChatActivity.getChatManager(activity).sendText(content);
	}

	@Override
	public void onLocationSend(double latitude, double longitude, String locationAddress) {
		ChatActivity.getChatManager(activity).sendLocation(latitude, longitude, locationAddress);
	}

	@Override
	public void onVoiceSend(String voicePath, String voiceLength) {
		ChatActivity.getChatManager(activity).sendVoice(voicePath, voiceLength);
	}

	@Override
	public void onTyping(String content) {
		ChatActivity.getChatManager(activity).sendImage(content);
	}
}
