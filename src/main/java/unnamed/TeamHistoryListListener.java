/*
 * Handles pull-to-refresh and load-more for the team creation history list.
 */
package unnamed;

import com.norbenex.client.business.team.TeamCreateHistoryActivity;
import com.norbenex.client.customview.listview.XListView;

public class TeamHistoryListListener implements XListView.OnXListViewListener {

	final TeamCreateHistoryActivity activity;

	public TeamHistoryListListener(TeamCreateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		Logger.debug(activity.tag, "onRefresh");
		TeamCreateHistoryActivity.refreshTeams(activity);
	}

	@Override
	public void onLoadMore() {
		Logger.debug(activity.tag, "onLoadMore");
		// Load-more fetches a new page only while the activity's loading flag is set; the load
		// tasks set it after a page of 15 or more teams. When the flag is clear, or the adapter's
		// last since id is negative, the spinner is just stopped.
		if (TeamCreateHistoryActivity.isLoading(activity)) {
			long cursorId = TeamCreateHistoryActivity.getAdapter(activity).getLastSinceId();
			if (cursorId  < 0) {
				TeamCreateHistoryActivity.getListView(activity).stopLoadMore();
				return;
			}
			TeamCreateHistoryActivity.fetchTeams(activity, cursorId);
		} else {
			TeamCreateHistoryActivity.getListView(activity).stopLoadMore();
		}
	}
}
