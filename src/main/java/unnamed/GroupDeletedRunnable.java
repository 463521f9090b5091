package unnamed;

import android.widget.Toast;

/**
 * 群组已在服务端解散: 提示后关闭聊天页
 */
class GroupDeletedRunnable implements Runnable {
	final GroupRefreshRunnable owner;

	GroupDeletedRunnable(GroupRefreshRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(owner.activity, "该群组已解散", Toast.LENGTH_SHORT).show();
		owner.activity.finish();
	}
}
