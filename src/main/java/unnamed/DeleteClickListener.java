package unnamed;

import android.content.DialogInterface;

import com.norbenex.client.business.chat.MessageListActivity;
import com.norbenex.client.metadata.SystemMessage;

/**
 * 消息列表长按菜单: "删除此消息", "取消"
 */
public class DeleteClickListener implements DialogInterface.OnClickListener {
	final MessageListActivity activity;
	final SystemMessage msg;

	public DeleteClickListener(MessageListActivity activity, SystemMessage msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			MessageListActivity.deleteMessage(activity, msg);
		}
		dialog.dismiss();
	}
}
