package unnamed;

import com.norbenex.client.business.chat.MessageListActivity;

/**
 * 打开一类消息时, 把这一类消息标为已读
 */
public class SyncMessagesTask implements Runnable {
	final MessageListActivity activity;

	public SyncMessagesTask(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (SystemMessageManager.getInstance() != null) {
			SystemMessageManager.getInstance().markCategoryRead(MessageListActivity.getCategory(activity));
		}
	}
}
