package unnamed;

import android.os.CountDownTimer;

import com.norbenex.client.business.cyclowatch.firmware.view.activity.FwUpdateActivity;

/** 固件升级的进度计时：每步推进进度，到时仍未完成则超时 */
public class ProgressCountdown extends CountDownTimer {

	final FwUpdateActivity activity;
	final long total;

	public ProgressCountdown(FwUpdateActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.total = millisInFuture;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		int percent = (int) Math.min(99, (total - millisUntilFinished) * 100 / total);
		activity.updateProgress(percent);
		activity.showUpdateRate(percent + "%");
	}

	@Override
	public void onFinish() {
		FwUpdateActivity.onProgressTimeout(activity);
	}
}
