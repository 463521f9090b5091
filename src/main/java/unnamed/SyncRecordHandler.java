package unnamed;

import com.norbenex.client.business.settings.history.CyclingHistoryActivity;
import com.norbenex.client.business.sync.metadata.EventSyncRecord;

/**
 * 记录上传(同步)结束后刷新运动记录页面
 */
public class SyncRecordHandler implements Runnable {
	final CyclingHistoryActivity activity;
	final EventSyncRecord event;

	public SyncRecordHandler(CyclingHistoryActivity activity, EventSyncRecord event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		CyclingHistoryActivity.onSyncFinished(activity, event);
	}
}
