package unnamed;

import com.norbenex.client.business.settings.history.view.CyclingMapFragment;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;

/**
 * 骑行地图上的导出按钮: 打开导出路书页面
 */
public class ExportClickListener implements BaseAbstractMapView.ExportListener {
	final CyclingMapFragment fragment;

	public ExportClickListener(CyclingMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick() {
		CyclingMapFragment.openExport(fragment);
	}
}
