/*
 * Sets the given title on the team detail screen's tip text and makes that view visible (0 is
 * View.VISIBLE), as a Runnable for the UI thread.
 */
package unnamed;

import com.norbenex.client.business.team.TeamDetailActivity;

public class TeamDetailSetTitleRunnable implements Runnable {
    final TeamDetailActivity activity;
    final String title;

    public TeamDetailSetTitleRunnable(TeamDetailActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        TeamDetailActivity.getTipText(this.activity).setText(this.title);
        TeamDetailActivity.getTipText(this.activity).setVisibility(0);
    }
}
