/*
 * Forwards the three click events of the ride detail view (route image, data and chart) to the
 * matching static openers on the detail activity; the callback holds only the activity reference.
 */
package unnamed;

import com.norbenex.client.business.settings.history.CyclingDetailActivity;
import com.norbenex.client.business.settings.history.CyclingDetailView;

public class CyclingDetailViewCallback implements CyclingDetailView.DetailClickListener {
	
	/**
	 * 骑行详情界面上下文对象
	 */
	final CyclingDetailActivity activity;
	
	public CyclingDetailViewCallback(CyclingDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 路线图点击回调函数
	 */
	@Override
	public void onRouteImageClick() {
		CyclingDetailActivity.openLineMap(activity);
	}

	/**
	 * 数据点击回调函数
	 */
	@Override
	public void onDataClick() {
		CyclingDetailActivity.openDataDetail(activity);
	}

	/**
	 * 速度分布点击回调函数
	 */
	@Override
	public void onChartClick() {
		CyclingDetailActivity.openChartDetail(activity);
	}

}
