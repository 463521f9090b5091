/*
 * Saves an image once the image loader has fetched it, writing the bitmap into the activity's save
 * directory and reporting the result by toast. A null bitmap produces neither a file nor a toast.
 * A failed download shows the download-failed message, and start and cancel events are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.Date;

public class PictureGroupImageLoadListener implements ImageLoadingListener
{

    final PictureGroupShowActivity activity;
    
    public PictureGroupImageLoadListener(PictureGroupShowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1){}

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap)
    {
        // The name joins today's date with the current millisecond count, so several saves on the
        // same day still get distinct names unless two fall in the same millisecond.
        String fileName = DateUtils.format(new Date(), "yyyy_MM_dd")
                + "_" + System.currentTimeMillis() + ".jpg";
        if (bitmap != null)
        {
            // Quality 100 is passed to FileUtils.saveBitmap, and the full path reaches
            // onImageSaved only when saving succeeds.
            boolean success = FileUtils.saveBitmap(PictureGroupShowActivity.getSaveDir(activity), fileName, bitmap, 100);
            if (success)
            {
                activity.showToast(activity.getString(R.string.save_image_success,
                        new Object[]{PictureGroupShowActivity.getSaveDir(activity) + File.separator + fileName}));
                PictureGroupShowActivity.onImageSaved(activity, PictureGroupShowActivity.getSaveDir(activity) + File.separator + fileName);
            }
            else
            {
                activity.showToast(activity.getString(R.string.save_image_failed));
            }
        }
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2)
    {
        activity.showToast(activity.getString(R.string.dowanload_image_failed));
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1){}

}
