/*
 * Receives the map snapshot bitmap once the map has rendered it and passes it to the show screen's
 * saveSnapshot.
 */
package unnamed;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.norbenex.client.business.cyclingline.CyclingLineShow;

public class ShowSnapshotCallback implements BaiduMap.SnapshotReadyCallback {
    final CyclingLineShow show;

    public ShowSnapshotCallback(CyclingLineShow showRef) {
        this.show = showRef;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        CyclingLineShow.saveSnapshot(show, bitmap);
    }
}
