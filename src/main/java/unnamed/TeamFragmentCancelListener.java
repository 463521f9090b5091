/*
 * Click handler that TeamFragmentShowDialogRunnable installs as the dialog's confirm listener: it
 * dismisses the fragment's shared dialog and then applies the team route.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamFragment;

class TeamFragmentCancelListener implements View.OnClickListener {
    final TeamFragmentShowDialogRunnable owner;

    TeamFragmentCancelListener(TeamFragmentShowDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TeamFragment.getDialog(this.owner.fragment).dismiss();
        TeamFragment.invokeApplyTeamRoute(this.owner.fragment);
    }
}
