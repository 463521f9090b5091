/*
 * Countdown that shows the remaining seconds on the activity's verify button. When it finishes, it
 * clears the counting flag, restores the button label 验证码 and re-enables the button.
 */
package unnamed;

import android.os.CountDownTimer;

import com.norbenex.client.business.settings.personal.MobileRelationActivity;

class VerifyCodeTimer extends CountDownTimer {

  final CountdownStarter owner;
  public int tickCount = 0;

  VerifyCodeTimer(CountdownStarter owner, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Ticks come every 100 ms, so every tenth tick updates the text about once a second; e.g.
    // 59900 ms left gives "59秒".
    if ((tickCount % 10) == 0) {
      int timeLeft = (int) millisUntilFinished / 1000;
      MobileRelationActivity.getVerifyButton(owner.activity).setText(timeLeft + "秒");
    }
    tickCount++;
  }

  @Override
  public void onFinish() {
    MobileRelationActivity.setCounting(owner.activity, false);
    MobileRelationActivity.getVerifyButton(owner.activity).setText("验证码");
    MobileRelationActivity.setButtonEnabled(owner.activity, true);
  }
}
