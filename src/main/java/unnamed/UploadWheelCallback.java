package unnamed;

import com.norbenex.client.business.cyclowatch.UploadWheelActivity;

/** 轮胎记下后：结束上传页 */
public class UploadWheelCallback implements Runnable {

	final UploadWheelActivity activity;

	public UploadWheelCallback(UploadWheelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UploadWheelActivity.callFinishUpload(activity);
	}
}
