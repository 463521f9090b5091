/*
 * Starts the verification countdown. On first use it creates a 60 s timer that ticks every 100 ms.
 * It then disables the button, restarts the timer and sets the counting flag.
 */
package unnamed;

import com.norbenex.client.business.settings.personal.MobileRelationActivity;

public class CountdownStarter implements Runnable {

  final MobileRelationActivity activity;

  public CountdownStarter(MobileRelationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.getCountDownTimer(activity) == null) {
      activity.setCountDownTimer(activity, new VerifyCodeTimer(this, 60000L, 100L));
    }
    activity.setButtonEnabled(activity, false);
    // Cancelling first makes a repeated run restart the countdown from the full 60 s.
    activity.getCountDownTimer(activity).cancel();
    activity.getCountDownTimer(activity).start();
    activity.setCounting(activity, true);
  }
}
