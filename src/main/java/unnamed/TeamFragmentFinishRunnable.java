/*
 * Clears the local state of a team ride when it ends. If TeamManager holds exercise info, the
 * stored exercise record with that tag is deleted, and so is its file when a path is set. The
 * fragment's team state is then reset, team detail sync and self locating stop, and the record
 * view is reset. With keepRunning true, the remove-member dialog opens last.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

public class TeamFragmentFinishRunnable implements Runnable {
    final TeamFragment fragment;
    final boolean keepRunning;

    public TeamFragmentFinishRunnable(TeamFragment fragment, boolean keepRun) {
        this.fragment = fragment;
        this.keepRunning = keepRun;
    }

    @Override
    public void run() {
        UserTeamExerciseInfo info = (UserTeamExerciseInfo) TeamManager.getInstance().getExerciseInfo();
        if (info != null) {
            new DataHelperImpl().getTeamExerciseDelegate().deleteTeamExercise(info.getTag());
            if (!StringUtils.isEmpty(info.getPath())) {
                FileUtils.deleteFile(info.getPath());
            }
        }
        TeamFragment.getTeamState(this.fragment).reset();
        TeamFragment.invokeStopTeamDetailSync(this.fragment);
        TeamFragment.invokeStopLocatingSelf(this.fragment);
        TeamFragment.invokeResetRecordView(this.fragment);
        if (this.keepRunning) {
            TeamFragment.invokeShowRemoveMemberDialog(this.fragment);
        }
    }
}
