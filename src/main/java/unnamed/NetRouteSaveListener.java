/*
 * Handles the outcome of saving a route on the net route screen. It matches
 * NetRouteDownloadListener, except that it shows a saved tip instead of loading the file onto the
 * map before requesting the route by id.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingNetRouteShow;
import com.norbenex.client.metadata.RoutePlanningInfo;

public class NetRouteSaveListener implements RoutePlanner.RoutePlanningListener {
    final CyclingNetRouteShow activity;

    public NetRouteSaveListener(CyclingNetRouteShow actRef) {
        this.activity = actRef;
    }

    @Override
    public void onFailed() {
        CyclingNetRouteShow.showMessage(activity, "路书下载失败,请重试");
    }

    @Override
    public void onSuccess(RoutePlanningInfo routePlanningInfo) {
        // A null info on success shows nothing and sends no request.
        if (routePlanningInfo != null) {
            CyclingNetRouteShow.showTip(activity, "路书已经保存");
            CyclingNetRouteShow.requestRouteById(activity, routePlanningInfo.getRouteId());
        }
    }
}
