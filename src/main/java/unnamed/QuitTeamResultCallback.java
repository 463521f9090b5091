/*
 * Handles the server reply to a quit-team request. Code 0 logs the returned data and sends the
 * exit, with flag 0, to the UI thread through QuitTeamSuccessRunnable. Code 12294 shows a toast.
 * Any other code calls exitTeamWithFlagStatic with flag 1 directly. The progress dialog is
 * dismissed in every case, and 0 is always returned.
 */
package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.team.TeamMemberDetailActivity;
import com.norbenex.client.metadata.RespMsg;

public class QuitTeamResultCallback implements ResponseCallback {
    final TeamMemberDetailActivity activity;

    public QuitTeamResultCallback(TeamMemberDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg respMsg) {
        int code = respMsg.getRespCode();
        if (code == 0) {
            Logger.info(TeamMemberDetailActivity.getLogTag(), "quit team success. " + respMsg.getStrData());
            activity.runOnUiThread(new QuitTeamSuccessRunnable(this));
        } else if (code == 12294) {
            TeamMemberDetailActivity.showToast(activity, activity.getString(R.string.team_remove_member_tip));
        } else {
            TeamMemberDetailActivity.exitTeamWithFlagStatic(activity, 1);
        }
        activity.dismissProgressDialog();
        return 0;
    }
}
