/*
 * Click handler that TeamFragmentShowDialogRunnable installs as its dialog's cancel listener.
 * After dismissing the dialog it sets one fragment flag chosen by that runnable's mode: 0 marks
 * the route as notified, 1 suppresses route updates, and any other mode sets nothing.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamFragment;

class TeamFragmentConfirmListener implements View.OnClickListener {
    final TeamFragmentShowDialogRunnable owner;

    TeamFragmentConfirmListener(TeamFragmentShowDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TeamFragment.getDialog(this.owner.fragment).dismiss();
        if (this.owner.mode == 0) {
            TeamFragment.setRouteNotified(this.owner.fragment, true);
        } else if (this.owner.mode == 1) {
            TeamFragment.setRouteUpdateSuppressed(this.owner.fragment, true);
        }
    }
}
