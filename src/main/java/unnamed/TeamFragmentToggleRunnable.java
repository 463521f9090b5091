/*
 * Shows the fragment's network status view (View.VISIBLE, 0) when the given ConnectionState
 * reports no connection and hides it (View.GONE, 8) when connected. The state is read when the
 * runnable runs.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentToggleRunnable implements Runnable {
    final TeamFragment fragment;
    final ConnectionState state;

    public TeamFragmentToggleRunnable(TeamFragment fragment, ConnectionState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        if (!this.state.isConnected()) {
            TeamFragment.getNetStatusView(this.fragment).setVisibility(0);
        } else {
            TeamFragment.getNetStatusView(this.fragment).setVisibility(8);
        }
    }
}
