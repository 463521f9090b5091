/*
 * Hands each team-list result to a TeamListUpdateTask run on the activity's UI thread, so the list
 * views are changed only there.
 */
package unnamed;

import com.norbenex.client.business.team.TeamListFragment;
import com.norbenex.client.metadata.TeamInfo;

import java.util.List;

/**
 * 职责：将车队列表查询结果切换到 UI 线程处理
 */
public class TeamListQueryCallback implements TeamListApi.TeamListListener {
    final TeamListFragment fragment;

    public TeamListQueryCallback(TeamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<TeamInfo> teams, int errorCode) {
        // A detached fragment has no activity, so the result is dropped and the list is left
        // untouched.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new TeamListUpdateTask(this, teams, errorCode));
        }
    }
}
