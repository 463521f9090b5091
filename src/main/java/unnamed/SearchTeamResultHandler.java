package unnamed;

import com.norbenex.client.business.team.SearchTeamActivity;
import com.norbenex.client.metadata.TeamInfo;

import java.util.ArrayList;

public class SearchTeamResultHandler implements TeamListApi.TeamListCallback {

	final SearchTeamActivity activity;

	public SearchTeamResultHandler(SearchTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSearchResult(final ArrayList<TeamInfo> members, final int resultCode) {
		activity.dismissProgressDialog();
		if (resultCode == 0 && members != null) {
			activity.runOnUiThread(new SearchTeamResultTask(this, members));
		}
	}
}
