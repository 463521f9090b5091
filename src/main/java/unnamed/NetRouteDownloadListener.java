/*
 * Handles the outcome of downloading a route on the net route screen. A failure shows a retry
 * message; a success loads the saved file onto the map and then requests the route by its id.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingNetRouteShow;
import com.norbenex.client.metadata.RoutePlanningInfo;

import java.io.File;

public class NetRouteDownloadListener implements RoutePlanner.RoutePlanningListener {
    final CyclingNetRouteShow activity;

    public NetRouteDownloadListener(CyclingNetRouteShow actRef) {
        this.activity = actRef;
    }

    @Override
    public void onFailed() {
        CyclingNetRouteShow.showMessage(activity, "路书下载失败,请重试");
    }

    @Override
    public void onSuccess(RoutePlanningInfo routePlanningInfo) {
        if (routePlanningInfo != null) {
            // The file path is the info's directory, a separator, then its tag; for example, path
            // "/r" and tag "t1" give "/r/t1" where the separator is "/".
            CyclingNetRouteShow.loadRouteMap(activity, routePlanningInfo.getPath()
                    + File.separator + routePlanningInfo.getTag());
            CyclingNetRouteShow.requestRouteById(activity, routePlanningInfo.getRouteId());
        }
    }
}
