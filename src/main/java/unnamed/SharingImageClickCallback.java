/*
 * Opens the picture viewer at the clicked position when an image in the post's grid is tapped; the
 * MultiPic argument is not passed on.
 */
package unnamed;

import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.business.go.timeline.SharingDetailActivity;
import com.norbenex.client.customview.MultiImageGridView;

public class SharingImageClickCallback implements MultiImageGridView.OnPicClickListener {

	final SharingDetailActivity activity;

	public SharingImageClickCallback(SharingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPicClick(MultiPic multiPic, int position) {
		SharingDetailActivity.openPictureViewer(activity, position);
	}
}
