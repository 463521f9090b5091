package unnamed;

import android.graphics.Bitmap;

import com.norbenex.client.common.map.basemap.model.LatLngData;

/**
 * A marker to lay on the map (MapMarkerManager.showMarkers): where, whether it is the user's own, and its picture
 * (none for a marker already on the map).
 */
public class MarkerInfo {
	public LatLngData position;
	public boolean isSelf;
	public Bitmap icon;
}
