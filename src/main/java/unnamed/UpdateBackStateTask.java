package unnamed;

import android.view.View;

import com.norbenex.client.business.login.FindPasswordActivity;

/**
 * 找回密码页：true 显示第二步(设置新密码)，false 回到第一步(验证手机号)
 */
public class UpdateBackStateTask implements Runnable {

    final FindPasswordActivity activity;
    final boolean showStepTwo;

    public UpdateBackStateTask(FindPasswordActivity activity, boolean showStepTwo) {
        this.activity = activity;
        this.showStepTwo = showStepTwo;
    }

    @Override
    public void run() {
        FindPasswordActivity.getStep1Layout(activity).setVisibility(showStepTwo ? View.GONE : View.VISIBLE);
        FindPasswordActivity.getStep2Layout(activity).setVisibility(showStepTwo ? View.VISIBLE : View.GONE);
    }
}
