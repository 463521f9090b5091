/*
 * Handles the result of publishing a new sharing post: in every case it closes the progress dialog
 * and deletes the picture file, then on success shows a tip, posts a TimelineUpdateEvent with the
 * new post and closes the screen; on failure it logs and shows an error tip.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.NewSharingActivity;

import de.greenrobot.event.EventBus;

public class PublishSharingCallback implements PostApi.AddPostListener {

	final NewSharingActivity activity;

	public PublishSharingCallback(NewSharingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPostAdded(int resultCode, PostInfo postInfo) {
		activity.dismissProgressDialog();
		FileUtils.deleteFile(NewSharingActivity.getPicPath(activity));

		if (resultCode == 0) {
			NewSharingActivity.showSuccessTip(activity, "分享发布成功");

			EventBus.getDefault().post(new TimelineUpdateEvent(postInfo));

			activity.finish();
		} else {
			Logger.error(NewSharingActivity.getTag(activity), "sync publish failed! " + resultCode);
			NewSharingActivity.showFailureTip(activity, "发布分享失败!");
		}
	}
}
