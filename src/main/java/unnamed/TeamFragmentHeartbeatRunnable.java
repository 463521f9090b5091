/*
 * Each run refreshes the fragment's map, then posts the fragment's refresh task on its handler to
 * run 10000 ms (10 s) later.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentHeartbeatRunnable implements Runnable {
    final TeamFragment fragment;

    public TeamFragmentHeartbeatRunnable(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TeamFragment.invokeRefreshMap(this.fragment);
        TeamFragment.getHandler(this.fragment).postDelayed(TeamFragment.getRefreshTask(this.fragment), 10000);
    }
}
