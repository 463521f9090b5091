/*
 * Each run loads the team detail and then posts the fragment's sync task on its handler to run
 * 20000 ms (20 s) later, twice the delay used by the map and route tasks.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentPollRunnable implements Runnable {
    final TeamFragment fragment;

    public TeamFragmentPollRunnable(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TeamFragment.invokeLoadTeamDetail(this.fragment);
        TeamFragment.getHandler(this.fragment).postDelayed(TeamFragment.getSyncTask(this.fragment), 20000);
    }
}
