/*
 * Opens TeamResumeActivity for a tapped entry in the team creation history, with the result
 * expected back under the activity's request code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.team.TeamCreateHistoryActivity;
import com.norbenex.client.business.team.TeamResumeActivity;
import com.norbenex.client.metadata.TeamInfo;

public class TeamHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final TeamCreateHistoryActivity activity;

	public TeamHistoryItemClickListener(TeamCreateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A null or empty list returns early, so no index is computed against it.
		if (TeamCreateHistoryActivity.getTeams(activity) == null || TeamCreateHistoryActivity.getTeams(activity).isEmpty()) {
			return;
		}
		// Header rows take up the first positions, so the header count is subtracted: with one
		// header, position 3 reads team index 2.
		TeamInfo teamInfo = (TeamInfo) TeamCreateHistoryActivity.getTeams(activity).get(position - TeamCreateHistoryActivity.getListView(activity).getHeaderViewsCount());
		if (teamInfo != null) {
			Intent intent = new Intent(activity.getBaseContext(), TeamResumeActivity.class);
			intent.putExtra("intent_data", teamInfo);
			activity.startActivityForResult(intent, TeamCreateHistoryActivity.getRequestCode());
		}
	}
}
