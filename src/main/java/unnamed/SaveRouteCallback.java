/*
 * Reacts to the outcome of a RoutePlanner operation started from the detail screen. Failure shows
 * a retry message. Success shows a saved tip and, when info is present, requests the route by the
 * returned id. Both paths refresh the detail view last.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingRouteDetailActivity;
import com.norbenex.client.metadata.RoutePlanningInfo;

public class SaveRouteCallback implements RoutePlanner.RoutePlanningListener {

	final CyclingRouteDetailActivity activity;

	public SaveRouteCallback(CyclingRouteDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailed() {
		CyclingRouteDetailActivity.showMessage(activity, "路书下载失败,请重试");
		CyclingRouteDetailActivity.refreshDetailView(activity);
	}

	@Override
	public void onSuccess(RoutePlanningInfo routePlaningInfo) {
		CyclingRouteDetailActivity.showTip(activity, "路书已经保存");
		if(routePlaningInfo != null) {
			CyclingRouteDetailActivity.requestRouteById(activity, routePlaningInfo.getRouteId());
		}
		CyclingRouteDetailActivity.refreshDetailView(activity);
	}

}
