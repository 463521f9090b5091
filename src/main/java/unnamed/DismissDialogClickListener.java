/*
 * Click handler that only closes the given confirm dialog and leaves TeamMemberDetailActivity
 * open; it passes on no answer.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamMemberDetailActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    final TeamMemberDetailActivity activity;
    final ConfirmDialog dialog;

    public DismissDialogClickListener(TeamMemberDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        dialog.dismiss();
    }
}
