/*
 * Forwards a click on one team row to the adapter's team listener, reading that listener when the
 * click happens rather than when the row is built.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.metadata.TeamInfo;

class TeamItemClickListener2 implements View.OnClickListener {
    final TeamListAdapter adapter;
    final TeamInfo team;

    TeamItemClickListener2(TeamListAdapter adapter, TeamInfo team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onTeamClick(team);
    }
}
