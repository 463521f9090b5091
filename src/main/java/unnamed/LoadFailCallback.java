package unnamed;

import android.view.View;

import com.norbenex.client.multi_imge_selector.PictureDeleteActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** The PictureDeleteActivity's picture could not be downloaded. */
public class LoadFailCallback extends SimpleImageLoadingListener {

	final PictureDeleteActivity activity;

	public LoadFailCallback(PictureDeleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.onImageEmpty();
	}
}
