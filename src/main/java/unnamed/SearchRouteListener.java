/*
 * Passes selections from the search screen's result list to navigation: an id opens the user
 * profile for that id, and a route opens its detail, mirroring FragmentRouteListener.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineSearchActivity;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;

public class SearchRouteListener implements RouteSelectListener {
    final CyclingLineSearchActivity activity;

    public SearchRouteListener(CyclingLineSearchActivity searchRef) {
        this.activity = searchRef;
    }

    @Override
    public void onRouteIdSelected(long id) {
        CyclingLineSearchActivity.openUserProfile(activity, id);
    }

    @Override
    public void onRouteSelected(CyclingLineRoute route) {
        CyclingLineSearchActivity.openRouteDetail(activity, route);
    }
}
