/*
 * Shows one picture, named by the path in the "intent_data" extra, and lets the user send that
 * path back as the activity result. Remote paths go to the image loader with callbacks that are
 * given the screen metrics and a failure handler. Local paths are decoded here against the screen
 * size and then stretched to screen width before display. The right title button returns RESULT_OK
 * with the path, and back just finishes.
 */
package com.norbenex.client.multi_imge_selector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.ZoomImageView;

import unnamed.BitmapCache;
import unnamed.FileUtils;
import unnamed.LoadFailCallback;
import unnamed.PictureLoadCallback;
import unnamed.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片删除查看页面
 * 
 * 
 */
public class PictureDeleteActivity extends BaseActivity implements View.OnClickListener {

    private String imagePath;
    private ZoomImageView imageView = null;

    public PictureDeleteActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_picture);
        // The path may be remote or local; a null or empty value leaves the page blank because
        // loadImage skips it.
        imagePath = getIntent().getStringExtra("intent_data");
        initViews();
        loadImage();

    }

    private void initViews() {
        imageView = (ZoomImageView)findViewById(R.id.imageView_id);
        
        ((TextView)findViewById(R.id.secondary_page_title_text)).setText(R.string.pic_show_tip);
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);

        ((TextView)findViewById(R.id.secondary_page_title_btn_right)).setText(R.string.cacel_label);
        findViewById(R.id.secondary_page_title_btn_right).setOnClickListener(this);
        findViewById(R.id.secondary_page_title_btn_right).setVisibility(View.VISIBLE);

    }

    private void loadImage() {

        if (!TextUtils.isEmpty(imagePath)) {
            DisplayMetrics metric = getResources().getDisplayMetrics();
            if (FileUtils.isRemotePath(imagePath)) {
                // When display metrics are null, a remote image is never requested at all.
                if (metric != null) {
                    ImageLoader.getInstance().displayImage(imagePath, new PictureLoadCallback(this, metric),
                            new LoadFailCallback(this));
                }
            } else {
                Bitmap bitmap = null;
                if (metric != null) {
                    // Passes the screen's pixel width and height to the decoder; decodeFile is
                    // used only when no metrics are available.
                    bitmap = BitmapCache.decodeScaled(imagePath, metric.widthPixels, metric.heightPixels);
                } else {
                    bitmap = BitmapCache.decodeFile(imagePath);
                }
                // A failed decode shows nothing and gives no message here.
                if (bitmap != null) {
                    showBitmap(bitmap);
                }
            }
        }
    }

    private void showBitmap(Bitmap bitmap) {

        if (bitmap != null) {
            int width = BitmapUtils.getScreenWidth();
            // The scale is the source width over the screen width, so the height keeps the aspect
            // ratio. A 2160x1440 bitmap on a 1080-wide screen gives scale 2.0 and a 1080x720
            // result; fractional heights are truncated.
            double scale = bitmap.getWidth() * 1.0 / width;
            Bitmap aBitmap = Bitmap.createScaledBitmap(bitmap, width, (int) (bitmap.getHeight() / scale), false);
            // Falls back to the unscaled bitmap if no scaled copy was produced.
            if(aBitmap != null) {
                imageView.setImageBitmap(aBitmap);
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * These static bridges give code outside the class, such as the load callbacks, access to the
     * private view and scaling step.
     */
    public static ZoomImageView getPictureView(PictureDeleteActivity activity) {
        return activity.imageView;
    }

    public static void showBitmap(PictureDeleteActivity activity, Bitmap bitmap) {
        activity.showBitmap(bitmap);
    }

    /** 图片没有找到（下载失败）时提示 */
    public void onImageEmpty() {
        showToast(getString(R.string.dowanload_image_failed));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {
            case R.id.secondary_page_title_back: {
                this.finish();
                break;
            }
            case R.id.secondary_page_title_btn_right: {
                Intent intent = new Intent();

                // The caller gets back the same path under the same key it sent, so it can tell
                // which picture the user acted on.
                intent.putExtra("intent_data", imagePath);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }

            default:
                break;
        }
    }
}
