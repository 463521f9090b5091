/*
 * On a successful post deletion, posts an EventTimeLineDelete carrying the shown sharing info and
 * closes the detail screen; a non-zero result code is ignored silently.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.EventTimeLineDelete;
import com.norbenex.client.business.go.timeline.SharingDetailActivity;

import de.greenrobot.event.EventBus;

public class SharingDeleteRunnable implements Runnable {

	final SharingDetailActivity activity;
	final int resultCode;

	public SharingDeleteRunnable(SharingDetailActivity activity, int resultCode) {
		this.activity = activity;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		if (resultCode == 0) {
			EventBus.getDefault().post(new EventTimeLineDelete(SharingDetailActivity.getSharingInfo(activity)));
			activity.finish();
		}
	}
}
