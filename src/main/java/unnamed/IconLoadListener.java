package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.norbenex.client.business.settings.login.SupplyRegisterActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 完善资料页：第三方账号头像加载完成后显示
 */
public class IconLoadListener implements ImageLoadingListener {

    final SupplyRegisterActivity activity;

    public IconLoadListener(SupplyRegisterActivity activity) {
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
        if (loadedImage != null) {
            SupplyRegisterActivity.setIconBitmap(activity, loadedImage);
            SupplyRegisterActivity.getIconView(activity).setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
