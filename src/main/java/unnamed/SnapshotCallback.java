package unnamed;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.common.map.basemap.baidu.BaiduMapView;

/**
 * Hands a map view's snapshot to its export callback.
 */
public class SnapshotCallback implements BaiduMap.SnapshotReadyCallback {

	final BaiduMapView mapView;
	final BaseAbstractMapView.ExportCallback exportCallback;

	public SnapshotCallback(BaiduMapView mapView, BaseAbstractMapView.ExportCallback exportCallback) {
		this.mapView = mapView;
		this.exportCallback = exportCallback;
	}

	@Override
	public void onSnapshotReady(Bitmap snapshot) {
		exportCallback.onExport(snapshot);
	}
}
