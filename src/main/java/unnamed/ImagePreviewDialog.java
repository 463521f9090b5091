/*
 * Full-screen dialog that previews one image. A caller sets a local file path and/or URL with
 * setImageSource before showing it. onCreate then inflates the layout, sizes the window to the
 * screen and starts an asynchronous load through the universal image loader. ImageLoadListener
 * fills the photo view and the bitmap field, a tap on the photo dismisses the dialog, and dismiss
 * recycles the kept bitmap.
 */
package unnamed;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.norbenex.client.R;
import com.norbenex.client.customview.photoview.PhotoView;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ImagePreviewDialog extends Dialog {
    private final static String TAG = ImagePreviewDialog.class.getSimpleName();

    PhotoView photoView;
    /**
     * Bitmap currently displayed, set by ImageLoadListener and recycled by dismiss.
     */
    Bitmap bitmap;
    ProgressBar progressBar;
    private String imageUrl;
    private String filePath;

    public ImagePreviewDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The isRecycled check and nulling the field keep a second dismiss from recycling the same
        // bitmap again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_pager_image);
        initViews();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = BitmapUtils.getScreenWidth();
        lp.height = BitmapUtils.getScreenHeight();
        dialogWindow.setAttributes(lp);
        // Loading starts only after the views are found, since the listener writes into
        // progressBar and photoView.
        loadImage2();
    }

    private void initViews() {
        photoView = (PhotoView) findViewById(R.id.img_view_id);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // 设置单击关闭
        photoView.setOnViewTapListener(new PhotoTapDismissListener(this));
    }

    /**
     * Must be called before the dialog is first shown, because onCreate reads these values once.
     */
    public void setImageSource(String filePath, String imageUrl) {
        this.filePath = filePath;
        this.imageUrl = imageUrl;
    }

    // load image by universal image loader
    private void loadImage2() {
        if (imageUrl != null || filePath != null) {
            String imageSource = imageUrl;
            DisplayImageOptions options;
            // An existing local file wins over the URL and is wrapped as a file URI; otherwise the
            // URL is used, and both branches use the same placeholder options.
            if (filePath != null && new File(filePath).exists()) {
                imageSource = ImageDownloader.Scheme.FILE.wrap(filePath);
                options = DisplayImageOptionsFactory.placeholderOptions(R.color.color_gray, R.drawable.album_pictures_no, R.drawable.album_pictures_no);
            } else {
                options = DisplayImageOptionsFactory.placeholderOptions(R.color.color_gray, R.drawable.album_pictures_no, R.drawable.album_pictures_no);
            }
            ImageLoader.getInstance().loadImage(
                    imageSource,
                    options,
                    new ImageLoadListener(this));
        }
    }
}
