/*
 * Builds and caches the Baidu map marker icons: per-user avatars composed onto a background frame,
 * a default avatar, and fixed track and empty markers. One instance, created by the first
 * getInstance call, holds the context used to read assets and the per-user cache, while the
 * default and track icons live in static fields shared across the process. Each getter creates its
 * descriptor lazily on first use, and recycleAll recycles the descriptors and nulls the fields so
 * that later getter calls rebuild them. getUserIcon loads the avatar synchronously, composes it
 * through composeIcon and makeRoundedBitmap, and falls back to getDefaultIcon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 地图对象图标管理器。
 */
public class MapIconManager {

    /**
     * Set once by getInstance and never reset here, so the context from the first call is the one
     * kept.
     */
    private static MapIconManager instance = null;
    private final String TAG = "MapIconManager";
    private BitmapDescriptor locationIcon;
    //人员默认头像
    private static BitmapDescriptor defaultIcon;
    //人员头像缓存，按用户id
    private HashMap<Integer, BitmapDescriptor> iconCache = new HashMap<Integer, BitmapDescriptor>();
    /**
     * The track marker descriptors are static like the default icon, so recycleAll on the instance
     * also clears what the static getters hand out.
     */
    private static BitmapDescriptor trackStartIcon;
    private static BitmapDescriptor trackPathIcon;
    private static BitmapDescriptor trackEndIcon;
    private static BitmapDescriptor emptyIcon;
    private static BitmapDescriptor trackDelIcon;

    /**
     * 头像放在poc_icon背景上的位置。
     */
    private final Rect iconBounds = new Rect(11, 8, 91, 88);
    /**
     * Used only to open assets, for the background frame and the default avatar.
     */
    private Context context;
    private DisplayImageOptions imageOptions;

    private MapIconManager(Context context) {
        this.context = context;
        imageOptions = DisplayImageOptionsFactory.userIconOptions();
    }

    /**
     * Later calls return the existing instance and ignore their context argument; the method is
     * synchronized so two threads cannot both create one.
     */
    public synchronized static MapIconManager getInstance(Context context) {
        if (instance == null) {
            instance = new MapIconManager(context);
        }
        return instance;
    }

    /**
     * Returns null until getInstance has been called, so callers can check for a manager without
     * creating one.
     */
    public synchronized static MapIconManager peekInstance() {
        return instance;
    }

    public void initialize() {
    }

    public void recycleAll() {
        // Only per-user avatars are in this cache; the default icon is never stored here, so it is
        // recycled separately below.
        for (Map.Entry<Integer, BitmapDescriptor> entry : iconCache.entrySet()) {
            BitmapDescriptor bitmapDescriptor = entry.getValue();
            if (bitmapDescriptor != null) {
                bitmapDescriptor.recycle();
            }
        }
        iconCache.clear();
        if (locationIcon != null) {
            locationIcon.recycle();
            locationIcon = null;
        }
        // Nulling each static field after recycling makes the lazy getters build a fresh
        // descriptor next time instead of returning a recycled one.
        if (MapIconManager.defaultIcon != null) {
            MapIconManager.defaultIcon.recycle();
            MapIconManager.defaultIcon = null;
        }
        if (trackStartIcon != null) {
            trackStartIcon.recycle();
            trackStartIcon = null;
        }
        if (trackPathIcon != null) {
            trackPathIcon.recycle();
            trackPathIcon = null;
        }
        if (trackEndIcon != null) {
            trackEndIcon.recycle();
            trackEndIcon = null;
        }
        if (emptyIcon != null) {
            emptyIcon.recycle();
            emptyIcon = null;
        }
        if (MapIconManager.trackDelIcon != null) {
            MapIconManager.trackDelIcon.recycle();
            MapIconManager.trackDelIcon = null;
        }
    }

    public BitmapDescriptor getUserIcon(UserInfo userInfo) {

        // The cache is keyed by user id, so a changed avatar URL for the same id keeps showing the
        // old icon until recycleAll.
        BitmapDescriptor bmp = iconCache.get(userInfo.getId());
        if (bmp == null) {
            Bitmap userBitmap = null;
            if (StringUtils.isNotEmpty(userInfo.getIcon())) {
                // Blocks the calling thread until the image loads or fails; a null result falls
                // through to the default icon.
                userBitmap = ImageLoader.getInstance().loadImageSync(userInfo.getIcon(), imageOptions);
            }
            // The default icon is returned without being cached under the user id, so the next
            // call for this user tries the avatar again.
            if (userBitmap == null) {
                bmp = getDefaultIcon();
            } else {
                Bitmap composeBmp = composeIcon(userBitmap);
                // composeIcon gives null when the background asset cannot be opened; then nothing
                // is cached and null is returned.
                if (composeBmp != null) {
                    bmp = BitmapDescriptorFactory.fromBitmap(composeBmp);
                    iconCache.put(userInfo.getId(), bmp);
                }
            }
        }

        return bmp;
    }

