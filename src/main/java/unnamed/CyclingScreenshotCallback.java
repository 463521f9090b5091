/*
 * Receives a Baidu map snapshot and, only when the detail view has a snapshot listener, writes the
 * bitmap as a timestamped JPEG into the map-shot directory and hands the saved path to that
 * listener; without a listener the bitmap is dropped unsaved.
 */
package unnamed;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.norbenex.client.business.settings.history.CyclingDetailView;

import java.io.File;

public class CyclingScreenshotCallback implements BaiduMap.SnapshotReadyCallback {
    final CyclingDetailView detailView;

    public CyclingScreenshotCallback(CyclingDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        if(CyclingDetailView.accessSnapshotListener(detailView) != null) {
            String mDir = ShareHelper2.getMapShotDir(detailView.getContext());
            String mName = "screen_shot_cycling_" + System.currentTimeMillis() + ".jpeg";
            // Clears any file already at the target path before the bitmap is written.
            FileUtils.deleteFile(mDir + File.separator + mName);
            FileUtils.saveBitmap(mDir,mName,bitmap);
            String filePath = mDir + File.separator + mName;
            CyclingDetailView.accessSnapshotListener(detailView).onSnapshotSaved(filePath);
        }
    }
}
