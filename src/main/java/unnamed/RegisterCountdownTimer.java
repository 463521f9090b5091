/*
 * Countdown for the registration screen's get-code button. On its ticks it writes the remaining
 * whole seconds onto the button. On finish it clears the counting flag, restores the button label
 * and enables the button through accessSetGetCodeButtonEnabled.
 */
package unnamed;

import com.norbenex.client.business.settings.login.RegisterActivity;

class RegisterCountdownTimer extends android.os.CountDownTimer {

    public int tickCount;
    final RegisterSendCodeRunnable outer;

    RegisterCountdownTimer(RegisterSendCodeRunnable sendCodeRunnable, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        tickCount = 0;
        outer = sendCodeRunnable;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only refresh the label on every tenth tick
        if (tickCount % 10 == 0) {
            // With the 100 ms interval set by RegisterSendCodeRunnable, 45020 ms left gives 45020
            // / 1000 = 45 and the label "45秒".
            int seconds = (int) millisUntilFinished / 1000;
            RegisterActivity.getGetCodeButton(outer.activity).setText((new StringBuilder()).append(seconds).append("秒").toString());
        }
        tickCount++;
    }

    @Override
    public void onFinish() {
        RegisterActivity.setCountingDown(outer.activity, false);
        RegisterActivity.getGetCodeButton(outer.activity).setText("验证码");
        RegisterActivity.accessSetGetCodeButtonEnabled(outer.activity, true);
    }
}
