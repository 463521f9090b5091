/*
 * Shows a loaded bitmap in the picture-delete activity, skipping the call when the bitmap or the
 * activity's picture view is null, and reports an empty load to the activity's onImageEmpty.
 */
package unnamed;

import android.graphics.Bitmap;

import com.norbenex.client.multi_imge_selector.PictureDeleteActivity;

public class PictureDeleteLoadCallback implements ImageLoadCallback
{

    final PictureDeleteActivity activity;

    public PictureDeleteLoadCallback(PictureDeleteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Bitmap bitmap)
    {
        if (PictureDeleteActivity.getPictureView(activity) != null && bitmap != null)
        {
            PictureDeleteActivity.showBitmap(activity, bitmap);
        }
    }

    @Override
    public void onEmpty()
    {
        activity.onImageEmpty();
    }

}
