package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.norbenex.client.business.login.FindPasswordActivity;
import com.norbenex.client.business.login.InputVerificationCodeActivity;
import com.norbenex.client.business.login.SetPasswordActivity;

/**
 * 获取验证码按钮的倒计时：按钮上显示剩余秒数，结束后恢复按钮
 */
public class CodeCountDownTimer extends CountDownTimer {

    final Activity activity;
    final TextView codeButton;
    public int tickCount = 0;

    public CodeCountDownTimer(FindPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.codeButton = FindPasswordActivity.getGetCodeButton(activity);
    }

    public CodeCountDownTimer(InputVerificationCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.codeButton = InputVerificationCodeActivity.getGetCodeButton(activity);
    }

    public CodeCountDownTimer(SetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.codeButton = SetPasswordActivity.getGetCodeButton(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only refresh the label on every tenth tick
        if (tickCount % 10 == 0) {
            int seconds = (int) millisUntilFinished / 1000;
            codeButton.setText(seconds + "秒");
        }
        tickCount++;
    }

    @Override
    public void onFinish() {
        codeButton.setText("验证码");
        if (activity instanceof FindPasswordActivity) {
            FindPasswordActivity.setCounting((FindPasswordActivity) activity, false);
            FindPasswordActivity.updateGetCodeEnabled((FindPasswordActivity) activity, true);
        } else if (activity instanceof InputVerificationCodeActivity) {
            InputVerificationCodeActivity.setTimerStarted((InputVerificationCodeActivity) activity, false);
            InputVerificationCodeActivity.setCodeButtonEnabled((InputVerificationCodeActivity) activity, true);
        } else if (activity instanceof SetPasswordActivity) {
            SetPasswordActivity.setCountingDown((SetPasswordActivity) activity, false);
            SetPasswordActivity.setCodeButtonEnabled((SetPasswordActivity) activity, true);
        }
    }
}
