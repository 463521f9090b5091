package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norbenex.client.business.chat.view.activity.ChatActivity;

/**
 * 下拉刷新: 会话的消息都已在本地, 重新显示后停止刷新
 */
public class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ChatActivity activity;

	public ChatRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		ChatActivity.getChatManager(activity).notifyConversationUpdated();
		ChatActivity.getSwipeLayout(activity).setRefreshing(false);
	}
}
