/*
 * A swipeable full-screen gallery over the paths in the "intent_data" extra, opened at
 * "page_index" with that index capped at the last page. Each page first shows a thumbnail from the
 * image loader's memory cache, when thumbnail paths were passed. Meanwhile the full image loads
 * through the loader with a listener that gets the spinner, the thumbnail view and the full view.
 * The static methods expose private state and actions to separate listener classes: the index
 * label, the bitmap map, the save directory, saving, reporting and media scanning. Bitmaps left in
 * bitmapCache are recycled when the activity is destroyed.
 */
package com.norbenex.client.multi_imge_selector;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.photoview.PhotoView;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FileUtils;
import unnamed.PictureGroupDialogClickListener;
import unnamed.PictureGroupImageLoadListener;
import unnamed.PictureGroupLongClickListener;
import unnamed.PictureGroupPageChangeListener;
import unnamed.PictureGroupPreloadListener;
import unnamed.PictureGroupReportCallback;
import unnamed.PictureGroupTapFinishListener;
import unnamed.PictureGroupTapListener;
import unnamed.PostApi;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.support.v4.view.PagerAdapter;

/**
 * 图片显示页面，支持多图浏览
 * 
 * 
 */
public class PictureGroupShowActivity extends BaseActivity {

    private ViewPager viewPager = null;
    private TextView pageIndexView = null;
    private PictureAdapter adapter = null;
    private List<String> imagePaths = null;
    private List<String> thumbPaths = null;
    private int pageIndex = 0;
    /**
     * Keyed by path, with an initial capacity of 9. Every bitmap here is recycled in onDestroy, so
     * no holder may use one after the activity is destroyed.
     */
    private Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>(9);
    /**
     * Empty until onCreate picks either a folder on external storage or one in the app cache
     * directory.
     */
    private String saveDir = "";
    private boolean showReport;
    /**
     * A value of -1 means no post id was supplied, and loadReport then does nothing.
     */
    private long reportId;
    private PostApi reportLoader;
    private DisplayImageOptions displayOptions;
    private DisplayImageOptions loadingOptions;

    public PictureGroupShowActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    // accessors used by the pager, image and dialog listeners
    public static PictureAdapter getPagerAdapter(PictureGroupShowActivity activity) {
        return activity.adapter;
    }

    public static TextView getIndexText(PictureGroupShowActivity activity) {
        return activity.pageIndexView;
    }

    public static Map<String, Bitmap> getBitmapCache(PictureGroupShowActivity activity) {
        return activity.bitmapCache;
    }

    public static String getSaveDir(PictureGroupShowActivity activity) {
        return activity.saveDir;
    }

    public static void showPictureOptions(PictureGroupShowActivity activity, String path) {
        activity.showDialog(path);
    }

    public static void saveImage(PictureGroupShowActivity activity, String path) {
        activity.downloadImage(path);
    }

    public static void reportPicture(PictureGroupShowActivity activity) {
        activity.loadReport();
    }

    public static void onImageSaved(PictureGroupShowActivity activity, String path) {
        activity.scanMediaFile(path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_show_activity);
        reportLoader = new PostApi();
        displayOptions = DisplayImageOptionsFactory.cachedOptions();
        loadingOptions = DisplayImageOptionsFactory.cachedOptions();
        // Copies the cached options, then rebuilds loadingOptions with a light-gray placeholder
        // for loading and failure, without clearing the view before a load.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cloneFrom(loadingOptions);
        builder.resetViewBeforeLoading(false).showImageOnLoading(R.color.color_gray_light)
                .showImageOnFail(R.color.color_gray_light);
        loadingOptions = builder.build();
        showReport = getIntent().getBooleanExtra("PictureGroupShowActivity.show_report", false);
        reportId = getIntent().getLongExtra("PictureGroupShowActivity.report_id", -1);
        // Saved images go to external storage only when the SD card is mounted; otherwise they go
        // under the app-private cache directory.
        if (FileUtils.isSdcardMounted()) {
            saveDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "norbenex" + File.separator
                    + "save_image";
        } else {
            saveDir = getCacheDir().getPath() + File.separator
                    + "save_image";
        }
        initViews();
    }

