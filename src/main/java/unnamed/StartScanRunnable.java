package unnamed;

import com.norbenex.client.business.cyclowatch.ScanCycloWatchActivity;

/** 搜索页(旧)打开片刻后开始搜索 */
public class StartScanRunnable implements Runnable {

	final ScanCycloWatchActivity activity;

	public StartScanRunnable(ScanCycloWatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			ScanCycloWatchActivity.doStartScan(activity);
		}
	}
}
