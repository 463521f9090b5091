package unnamed;

import com.norbenex.client.business.team.ModifyTeamPublicStatusActivity;

public class ModifyStatusHandler implements TeamListApi.ModifyStatusCallback {

	final ModifyTeamPublicStatusActivity activity;

	public ModifyStatusHandler(ModifyTeamPublicStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onModifyResult(int statusCode) {
		activity.runOnUiThread(new ModifyStatusTask(this, statusCode));
	}
}
