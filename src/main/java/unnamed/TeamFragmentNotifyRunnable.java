/*
 * Shows a message in the fragment's top tip view; when the getter returns null the message is
 * dropped without error.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentNotifyRunnable implements Runnable {
    final TeamFragment fragment;
    final String message;

    public TeamFragmentNotifyRunnable(TeamFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (TeamFragment.getTopTipView(this.fragment) != null) {
            TeamFragment.getTopTipView(this.fragment).showTip(this.message);
        }
    }
}
