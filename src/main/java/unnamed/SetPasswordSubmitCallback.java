package unnamed;

import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.business.login.SetPasswordActivity;

/**
 * 设置密码页：提交结果，成功后记下新密码并关闭页面
 */
public class SetPasswordSubmitCallback implements AccountApi.Callback, Runnable {

    final SetPasswordActivity activity;
    final String password;
    private int returnCode;

    public SetPasswordSubmitCallback(SetPasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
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
            UserInfo user = UserManager.getInstance() == null ? null : UserManager.getInstance().getCurrentUser();
            if (user != null) {
                user.setPasswd(password);
                new DataHelperImpl().getUserInfoDelegate().saveUserInfo(user);
            }
            activity.showToast("密码设置成功");
            activity.finish();
        } else {
            activity.showToast(ErrorMessages.getMessage(returnCode));
        }
    }
}
