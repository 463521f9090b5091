/*
 * Forwards a tapped team card to TeamDetailActivity with two extras: the tapped team and the
 * fragment's join-team flag. The fragment must still be attached, because its activity both builds
 * the intent and starts it.
 */
package unnamed;

import android.content.Intent;

import com.norbenex.client.business.team.TeamDetailActivity;
import com.norbenex.client.business.team.TeamListFragment;
import com.norbenex.client.metadata.TeamInfo;

/**
 * 职责：将车队卡片的点击事件转发至详情页
 */
public class TeamItemClickListener implements TeamListAdapter.TeamClickListener {
    final TeamListFragment fragment;

    public TeamItemClickListener(TeamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTeamClick(TeamInfo team) {
        Intent intent = new Intent(fragment.getActivity(), TeamDetailActivity.class);
        intent.putExtra("param_is_join_team", TeamListFragment.isJoinTeam(fragment));
        intent.putExtra("param_team_info", team);
        fragment.getActivity().startActivity(intent);
    }
}
