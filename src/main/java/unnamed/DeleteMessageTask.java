package unnamed;

import com.norbenex.client.business.chat.MessageListActivity;
import com.norbenex.client.metadata.SystemMessage;

/**
 * 在后台删除一条消息(或一个会话, 一类系统消息), 完成后刷新列表
 */
public class DeleteMessageTask implements Runnable {
	final MessageListActivity activity;
	final SystemMessage msg;

	public DeleteMessageTask(MessageListActivity activity, SystemMessage msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		final boolean result = MessageListActivity.removeMessage(activity, msg);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.dismissProgressDialog();
				if (result) {
					MessageListActivity.loadMessages(activity);
				} else {
					activity.showToast("删除失败");
				}
			}
		});
	}
}
