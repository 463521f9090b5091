package unnamed;

import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.business.go.timeline.NewSharingActivity;
import com.norbenex.client.customview.MultiImageGridView;

/**
 * 发布分享的图片网格：点"+"打开相册，点已选的图片弹出操作框
 */
public class PicGridCallback implements MultiImageGridView.OnPicClickListener {

	final NewSharingActivity activity;

	public PicGridCallback(NewSharingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPicClick(MultiPic pic, int position) {
		if (pic == null) {
			return;
		}
		if (pic.getPicType() == MultiPic.PicType.RESOURES) {
			NewSharingActivity.openGallery(activity);
		} else {
			NewSharingActivity.showPhotoDialog(activity, pic.getPath());
		}
	}
}
