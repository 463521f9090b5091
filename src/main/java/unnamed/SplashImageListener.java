package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.norbenex.client.SplashActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 启动图加载完成后显示在启动页上
 */
public class SplashImageListener implements ImageLoadingListener {

    final SplashActivity activity;

    public SplashImageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage == null || activity.isFinishing()) {
            return;
        }
        SplashActivity.setBitmap(activity, loadedImage);
        SplashActivity.getImageView(activity).setImageBitmap(SplashActivity.getBitmap(activity));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
