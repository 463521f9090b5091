/*
 * Toggles the checked state of the tapped row in the team choosing screen's adapter, using the row
 * position as the index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.settings.history.TeamDataChooseActivity;

public class TeamChooseItemClickListener implements AdapterView.OnItemClickListener {
    final TeamDataChooseActivity activity;

    public TeamChooseItemClickListener(TeamDataChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TeamDataChooseActivity.getAdapter(activity).toggleChecked(position);
    }
}
