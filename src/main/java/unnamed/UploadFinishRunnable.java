package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.norbenex.client.business.cyclowatch.UploadWheelActivity;

/** 上传页结束：把记下的轮胎交回调用的页面 */
public class UploadFinishRunnable implements Runnable {

	final UploadWheelActivity activity;

	public UploadFinishRunnable(UploadWheelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissProgressDialog();
		Intent data = new Intent();
		data.putExtra("intent_data", WheelParamManager.getInstance().getLastWheel());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
