package unnamed;

import com.norbenex.client.business.settings.login.RegisterActivity;

/**
 * Starts the 60-second get-code countdown on the registration screen. The timer is created only on
 * the first run, with 100 ms ticks, and is reused after that. Each run disables the button,
 * cancels the countdown, restarts it from 60 s and sets the counting flag.
 */
public class RegisterSendCodeRunnable implements Runnable {

    final RegisterActivity activity;

    public RegisterSendCodeRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (RegisterActivity.getCountDownTimer(activity) == null) {
            RegisterActivity.setCountDownTimer(activity, new RegisterCountdownTimer(this, 60000L, 100L));
        }
        RegisterActivity.accessSetGetCodeButtonEnabled(activity, false);
        RegisterActivity.getCountDownTimer(activity).cancel();
        RegisterActivity.getCountDownTimer(activity).start();
        RegisterActivity.setCountingDown(activity, true);
    }
}
