package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import java.io.File;

/**
 * 把页面上的一块View画成图片, 存到截图目录, 供分享使用
 */
public class ShareViewHelper {
    private final Activity activity;

    public ShareViewHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param contentView 要分享的View
     * @param mapSnapshot 叠加在顶部的地图截图, 可为null
     * @return 图片路径, 失败时为null
     */
    public String buildShareImage(View contentView, Bitmap mapSnapshot) {
        if (contentView == null || contentView.getWidth() <= 0 || contentView.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        contentView.draw(canvas);
        if (mapSnapshot != null && !mapSnapshot.isRecycled()) {
            canvas.drawBitmap(mapSnapshot, 0, 0, null);
        }
        String dir = getShareDir();
        String name = "share_" + System.currentTimeMillis() + ".jpeg";
        boolean saved = FileUtils.saveBitmap(dir, name, bitmap);
        bitmap.recycle();
        return saved ? dir + File.separator + name : null;
    }

    private String getShareDir() {
        if (FileUtils.isSdcardReady()) {
            return Environment.getExternalStorageDirectory() + File.separator + "screen_shot";
        }
        return activity.getFilesDir().getAbsolutePath() + File.separator + "screen_shot";
    }
}
