/*
 * Selection callback for route lists: one method receives a selected id, the other a selected
 * route.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;

public interface RouteSelectListener {
    void onRouteIdSelected(long routeId);

    void onRouteSelected(CyclingLineRoute route);
}
