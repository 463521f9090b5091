package unnamed;

import com.norbenex.client.business.cyclowatch.scan.view.ScanCycloWatchActivity;

/** 搜索页打开片刻后开始搜索 */
public class DelayedStartTask implements Runnable {

	final ScanCycloWatchActivity activity;

	public DelayedStartTask(ScanCycloWatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			ScanCycloWatchActivity.doStartScan(activity);
		}
	}
}
