package unnamed;

import android.content.DialogInterface;

import com.norbenex.client.business.go.timeline.NewSharingActivity;

/**
 * 已选图片的操作框：相册、删除照片、查看图片
 */
public class PhotoDialogClickListener implements DialogInterface.OnClickListener {

	final NewSharingActivity activity;
	final String path;

	public PhotoDialogClickListener(NewSharingActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			NewSharingActivity.openGallery(activity);
			break;
		case 1:
			NewSharingActivity.removeSelectedPic(activity, path);
			break;
		case 2:
			NewSharingActivity.openPictureDelete(activity, path);
			break;
		default:
			break;
		}
	}
}
