/*
 * Starts the 60-second get-code countdown on the find-password screen. The timer is created only
 * on the first run, with 100 ms ticks, and is reused after that. Each run disables the button,
 * cancels any running countdown, starts it again from the full 60 s and sets the counting flag.
 */
package unnamed;

import com.norbenex.client.business.settings.login.FindPasswordActivity;

public class FindPasswordSendCodeRunnable implements Runnable {

    final FindPasswordActivity activity;

    public FindPasswordSendCodeRunnable(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (FindPasswordActivity.getCountDownTimer(activity) == null) {
            FindPasswordActivity.setCountDownTimer(activity, new FindPasswordCountdownTimer(this, 60000L, 100L));
        }
        FindPasswordActivity.updateGetCodeButton(activity, false);
        FindPasswordActivity.getCountDownTimer(activity).cancel();
        FindPasswordActivity.getCountDownTimer(activity).start();
        FindPasswordActivity.setCountingDown(activity, true);
    }
}
