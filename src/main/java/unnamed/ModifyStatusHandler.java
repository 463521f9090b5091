/*
 * Forwards the status code of a team public-status change to ModifyStatusTask on the activity's UI
 * thread, doing nothing else here.
 */
package unnamed;

import com.norbenex.client.business.team.ModifyTeamPublicStatusActivity;

public class ModifyStatusHandler implements TeamListApi.ModifyTeamListener {

	final ModifyTeamPublicStatusActivity activity;

	public ModifyStatusHandler(ModifyTeamPublicStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int statusCode) {
		activity.runOnUiThread(new ModifyStatusTask(this, statusCode));
	}
}
