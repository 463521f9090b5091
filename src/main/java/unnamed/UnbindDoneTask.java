package unnamed;

import com.norbenex.client.business.cyclowatch.CycloWatchSetActivity;

import de.greenrobot.event.EventBus;

/** 码表已解除绑定：通知各页并关闭设置页 */
public class UnbindDoneTask implements Runnable {

	final CycloWatchSetActivity activity;

	public UnbindDoneTask(CycloWatchSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		EventBus.getDefault().post(new UnbindEvent(null));
		activity.finish();
	}
}
