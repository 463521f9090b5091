/*
 * Reacts to image loading for an ImagePreviewDialog. The dialog's progress bar shows while
 * loading, and a loaded bitmap is scaled to screen width and placed in the dialog's photo view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final ImagePreviewDialog dialog;

    ImageLoadListener(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        dialog.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        dialog.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        dialog.progressBar.setVisibility(View.GONE);
        if (loadedImage != null) {
            int screenWidth = BitmapUtils.getScreenWidth();
            // Scaling keeps the aspect ratio; for example, a 2160x1440 image on a 1080-wide screen
            // gives a ratio of 2.0 and becomes 1080x720.
            double ratio = loadedImage.getWidth() / (screenWidth * 1.0);
            int width = screenWidth;
            int height = (int) (loadedImage.getHeight() / ratio);
            // The scaled copy is kept in the dialog so dismiss can recycle it; if scaling yields
            // null, the original bitmap is shown and kept.
            dialog.bitmap = Bitmap.createScaledBitmap(loadedImage, width, height, false);
            if (dialog.bitmap != null) {
                dialog.photoView.setImageBitmap(dialog.bitmap);
            } else {
                dialog.bitmap = loadedImage;
                dialog.photoView.setImageBitmap(dialog.bitmap);
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
