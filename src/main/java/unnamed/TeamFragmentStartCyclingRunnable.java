/*
 * Switches the team screen into cycling mode: it clears any drawn friend route, sets the cycling
 * view status, turns on map following and removes the route plan request. The friend route is
 * cleared only when its drawer exists.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentStartCyclingRunnable implements Runnable {
    final TeamFragment fragment;

    public TeamFragmentStartCyclingRunnable(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (TeamFragment.getFriendRouteDrawer(this.fragment) != null) {
            TeamFragment.getFriendRouteDrawer(this.fragment).clearRoute();
        }
        TeamFragment.setViewStatus(this.fragment, TeamFragment.ViewStatus.STATUS_CYCLING);
        TeamFragment.setMapFollowing(this.fragment, true);
        TeamFragment.invokeRemoveRoutePlanRequest(this.fragment);
    }
}
