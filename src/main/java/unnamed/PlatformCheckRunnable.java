package unnamed;

import cn.sharesdk.framework.Platform;

import com.norbenex.client.business.login.LoginActivity;

/**
 * 第三方账号检查(checkUser)应答：未注册去完善资料，已注册直接进入主页
 */
public class PlatformCheckRunnable implements Runnable {

    final LoginActivity activity;
    final int resultCode;
    final Platform platform;

    public PlatformCheckRunnable(LoginActivity activity, int resultCode, Platform platform) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.platform = platform;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
        if (resultCode == 4097 || resultCode == 0)
            LoginActivity.supplyRegister(activity, platform);
        else if (resultCode == 4098)
            LoginActivity.loginRegisteredUser(activity, platform);
        else
            activity.showToast(ErrorMessages.getMessage(resultCode));
    }
}