    public BitmapDescriptor getDefaultIcon() {
        // If loadAssetIcon fails, the field stays null and the next call tries again.
        if (defaultIcon == null) {
            Bitmap defaultBmp = loadAssetIcon("icon/default_icon.png");
            if (defaultBmp != null) {
                defaultIcon = BitmapDescriptorFactory.fromBitmap(defaultBmp);
            }
        }
        return defaultIcon;
    }

    public static BitmapDescriptor getTrackStartIcon() {
        // These markers come straight from the asset files and do not go through the background
        // frame, unlike the avatar icons.
        if (trackStartIcon == null) {
            trackStartIcon = BitmapDescriptorFactory.fromAsset("icon/track_start.png");
        }
        return trackStartIcon;
    }

    public static BitmapDescriptor getTrackPathIcon() {
        if (trackPathIcon == null) {
            trackPathIcon = BitmapDescriptorFactory.fromAsset("icon/track_path.png");
        }
        return trackPathIcon;
    }

    public static BitmapDescriptor getTrackEndIcon() {
        if (trackEndIcon == null) {
            trackEndIcon = BitmapDescriptorFactory.fromAsset("icon/track_end.png");
        }
        return trackEndIcon;
    }

    public static BitmapDescriptor getTrackDelIcon() {
        if (trackDelIcon == null) {
            trackDelIcon = BitmapDescriptorFactory.fromAsset("icon/track_del.png");
        }
        return trackDelIcon;
    }

    public static BitmapDescriptor getEmptyIcon() {
        if (emptyIcon == null) {
            emptyIcon = BitmapDescriptorFactory.fromAsset("icon/empty_icon.png");
        }
        return emptyIcon;
    }

    /**
     * 叠加POC便签背景和用户的头像,生成圆形头像的图标
     */
    private Bitmap composeIcon(Bitmap iconBitmap) {
        long start = System.currentTimeMillis();
        Bitmap bitmap = null;
        try {
            // A Canvas needs a mutable bitmap, so the decoded frame is copied as mutable
            // ARGB_8888.
            bitmap = BitmapFactory.decodeStream(context.getAssets().open("icon/poc_icon.png")).copy(Bitmap.Config.ARGB_8888, true);
            //背景的副本，最后画在头像上面
            Bitmap nbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bitmap);
            iconBitmap = iconBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The avatar is cut to a 120 by 120 circle, then scaled into the 80 by 80 iconBounds
            // from (11, 8) to (91, 88).
            iconBitmap = makeRoundedBitmap(iconBitmap, 120);
            // The avatar is drawn first so that the frame copy drawn next at (0, 0) covers its
            // edges.
            canvas.drawBitmap(iconBitmap, null, iconBounds, null);
            // nbitmap is a copy of the frame taken before the avatar was drawn, so drawing it over
            // the result puts the frame on top.
            canvas.drawBitmap(nbitmap, 0, 0, null);
            // Only temporaries are recycled; the returned bitmap is kept because the descriptor is
            // built from it.
            nbitmap.recycle();
            iconBitmap.recycle();
            long end = System.currentTimeMillis();
            Log.v(TAG, "generateBitmap time = :" + (end - start));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private Bitmap loadAssetIcon(String iconAsset) {
        Bitmap bitmap = null;
        try {
            long start = System.currentTimeMillis();
            // Uses the same frame as composeIcon, but the asset image is drawn square into
            // iconBounds, with no rounding and no frame drawn on top.
            bitmap = BitmapFactory.decodeStream(context.getAssets().open("icon/poc_icon.png")).copy(Bitmap.Config.ARGB_8888, true);
            //canves绘图类
            Canvas canvas = new Canvas(bitmap);
            Bitmap bufferedBitmap = BitmapFactory.decodeStream(context.getAssets().open(iconAsset));
            canvas.drawBitmap(bufferedBitmap, null, iconBounds, null);
            bufferedBitmap.recycle();
            long end = System.currentTimeMillis();
            Log.v(TAG, "generateBitmap time = :" + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The radius argument is used as the side length of the square output, and the corner radius
     * is half of it, which makes the rounded rectangle a full circle; for example, 120 gives a 120
     * by 120 bitmap with 60-pixel corners.
     */
    public Bitmap makeRoundedBitmap(Bitmap bitmap, int radius) {
        int mradius = radius / 2;
        //产生一个透明色的bitmap
        Bitmap returnBitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnBitmap);
        Paint paint = new Paint();
        // The whole source bitmap is scaled into this square, so a non-square avatar is stretched
        // rather than cropped.
        Rect rect = new Rect(0, 0,radius, radius);
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        //因为bitmap本身原来是方的不是圆的，是透明色的画个底下的
        canvas.drawARGB(0, 0, 0, 0);
        // Only the circle's alpha matters for SRC_IN; this gray never shows in the result.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, mradius, mradius, paint);
        //只保留源图像与已画圆形重叠的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //canvas剪切出圆形的bitmap到canvas里
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
        //返回剪切出来的圆形的bitmap
        return returnBitmap;
    }

}
