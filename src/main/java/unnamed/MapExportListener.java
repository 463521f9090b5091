package unnamed;

import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.sport.view.fragment.SportMapFragment;

/**
 * 运动地图上的路书按钮：设置或取消路书
 */
public class MapExportListener implements BaseAbstractMapView.ExportListener {
	final SportMapFragment fragment;

	public MapExportListener(SportMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick() {
		SportMapFragment.onRouteButtonClicked(fragment);
	}
}
