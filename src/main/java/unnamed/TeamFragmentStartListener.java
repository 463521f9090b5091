/*
 * Click handler for a ConfirmDialog: it sends the fragment's quit-team request with the team info
 * and exercise info captured when the listener was built, then dismisses the dialog. Unlike the
 * join listener, it sends the request before dismissing.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamFragment;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

public class TeamFragmentStartListener implements View.OnClickListener {
    final TeamFragment fragment;
    final TeamInfo teamInfo;
    final UserTeamExerciseInfo exerciseInfo;
    final ConfirmDialog dialog;

    public TeamFragmentStartListener(TeamFragment fragment, TeamInfo team, UserTeamExerciseInfo ex, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.teamInfo = team;
        this.exerciseInfo = ex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TeamFragment.invokeSendQuitTeamRequest(this.fragment, this.teamInfo, this.exerciseInfo);
        this.dialog.dismiss();
    }
}
