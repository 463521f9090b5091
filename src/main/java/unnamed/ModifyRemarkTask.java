/*
 * Runnable that applies the server reply to a remark change. It always dismisses the progress
 * dialog first. On code 0 with a non-empty update time parsed from the payload, it sets the edited
 * text as the friend's remark and stores it through UserManager. It then returns the text to the
 * caller under "new_remark" with result code 1, shows a toast and finishes.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.norbenex.client.business.friend.ModifyRemarkActivity;
import com.norbenex.client.business.friend.metadata.FriendParse;
import com.norbenex.client.metadata.RespMsg;

public class ModifyRemarkTask implements Runnable {

    final ModifyRemarkActivity activity;
    final RespMsg response;

    public ModifyRemarkTask(ModifyRemarkActivity activity, RespMsg result) {
        this.activity = activity;
        this.response = result;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
        int code = response.getRespCode();
        if (code == 0) {
            String updateTime = FriendParse.parseModifyRemarkResult(response.getStrData());
            // An empty update time counts as failure even when the response code is 0.
            if (StringUtils.isEmpty(updateTime)) {
                ModifyRemarkActivity.showMessage(activity, "修改备注失败!");
                return;
            }
            ModifyRemarkActivity.getFriend(activity).setRemark(ModifyRemarkActivity.getRemarkEdit(activity).getText().toString());
            // done, update locally
            if (UserManager.peekInstance() != null) {
                UserManager.peekInstance()
                        .renameFriend(ModifyRemarkActivity.getFriend(activity), updateTime);
            }
            Intent intent = new Intent();
            intent.putExtra("new_remark", ModifyRemarkActivity.getRemarkEdit(activity).getText().toString());
            activity.setResult(1, intent);
            Toast.makeText(activity, "修改备注成功!", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else { // onResult请求失败
            ModifyRemarkActivity.showNotice(activity, "修改备注失败!");
        }
    }
}
