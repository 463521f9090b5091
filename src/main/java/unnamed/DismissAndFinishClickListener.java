/*
 * Click handler that closes the given confirm dialog and then finishes TeamMemberDetailActivity,
 * so answering the dialog also leaves the screen.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamMemberDetailActivity;

public class DismissAndFinishClickListener implements View.OnClickListener {
    final TeamMemberDetailActivity activity;
    final ConfirmDialog dialog;

    public DismissAndFinishClickListener(TeamMemberDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