    private void initViews() {

        viewPager = (ViewPager)findViewById(R.id.view_pager);
        pageIndexView = (TextView)findViewById(R.id.pager_index_id);
        viewPager.setOnPageChangeListener(new PictureGroupPageChangeListener(this));

        imagePaths = getIntent().getStringArrayListExtra("intent_data");
        pageIndex = getIntent().getIntExtra("page_index", 0);
        thumbPaths = getIntent().getStringArrayListExtra(
                "PictureGroupShowActivity.thumbs");
        // With no paths, no adapter is set, so the pager stays empty and the label keeps its
        // layout text.
        if (imagePaths != null && !imagePaths.isEmpty()) {
            adapter = new PictureAdapter(imagePaths);
            viewPager.setAdapter(adapter);

            // The label is first set to page 1 of the total, before the jump to pageIndex below.
            String pagerIndex = String.format(getString(R.string.pager_index_format_str), 1,
                    adapter.getCount());
            pageIndexView.setText(pagerIndex);
            int tempSize = imagePaths.size();
            // Only the upper end is clamped: with 3 paths, a requested index of 5 becomes 2. A
            // negative index is not adjusted here.
            pageIndex = pageIndex >= tempSize ? tempSize - 1 : pageIndex;
            viewPager.setCurrentItem(pageIndex, false);
        }
        
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Recycles each bitmap under a non-empty key unless it is already recycled; null entries
        // are skipped.
        if (bitmapCache != null) {
            Set<String> keys = bitmapCache.keySet();
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    Bitmap bitmap = bitmapCache.get(key);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }

    public class PictureAdapter extends PagerAdapter {

        /**
         * Exposes the outer activity to listeners that are handed the adapter.
         */
        public final PictureGroupShowActivity activity = PictureGroupShowActivity.this;
        private LayoutInflater inflater;
        private List<String> paths;

        public PictureAdapter(List<String> paths) {

            inflater = LayoutInflater.from(PictureGroupShowActivity.this);
            this.paths = paths;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Each page's key object is its root view, so removing it from the container is all
            // the cleanup done.
            container.removeView((View)object);
        }

        @Override
        public int getCount() {

            return paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // It is not attached on inflation because it is added explicitly at index 0 below.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            assert imageLayout != null;
            PhotoView imageView = (PhotoView)imageLayout.findViewById(R.id.img_view_id);
            PhotoView thumb = (PhotoView)imageLayout.findViewById(R.id.img_view_thumb_id);
            final ProgressBar spinner = (ProgressBar)imageLayout.findViewById(R.id.progress_bar);
            String path = paths.get(position);
            if (path != null && !TextUtils.isEmpty(path)) {
                if (thumbPaths != null && !thumbPaths.isEmpty()) {
                    // thumbPaths must have an entry at every position of paths; it is matched to
                    // the full image by index alone.
                    String thumbPath = thumbPaths.get(position);
                    MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
                    // An exact key match in the memory cache is tried first.
                    Bitmap aBitmap = cache.get(thumbPath);
                    if (aBitmap == null) {
                        // fall back to the first cached entry whose key starts with the thumb path
                        Collection<String> keys = cache.keys();
                        // Iterates over a copy of the key set, so cache changes during the scan do
                        // not disturb the loop.
                        List<String> cacheKeyList = new ArrayList<String>(keys);
                        for (String key : cacheKeyList) {
                            if (key.startsWith(thumbPath)) {
                                Bitmap tempBitmapObject = cache.get(key);
                                if (tempBitmapObject != null) {
                                    thumb.setImageBitmap(tempBitmapObject);
                                }
                                // Stops at the first prefix match even if its bitmap was null, so
                                // later matching keys are never tried.
                                break;
                            }
                        }
                    } else {
                        thumb.setImageBitmap(aBitmap);
                    }

                }
                // The full image loads with the cached display options; the listener gets the
                // spinner, thumbnail, path and full view, so it can swap them when loading ends.
                ImageLoader.getInstance().loadImage(path, displayOptions,
                        new PictureGroupPreloadListener(this, spinner, thumb, path, imageView));
            }
            // A tap on the thumbnail and a tap on the full image get different listeners.
            thumb.setOnViewTapListener(new PictureGroupTapListener(this));
            imageView.setOnViewTapListener(new PictureGroupTapFinishListener(this));

            // A long-press on the full image is enabled only in report mode and only for a
            // non-empty path.
            if (showReport && !TextUtils.isEmpty(path)) {
                imageView.setOnLongClickListener(new PictureGroupLongClickListener(this, path));
            }
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // A page view matches its key only when it is the same layout that instantiateItem
            // returned.
            return view.equals(object);
        }

        /**
         * The adapter saves no pager state, and restoring ignores whatever is passed in.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {

            return null;
        }
    }

    private void showDialog(String afilePath) {

        // Each entry of the options array is handled by a listener that holds the chosen path;
        // cancel only dismisses.
        new AlertDialog.Builder(this)
                .setItems(getResources().getStringArray(R.array.pic_dealwith_array),
                        new PictureGroupDialogClickListener(this, afilePath))
                .setNegativeButton(getString(R.string.cancel_label), null).show();
    }

    private void downloadImage(String filePath) {

        // The image is fetched through the loader, from its cache or the network, and the listener
        // is left to handle the loaded bitmap.
        ImageLoader.getInstance().loadImage(filePath, displayOptions, new PictureGroupImageLoadListener(this));
    }

    private void loadReport() {

        if (reportId != -1) {
            reportLoader.reportPost(this, reportId, new PictureGroupReportCallback(this));
        }
    }

    private void scanMediaFile(String filePath) {

        try {
            // Asks the media scanner to index the saved file so it appears to other apps; any
            // failure is silently ignored.
            Intent scanMediaFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File saveFile = new File(filePath);
            Uri saveFileUri = Uri.fromFile(saveFile);
            scanMediaFileIntent.setData(saveFileUri);
            sendBroadcast(scanMediaFileIntent);
        } catch (Exception e) {
        }
    }

}
