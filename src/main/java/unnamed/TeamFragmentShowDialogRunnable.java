/*
 * Shows the fragment's shared ConfirmDialog with a message, creating the dialog on first use. A
 * dialog that is already showing is left alone, so a second call while it is open neither changes
 * its text nor stacks another dialog. Otherwise the dialog is made non-cancelable, with a download
 * label on the confirm button and a cancel label on the other button. Both listeners it installs
 * read this runnable's fragment and mode when clicked.
 */
package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentShowDialogRunnable implements Runnable {
    final TeamFragment fragment;
    final String message;
    final int mode;

    public TeamFragmentShowDialogRunnable(TeamFragment fragment, String message, int mode) {
        this.fragment = fragment;
        this.message = message;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The dialog is kept on the fragment and reused across calls, which is why the listeners
        // reach it through TeamFragment.getDialog rather than holding it themselves.
        if (TeamFragment.getDialog(this.fragment) == null) {
            TeamFragment.setDialog(this.fragment, new ConfirmDialog(this.fragment.getActivity()));
        }
        if (!TeamFragment.getDialog(this.fragment).isShowing()) {
            TeamFragment.getDialog(this.fragment).setMessage(this.message);
            TeamFragment.getDialog(this.fragment).setMessageColor(this.fragment.getResources().getColor(R.color.color_black));
            TeamFragment.getDialog(this.fragment).setCancelable(false);
            TeamFragment.getDialog(this.fragment).setConfirmText(this.fragment.getString(R.string.download_label));
            TeamFragment.getDialog(this.fragment).setCancelText(this.fragment.getString(R.string.cancel_label));
            TeamFragment.getDialog(this.fragment).setConfirmListener(new TeamFragmentCancelListener(this));
            TeamFragment.getDialog(this.fragment).setCancelListener(new TeamFragmentConfirmListener(this));
            TeamFragment.getDialog(this.fragment).show();
        }
    }
}
