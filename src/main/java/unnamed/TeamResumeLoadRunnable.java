/*
 * Replaces the TeamResumeActivity member list with a fresh first page on the UI thread and hands
 * the whole list to the adapter.
 */
package unnamed;

import com.norbenex.client.business.team.TeamResumeActivity;

import java.util.ArrayList;

class TeamResumeLoadRunnable implements Runnable {
    final TeamResumeLoadCallback callback;
    final ArrayList list;

    TeamResumeLoadRunnable(TeamResumeLoadCallback callback, ArrayList list) {
        this.callback = callback;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The list is cleared first, so a null or empty result leaves it empty.
        TeamResumeActivity.getMembers(callback.activity).clear();
        if (list != null && !list.isEmpty()) {
            // Check marks are applied through markMembersChecked before the rows are added.
            ArrayList searchList = TeamResumeActivity.markMembersChecked(callback.activity, list);
            TeamResumeActivity.getMembers(callback.activity).addAll(searchList);
            // 20 or more rows turn on the loading flag and pull-to-load; fewer rows turn both off.
            // An empty result changes neither.
            if (searchList.size() >= 20) {
                TeamResumeActivity.setLoading(callback.activity, true);
                TeamResumeActivity.getListView(callback.activity).setPullLoadEnable(true);
            } else {
                TeamResumeActivity.setLoading(callback.activity, false);
                TeamResumeActivity.getListView(callback.activity).setPullLoadEnable(false);
            }
        }
        // The refresh indicator stops whatever the result.
        TeamResumeActivity.getListView(callback.activity).stopRefresh();
        // the riders keep their check marks: all of them are invited again unless unchecked
        TeamResumeActivity.getAdapter(callback.activity).resetMembers(TeamResumeActivity.getMembers(callback.activity));
    }
}
