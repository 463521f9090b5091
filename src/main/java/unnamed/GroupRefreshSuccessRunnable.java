package unnamed;

import com.norbenex.client.business.chat.view.activity.ChatActivity;

/**
 * 群组信息从服务端刷新后, 更新聊天页的标题和消息
 */
class GroupRefreshSuccessRunnable implements Runnable {
	final GroupRefreshRunnable owner;

	GroupRefreshSuccessRunnable(GroupRefreshRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ChatActivity.getChatManager(owner.activity).refreshGroupTitle();
		owner.activity.refreshMessageList();
	}
}
