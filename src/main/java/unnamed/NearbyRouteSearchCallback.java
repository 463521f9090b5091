/*
 * Receives nearby-route query results. On error code 0 it hands the routes to
 * NearbyResultsRunnable on the UI thread; on any other code it shows a failure toast.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineSearchActivity;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;

import java.util.List;

public class NearbyRouteSearchCallback implements CyclingRouteHelper.RouteListCallback {
    final CyclingLineSearchActivity activity;

    public NearbyRouteSearchCallback(CyclingLineSearchActivity searchRef) {
        this.activity = searchRef;
    }

    @Override
    public void onResult(int errorCode, List<CyclingLineRoute> routes) {
        // The list is passed on unchecked, so null or empty results reach the runnable as they
        // are.
        if (errorCode == 0) activity.runOnUiThread(new NearbyResultsRunnable(this, routes));
        else activity.showToast("查询失败，请重试!");
    }
}
