/*
 * Handles a team detail query. The progress dialog closes first; status 0 with a non-null detail
 * posts it to the activity, a null detail does nothing more, and failure posts a message and logs
 * the status code.
 */
package unnamed;

import com.norbenex.client.business.team.TeamDetailActivity;
import com.norbenex.client.metadata.TeamInfo;

public class TeamDetailResultHandler implements TeamListApi.TeamDetailListener {
	
	final TeamDetailActivity activity;
	
	public TeamDetailResultHandler(TeamDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(TeamInfo detail, int statusCode) {
		activity.dismissProgressDialog();
		if( statusCode==0 ){
			if(detail!=null ){
				TeamDetailActivity.postTeamInfo(activity, detail);
			}
		} else {
			TeamDetailActivity.postMessage(activity, "查询队伍详情失败!");
			Logger.error("TeamDetailActivity", "sync team detail failed! " + statusCode);
		}
	}
}
