package unnamed;

import com.norbenex.client.business.chat.ChatHomeActivity;
import com.norbenex.client.customview.swipelistview.SwipeMenuListView;

/**
 * 聊天首页侧滑菜单的点击: 删除这一项
 */
public class ChatMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
	final ChatHomeActivity activity;

	public ChatMenuItemListener(ChatHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		if (index == 0) {
			ChatHomeActivity.removeItem(activity, position);
		}
		return false;
	}
}
