/*
 * Sets the given title on the team edit screen's tip text and makes the enclosing tip layout
 * visible (0 is View.VISIBLE), rather than the text view itself.
 */
package unnamed;

import com.norbenex.client.business.team.TeamEditActivity;

public class TeamEditSetTitleRunnable implements Runnable {
    final TeamEditActivity activity;
    final String title;

    public TeamEditSetTitleRunnable(TeamEditActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        TeamEditActivity.getTipText(this.activity).setText(this.title);
        TeamEditActivity.getTipLayout(this.activity).setVisibility(0);
    }
}
