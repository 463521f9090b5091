package unnamed;

import com.norbenex.client.business.team.TeamFragment;

/**
 * the quit request of the team page ended: its progress dialog goes (on the main thread).
 */
public class TeamFragmentDismissProgressRunnable implements Runnable {
    final TeamFragment fragment;

    public TeamFragmentDismissProgressRunnable(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.dismissProgressDialog();
    }
}
