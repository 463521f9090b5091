package unnamed;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.norbenex.client.multi_imge_selector.PictureDeleteActivity;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

/** Takes the downloaded picture, decoded to fit the screen, and shows it on the PictureDeleteActivity. */
public class PictureLoadCallback extends NonViewAware {

	final PictureDeleteActivity activity;

	public PictureLoadCallback(PictureDeleteActivity activity, DisplayMetrics metric) {
		super(new ImageSize(metric.widthPixels, metric.heightPixels), ViewScaleType.FIT_INSIDE);
		this.activity = activity;
	}

	@Override
	public boolean setImageBitmap(Bitmap bitmap) {
		PictureDeleteActivity.showBitmap(activity, bitmap);
		return true;
	}
}
