package unnamed;

import com.norbenex.client.business.settings.history.view.CyclingMapFragment;

/**
 * 骑行轨迹画完后查询起点的地址
 */
public class MapDrawListener implements RouteTrackPresenter.TrackLoadListener {
	final CyclingMapFragment fragment;

	public MapDrawListener(CyclingMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoadFinish() {
		CyclingMapFragment.onMapDrawn(fragment);
	}
}
