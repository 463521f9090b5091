/*
 * Callback interface through which map code reports position changes, item selection, loaded icon
 * bitmaps and level changes.
 */
package unnamed;

import android.graphics.Bitmap;

import com.baidu.mapapi.model.LatLng;

/**
 * 监听地图数据
 */
public interface MapDataCallback {

    public void onPositionChanged(LatLng latLng);

    public void onItemSelected(ItemListHolder data);

    public void onIconLoaded(Bitmap bm);

    public void onLevelChanged(int level);

}
