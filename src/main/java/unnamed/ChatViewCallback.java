package unnamed;

import android.widget.ListView;

import com.hyphenate.chat.EMMessage;

/**
 * 聊天页面: presenter通过它更新界面
 */
public interface ChatViewCallback {
	ListView getMessageListView();

	void refreshMessageList();

	void setChatTitle(String title);

	void onMessageReceived(EMMessage message);

	void showToast(String message);

	void showPromptMessages(EMMessage[] messages);
}
