package unnamed;

import com.norbenex.client.business.login.ModifyPasswordActivity;

/**
 * 修改密码页：提交结果，成功后关闭页面
 */
public class ModifyPasswordCallback implements AccountApi.Callback, Runnable {

    final ModifyPasswordActivity activity;
    private int returnCode;

    public ModifyPasswordCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int returnCode) {
        this.returnCode = returnCode;
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
        if (returnCode == 0) {
            activity.showToast("修改密码成功");
            activity.finish();
        } else {
            activity.showToast(ErrorMessages.getMessage(returnCode));
        }
    }
}
