/*
 * Stores each non-null BDLocation as the fragment's last known location through a static setter; a
 * null fix is dropped, so the previous location is kept.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentLocationListener implements LocationCallback {
    final TeamFragment fragment;

    public TeamFragmentLocationListener(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationReceived(BDLocation loc) {
        if (loc != null) {
            TeamFragment.setLastLocation(loc);
        }
    }
}
