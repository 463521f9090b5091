/*
 * Shows team search results on the UI thread by setting the empty view's message, then passing the
 * teams to the adapter's addTeams with true as its second argument.
 */
package unnamed;

import com.norbenex.client.business.team.SearchTeamActivity;

import java.util.ArrayList;

class SearchTeamResultTask implements Runnable {
	final SearchTeamResultHandler owner;
	final ArrayList teams;

	SearchTeamResultTask(SearchTeamResultHandler onSearchResult, ArrayList members) {
		owner = onSearchResult;
		teams = members;
	}

	@Override
	public void run() {
		SearchTeamActivity.getEmptyView(owner.activity).setMessage("\u6ca1\u6709\u67e5\u8be2\u5230\u4efb\u4f55\u961f\u4f0d...");
		SearchTeamActivity.getAdapter(owner.activity).addTeams(teams, true);
	}
}
