/*
 * Shows a progress bar while one picture page loads, then hides both the bar and the placeholder,
 * scales the bitmap to the screen width and puts it in the page's image view. The scaled copy is
 * stored in the activity's bitmap cache under the given key, so each image needs its own key. A
 * failed load only hides the progress bar and leaves the placeholder visible.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;
import com.norbenex.client.customview.photoview.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PictureGroupPreloadListener implements ImageLoadingListener
{

    final PictureGroupShowActivity.PictureAdapter adapter;
    final ProgressBar progressBar;
    final PhotoView placeholder;
    final String cacheKey;
    final PhotoView imageView;
    
    public PictureGroupPreloadListener(PictureGroupShowActivity.PictureAdapter adapter, ProgressBar progressBar,
            PhotoView placeholder, String cacheKey, PhotoView imageView)
    {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.placeholder = placeholder;
        this.cacheKey = cacheKey;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1)
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2)
    {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap)
    {
        progressBar.setVisibility(View.GONE);
        placeholder.setVisibility(View.GONE);
        
        if (bitmap != null)
        {
            int screenWidth = BitmapUtils.getScreenWidth();
            // The height is divided by the same ratio to keep the aspect ratio: a 1080 by 720
            // bitmap on a 720-wide screen gives a ratio of 1.5 and a 720 by 480 result, with the
            // height truncated to an int.
            double scaleWidth = 1.0 * bitmap.getWidth() / screenWidth;
            Bitmap showBitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth), (int) (bitmap.getHeight() / scaleWidth), false);
    
            // If scaling yields null, the original bitmap is shown and nothing is cached.
            if (showBitmap != null)
            {
                PictureGroupShowActivity.getBitmapCache(adapter.activity).put(cacheKey, showBitmap);
                imageView.setImageBitmap(showBitmap);
            }
            else
            {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1){}

}
