/*
 * Passes selections from the fragment's route list to its navigation: a selected id opens the user
 * profile for that id, and a selected route opens that route's detail.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineFragment;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;

public class FragmentRouteListener implements RouteSelectListener {
    final CyclingLineFragment fragment;

    public FragmentRouteListener(CyclingLineFragment fragRef) {
        this.fragment = fragRef;
    }

    @Override
    public void onRouteIdSelected(long id) {
        CyclingLineFragment.openUserProfile(fragment, id);
    }

    @Override
    public void onRouteSelected(CyclingLineRoute route) {
        CyclingLineFragment.openRouteDetail(fragment, route);
    }
}
