/*
 * Saves the Baidu Map snapshot as a JPEG and returns its path as the activity result. The result
 * intent carries the path, plus city and province when an address was resolved, before the
 * activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.norbenex.client.business.exercise.CyclingShowActivity;

import java.io.File;

public class CyclingShowSnapshotCallback implements BaiduMap.SnapshotReadyCallback {
    final CyclingShowActivity activity;

    public CyclingShowSnapshotCallback(CyclingShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnapshotReady(Bitmap result) {
        activity.dismissProgressDialog();

        String stripDir = ShareHelper2.getMapShotDir(activity);
        // The name embeds the current time in milliseconds, so 12345 gives
        // screen_shot_cycling_12345.jpeg and each snapshot gets its own file.
        String stripName = "screen_shot_cycling_" + System.currentTimeMillis() + ".jpeg";
        // Any file already at that path is removed before the bitmap is written.
        FileUtils.deleteFile(stripDir + File.separator + stripName);
        FileUtils.saveBitmap(stripDir, stripName, result);
        String filePath = stripDir + File.separator + stripName;

        Intent intent = new Intent();
        intent.putExtra("file_path", filePath);
        if (CyclingShowActivity.getAddressComponent(activity) != null) {
            intent.putExtra("city", CyclingShowActivity.getAddressComponent(activity).city);
            intent.putExtra("province", CyclingShowActivity.getAddressComponent(activity).province);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
