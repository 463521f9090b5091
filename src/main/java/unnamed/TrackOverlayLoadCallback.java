package unnamed;

import com.norbenex.client.business.cyclingline.CyclingShowActivity;

/**
 * 路书预览：轨迹画完后查询起点所在的城市，导出时带给发布页。
 */
public class TrackOverlayLoadCallback implements RouteTrackPresenter.TrackLoadListener {
	final CyclingShowActivity activity;

	public TrackOverlayLoadCallback(CyclingShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadStart() {
		activity.showLoading();
	}

	@Override
	public void onLoadFinish() {
		activity.dismissProgressDialog();
		CyclingShowActivity.queryAddress(activity, CyclingShowActivity.getTrackOverlay(activity).getStartPoint());
	}
}
