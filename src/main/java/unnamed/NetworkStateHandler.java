package unnamed;

import com.norbenex.client.business.team.TeamDetailActivity;

public class NetworkStateHandler implements TeamListApi.NetworkStateCallback {

	final TeamDetailActivity activity;

	public NetworkStateHandler(TeamDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkChecked(int result) {
		if( result!=0 ){
			activity.dismissProgressDialog();
			TeamDetailActivity.showWarning(activity, "当前网络环境不稳定，请检查您的网络连接");
			activity.autoSync = false;
			return;
		} else if( result==0 ){
			if( activity.teamExerciseInfo.getCancleFlag()==1 ){
				DbDriverHelper.getInstance().delUserTeamExerciseInfoByTag(activity.teamExerciseInfo.getTag());
			} else {
				DbDriverHelper.getInstance().onSetUserTeamExerciseInfoQuitFlag(activity.teamExerciseInfo, 0);
			}
		}
	}
}
