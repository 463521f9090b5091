/*
 * Receives the loaded list of users who praised a post and hands it, with the result code, to a
 * runnable on the activity's UI thread.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;
import com.norbenex.client.metadata.UserInfo;

import java.util.List;

public class PraiseListCallback implements PostApi.PraiseListListener {

	final SharingDetailActivity activity;

	public PraiseListCallback(SharingDetailActivity activity) {
		this.activity = activity;
	}

	// 好评人列表
	@Override
	public void onPraiseListLoaded(int resultCode, List<UserInfo> praiseList) {
		activity.runOnUiThread(new PraiseListUpdateRunnable(this, resultCode, praiseList));
	}
}
