/*
 * Handles a team search result. The progress dialog is dismissed on the calling thread; only
 * status 0 with a non-null list reaches SearchTeamResultTask on the UI thread, and other results
 * change nothing else.
 */
package unnamed;

import com.norbenex.client.business.team.SearchTeamActivity;
import com.norbenex.client.metadata.TeamInfo;

import java.util.ArrayList;

public class SearchTeamResultHandler implements TeamListApi.SearchTeamListener {

	final SearchTeamActivity activity;

	public SearchTeamResultHandler(SearchTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final ArrayList<TeamInfo> members, final int resultCode) {
		activity.dismissProgressDialog();
		if (resultCode == 0 && members != null) {
			activity.runOnUiThread(new SearchTeamResultTask(this, members));
		}
	}
}
