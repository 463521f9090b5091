package unnamed;

import com.norbenex.client.business.cyclowatch.ScanCycloWatchActivity;

/** 搜索(旧)到时：停止搜索 */
public class ScanTimeoutRunnable implements Runnable {

	final ScanCycloWatchActivity activity;

	public ScanTimeoutRunnable(ScanCycloWatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ScanCycloWatchActivity.doStopScan(activity);
	}
}
