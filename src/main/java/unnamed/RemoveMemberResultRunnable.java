/*
 * Applies a kick-member reply on the thread that runs it. Only a non-null reply with code 0 has
 * any effect: it shows a fixed alert and removes the kicked member from the adapter.
 */
package unnamed;

import com.norbenex.client.business.team.TeamMemberDetailActivity;
import com.norbenex.client.metadata.RespMsg;

public class RemoveMemberResultRunnable implements Runnable {
    final TeamMemberDetailActivity.KickResponseCallback callback;
    final RespMsg msg;

    public RemoveMemberResultRunnable(TeamMemberDetailActivity.KickResponseCallback callback, RespMsg msg) {
        this.callback = callback;
        this.msg = msg;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (msg != null && msg.getRespCode() == 0) {
            TeamMemberDetailActivity.showAlert(callback.activity, "已经踢出");
            // The member is removed only when both the member held by the callback and the
            // activity's adapter exist; otherwise only the alert appears.
            if (TeamMemberDetailActivity.KickResponseCallback.getMemberInfo(callback) != null && TeamMemberDetailActivity.getMemberAdapter(callback.activity) != null) {
                TeamMemberDetailActivity.getMemberAdapter(callback.activity).removeMember(TeamMemberDetailActivity.KickResponseCallback.getMemberInfo(callback));
            }
        }
    }
}
