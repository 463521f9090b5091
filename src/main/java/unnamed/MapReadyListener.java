package unnamed;

import android.graphics.Bitmap;

import com.norbenex.client.business.settings.history.NewCyclingDetailActivity;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;

/**
 * 地图截图完成后, 接着生成分享图片
 */
public class MapReadyListener implements BaseAbstractMapView.ExportCallback {
	final NewCyclingDetailActivity activity;

	public MapReadyListener(NewCyclingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onExport(Bitmap bitmap) {
		NewCyclingDetailActivity.setMapSnapshot(activity, bitmap);
		NewCyclingDetailActivity.getHandler(activity).sendEmptyMessage(0);
	}
}
