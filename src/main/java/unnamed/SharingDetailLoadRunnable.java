/*
 * Applies a loaded post on the UI thread: a success with a post stores and binds it, then
 * schedules message 1 after 200 ms when detail parameters exist; otherwise it shows a toast and
 * closes the screen when isNeedSync reports true.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.SharingDetailActivity;

public class SharingDetailLoadRunnable implements Runnable {

	final SharingDetailActivity activity;
	final int resultCode;
	final PostInfo info;

	public SharingDetailLoadRunnable(SharingDetailActivity activity, int resultCode, PostInfo info) {
		this.activity = activity;
		this.resultCode = resultCode;
		this.info = info;
	}

	@Override
	public void run() {
		if (resultCode == 0 && info != null) {
			SharingDetailActivity.setSharingInfo(activity, info);
			SharingDetailActivity.bindPost(activity, info);
			if (SharingDetailActivity.getDetailParam(activity) != null) {
				SharingDetailActivity.getHandler(activity).sendEmptyMessageDelayed(1, 200L);
			}

		} else {
			SharingDetailActivity.showToastMessage(activity, "数据同步失败!");
			if (SharingDetailActivity.isNeedSync(activity)) {
				activity.finish();
			}
		}
	}
}
