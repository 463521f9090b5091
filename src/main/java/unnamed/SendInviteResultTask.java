/*
 * Applies a friend-invite reply on the invite screen. It dismisses the progress dialog if it is
 * showing, then posts an invite event and shows a toast chosen by the response code. Code 0 posts
 * the typed text with a last argument of 1 and closes the screen. 12291 posts the message parsed
 * from the reply with 3, and 8196 posts the typed text with 1; both keep the screen open. Any
 * other code only shows a connection-failure toast.
 */
package unnamed;

import android.widget.Toast;

import com.norbenex.client.business.friend.SendInviteActivity;
import com.norbenex.client.business.friend.metadata.FriendParse;
import com.norbenex.client.metadata.RespMsg;

public class SendInviteResultTask implements Runnable {
    final SendInviteActivity activity;
    final RespMsg msg;
    public SendInviteResultTask(SendInviteActivity activity, RespMsg msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        int respCode = msg.getRespCode();
        if (SendInviteActivity.getProgressDialog(activity).isShowing()) {
            SendInviteActivity.getProgressDialog(activity).dismiss();
        }
        if (respCode == 0) {
            Toast.makeText(activity, "发送申请成功!", Toast.LENGTH_SHORT).show();
            SendInviteActivity.postInviteEvent(activity,
                    SendInviteActivity.getInviteEdit(activity).getText().toString(),
                    SendInviteActivity.getInviteeId(activity),
                    1);
            // The screen closes only on success, so under every other code the typed text stays on
            // screen.
            activity.finish();
        } else if (12291 == respCode) {
            String inviteMsg = FriendParse.parseInviteMsg(msg.getStrData());
            SendInviteActivity.postInviteEvent(activity, inviteMsg,
                    SendInviteActivity.getInviteeId(activity),
                    3);
            Toast.makeText(activity, msg.getReason(), Toast.LENGTH_SHORT).show();
        } else if (8196 == respCode) {
            SendInviteActivity.postInviteEvent(activity,
                    SendInviteActivity.getInviteEdit(activity).getText().toString(),
                    SendInviteActivity.getInviteeId(activity),
                    1);
            Toast.makeText(activity, msg.getReason(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "主人,小的跑断了腿也没连上服务器!稍等再试啊",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
