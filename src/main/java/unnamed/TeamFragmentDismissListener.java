/*
 * Click handler that closes the ConfirmDialog it was built with and does nothing else.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentDismissListener implements View.OnClickListener {
    final TeamFragment fragment;
    final ConfirmDialog dialog;

    public TeamFragmentDismissListener(TeamFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
