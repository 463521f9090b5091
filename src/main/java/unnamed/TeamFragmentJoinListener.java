/*
 * Click handler for a ConfirmDialog: it dismisses the dialog first, then passes the exercise info
 * and team info captured when the listener was built to the fragment's resume-last-team step.
 * Those values are fixed at that moment and are not reloaded on click.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamFragment;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

public class TeamFragmentJoinListener implements View.OnClickListener {
    final TeamFragment fragment;
    final ConfirmDialog dialog;
    final UserTeamExerciseInfo exerciseInfo;
    final TeamInfo teamInfo;

    public TeamFragmentJoinListener(TeamFragment fragment, ConfirmDialog dialog, UserTeamExerciseInfo ex, TeamInfo team) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.exerciseInfo = ex;
        this.teamInfo = team;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        TeamFragment.invokeResumeLastTeam(this.fragment, this.exerciseInfo, this.teamInfo);
    }
}
