/*
 * Opens the team history detail screen when any row of the history list is tapped. The clicked
 * index and id are not put in the intent, so every row starts the same screen without extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.settings.history.TeamHistoryDetailActivity;
import com.norbenex.client.business.settings.history.TeamHistoryListActivity;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final TeamHistoryListActivity activity;

	public HistoryItemClickListener(TeamHistoryListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Intent intent = new Intent(activity, TeamHistoryDetailActivity.class);
		activity.startActivity(intent);
	}
}
