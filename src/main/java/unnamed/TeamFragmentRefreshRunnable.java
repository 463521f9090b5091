/*
 * Each run starts a team search and then posts the fragment's route task on its handler to run
 * 10000 ms (10 s) later.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentRefreshRunnable implements Runnable {
    final TeamFragment fragment;

    public TeamFragmentRefreshRunnable(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TeamFragment.invokeSearchTeams(this.fragment);
        TeamFragment.getHandler(this.fragment).postDelayed(TeamFragment.getRouteTask(this.fragment), 10000);
    }
}
