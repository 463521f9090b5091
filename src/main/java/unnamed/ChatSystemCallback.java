package unnamed;

import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.chat.view.customer.ChatEditView;

/**
 * 聊天输入栏的系统事件: 录音时保持屏幕常亮, 打开面板时收起软键盘
 */
public class ChatSystemCallback implements ChatEditView.SystemCallback {
	final ChatActivity activity;

	public ChatSystemCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordStart() {
		if (ChatAudioState.isPlaying && ChatAudioState.currentPlayer != null) {
			ChatAudioState.currentPlayer.stop();
		}
		ChatActivity.getWakeLock(activity).acquire();
	}

	@Override
	public void onRecordEnd() {
		if (ChatActivity.getWakeLock(activity).isHeld()) {
			ChatActivity.getWakeLock(activity).release();
		}
	}

	@Override
	public void onPanelOpened() {
		ChatActivity.hideSoftInputOf(activity);
	}
}
