/*
 * Appends a further page of riders to the TeamResumeActivity list on the UI thread and then pushes
 * the whole list to the adapter.
 */
package unnamed;

import com.norbenex.client.business.team.TeamResumeActivity;

import java.util.ArrayList;

class TeamResumeMoreRunnable implements Runnable {
    final TeamResumeMoreCallback callback;
    final ArrayList list;

    TeamResumeMoreRunnable(TeamResumeMoreCallback callback, ArrayList list) {
        this.callback = callback;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (list != null && !list.isEmpty()) {
            // Check marks are applied through markMembersChecked before the rows are appended.
            ArrayList searchList = TeamResumeActivity.markMembersChecked(callback.activity, list);
            TeamResumeActivity.getMembers(callback.activity).addAll(searchList);
            // A page of 20 or more keeps loading on. A shorter page turns the flag off and stops
            // the load-more indicator, while pull-to-load stays enabled.
            if (searchList.size() >= 20) {
                TeamResumeActivity.setLoading(callback.activity, true);
                TeamResumeActivity.getListView(callback.activity).setPullLoadEnable(true);
            } else {
                TeamResumeActivity.setLoading(callback.activity, false);
                TeamResumeActivity.getListView(callback.activity).stopLoadMore();
                TeamResumeActivity.getListView(callback.activity).setPullLoadEnable(true);
            }
        } else {
            // An empty or null page turns the loading flag off and stops the load-more indicator,
            // and it adds nothing.
            TeamResumeActivity.setLoading(callback.activity, false);
            TeamResumeActivity.getListView(callback.activity).stopLoadMore();
        }
        TeamResumeActivity.getAdapter(callback.activity).resetMembers(TeamResumeActivity.getMembers(callback.activity));
    }
}
