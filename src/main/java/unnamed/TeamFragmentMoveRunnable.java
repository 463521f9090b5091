/*
 * Zooms the fragment's map so that both the given position and the fragment's last route end fit
 * on screen. The route end is read when the runnable runs, not when it is built.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentMoveRunnable implements Runnable {
    final TeamFragment fragment;
    final LatLng position;

    public TeamFragmentMoveRunnable(TeamFragment fragment, LatLng position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        TeamFragment.getMapView(this.fragment).zoomToBounds(this.position, TeamFragment.getLastRouteEnd(this.fragment));
    }
}
