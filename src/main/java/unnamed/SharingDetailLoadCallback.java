/*
 * Receives a post-detail load result and forwards it to updatePraiseState; on a non-zero code it
 * logs the failure and passes null instead of the returned post.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.SharingDetailActivity;

public class SharingDetailLoadCallback implements PostApi.PostDetailListener {

	final SharingDetailActivity activity;

	public SharingDetailLoadCallback(SharingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPostDetailLoaded(int resultCode, PostInfo postInfo) {
		if (resultCode == 0) {
			SharingDetailActivity.updatePraiseState(activity, resultCode, postInfo);
		} else {
			Logger.error(SharingDetailActivity.getTag(activity), "sync sharing detail failed! " + resultCode);
			SharingDetailActivity.updatePraiseState(activity, resultCode, null);
		}
	}
}
