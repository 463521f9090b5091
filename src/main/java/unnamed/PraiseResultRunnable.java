/*
 * Applies a praise or unpraise result on the UI thread. On success the post's praised flag, praise
 * user list and the given count are updated, the views rebound and a PraiseEvent posted, while a
 * failure only shows a toast.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

public class PraiseResultRunnable implements Runnable {

	final SharingDetailActivity activity;
	final int resultCode;
	final boolean isPraised;
	final int praiseCount;

	public PraiseResultRunnable(SharingDetailActivity activity, int resultCode, boolean isPraised, int praiseCount) {
		this.activity = activity;
		this.resultCode = resultCode;
		this.isPraised = isPraised;
		this.praiseCount = praiseCount;
	}

	public void run() {
		// Re-enabling comes first, so the button works again after a failure too.
		SharingDetailActivity.getPraiseBtn(activity).setEnabled(true);

		UserInfo currUser = UserManager.peekInstance().getCurrentUser();
		if (resultCode == 0) {
			if (isPraised) {
				// The flag is stored as 1 for praised and 0 for not, and the current user is added
				// to or removed from the praise list to match.
				SharingDetailActivity.getSharingInfo(activity).getPost().setPraised(1);
				SharingDetailActivity.addPraiseUser(activity, SharingDetailActivity.getSharingInfo(activity).getPostPraiseList(), currUser);
			} else {
				SharingDetailActivity.getSharingInfo(activity).getPost().setPraised(0);
				SharingDetailActivity.removePraiseUser(activity, SharingDetailActivity.getSharingInfo(activity).getPostPraiseList(), currUser);
			}
			SharingDetailActivity.getSharingInfo(activity).getPost().setPostPraiseCount(praiseCount);
			SharingDetailActivity.bindPraises(activity, SharingDetailActivity.getSharingInfo(activity));

			// 发布点赞/取消点赞事件
			PraiseEvent event = new PraiseEvent(isPraised,
					SharingDetailActivity.getSharingInfo(activity),
					praiseCount, -1);
			EventBus.getDefault().post(event);
		} else {
			SharingDetailActivity.showToastText(activity, "操作失败,请检查你的网络连接!");
		}
	}
}
