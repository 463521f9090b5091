/*
 * Updates the locally stored exercise record from a team-detail result; the team argument is not
 * read.
 */
package unnamed;

import com.norbenex.client.business.team.TeamDetailActivity;
import com.norbenex.client.metadata.TeamInfo;

public class NetworkStateHandler implements TeamListApi.TeamDetailListener {

	final TeamDetailActivity activity;

	public NetworkStateHandler(TeamDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(TeamInfo team, int result) {
		// A non-zero result dismisses the progress dialog, shows a network warning and turns off
		// autoSync.
		if( result!=0 ){
			activity.dismissProgressDialog();
			TeamDetailActivity.toastTip(activity, "当前网络环境不稳定，请检查您的网络连接");
			activity.autoSync = false;
			return;
		} else if( result==0 ){
			// On success, a cancel flag of 1 deletes the stored exercise info by its tag;
			// otherwise its quit flag is set to 0.
			if( activity.teamExerciseInfo.getCancleFlag()==1 ){
				DbDriverHelper.getInstance().delUserTeamExerciseInfoByTag(activity.teamExerciseInfo.getTag());
			} else {
				DbDriverHelper.getInstance().onSetUserTeamExerciseInfoQuitFlag(activity.teamExerciseInfo, 0);
			}
		}
	}
}
