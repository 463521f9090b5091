package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送服务送来的自定义消息交给系统消息管理处理
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SystemMessageManager manager = SystemMessageManager.getInstance();
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && manager != null) {
			manager.enqueueMessage(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
		}
	}
}
