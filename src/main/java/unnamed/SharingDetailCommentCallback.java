/*
 * Receives post operation results from PostApi and forwards each one, with its arguments in the
 * same order, to a static helper on the detail activity. It keeps no state of its own; the helpers
 * decide how each result changes the screen. Changing a result's handling means changing the
 * helper it forwards to.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.SharingDetailActivity;

import java.util.List;

public class SharingDetailCommentCallback implements PostApi.PostOperationListener {

	final SharingDetailActivity activity;

	public SharingDetailCommentCallback(SharingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPraiseSynced(int resultCode, PostInfo postInfo, int praiseCount, boolean isPraised) {
		SharingDetailActivity.updatePraiseView(activity, resultCode, postInfo, praiseCount, isPraised);
	}

	@Override
	public void onCommentAdded(int resultCode, long commentId) {
		SharingDetailActivity.onCommentDeleted(activity, resultCode, commentId);
	}

	@Override
	public void onPostDeleted(int resultCode) {
		SharingDetailActivity.updateCommentCount(activity, resultCode);
	}

	@Override
	public void onPostCommentDeleted(int resultCode, long commentId) {
		SharingDetailActivity.updateCommentState(activity, resultCode, commentId);
	}

	@Override
	public void onCommentListLoaded(int resultCode, List<PostComment> commentList) {
		SharingDetailActivity.appendComments(activity, resultCode, commentList);
	}
}
