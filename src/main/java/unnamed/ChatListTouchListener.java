package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.norbenex.client.business.chat.view.activity.ChatActivity;

/**
 * 触摸消息列表时收起软键盘和输入栏的面板
 */
public class ChatListTouchListener implements View.OnTouchListener {
	final ChatActivity activity;

	public ChatListTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ChatActivity.hideSoftInputOf(activity);
		ChatActivity.getEditView(activity).hideExtendPanels();
		return false;
	}
}
