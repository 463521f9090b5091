/*
 * Countdown for the find-password get-code button. On its ticks it writes the remaining whole
 * seconds onto the button. On finish it clears the counting flag, restores the button label and
 * enables the button again.
 */
package unnamed;

import com.norbenex.client.business.settings.login.FindPasswordActivity;

class FindPasswordCountdownTimer extends android.os.CountDownTimer {

    public int tickCount;
    final FindPasswordSendCodeRunnable outer;

    FindPasswordCountdownTimer(FindPasswordSendCodeRunnable sendCodeRunnable, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        tickCount = 0;
        outer = sendCodeRunnable;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only refresh the label on every tenth tick
        if (tickCount % 10 == 0) {
            // With the 100 ms interval set by FindPasswordSendCodeRunnable, 59950 ms left gives
            // 59950 / 1000 = 59 and the label "59秒".
            int seconds = (int) millisUntilFinished / 1000;
            FindPasswordActivity.getGetCodeButton(outer.activity).setText((new StringBuilder()).append(seconds).append("秒").toString());
        }
        tickCount++;
    }

    @Override
    public void onFinish() {
        FindPasswordActivity.setCountingDown(outer.activity, false);
        FindPasswordActivity.getGetCodeButton(outer.activity).setText("验证码");
        FindPasswordActivity.updateGetCodeButton(outer.activity, true);
    }
}
