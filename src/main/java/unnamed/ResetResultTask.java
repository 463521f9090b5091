package unnamed;

import com.norbenex.client.business.login.FindPasswordActivity;
import com.norbenex.client.metadata.RespMsg;

/**
 * 找回密码页：重置密码结果，成功后关闭页面
 */
public class ResetResultTask implements Runnable {

    final FindPasswordActivity activity;
    final RespMsg msg;

    public ResetResultTask(FindPasswordActivity activity, RespMsg msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        int code = msg.getRespCode();
        if (FindPasswordActivity.getProgressDialog(activity).isShowing()) {
            FindPasswordActivity.getProgressDialog(activity).dismiss();
        }
        if (code == 0) {
            FindPasswordActivity.toast(activity, "修改密码成功");
            activity.finish();
            return;
        }
        Logger.error(FindPasswordActivity.getLogTag(), "sync update user password failed. code=" + code);
        FindPasswordActivity.showNotice(activity, ErrorMessages.getMessage(code));
    }
}
