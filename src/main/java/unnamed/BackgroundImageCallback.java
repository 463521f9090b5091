package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.norbenex.client.business.challenge.ChallengeDetailActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 挑战背景图下载完后设为头部背景
 */
public class BackgroundImageCallback extends SimpleImageLoadingListener {
    final ChallengeDetailActivity activity;

    public BackgroundImageCallback(ChallengeDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null && !activity.isFinishing()) {
            ChallengeDetailActivity.getHeadView(activity).setBackgroundDrawable(
                    new BitmapDrawable(activity.getResources(), loadedImage));
        }
    }
}
