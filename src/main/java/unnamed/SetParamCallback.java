package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.CycloWatchSetActivity;

/** 码表设置(旧)的设置结果：失败时提示 */
public class SetParamCallback extends DeviceCallback {

	final CycloWatchSetActivity activity;

	public SetParamCallback(CycloWatchSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetWheelCircle(int code) {
		onSetParam(1, code);
	}

	@Override
	public void onSetParam(int type, int code) {
		if (code != 0 && !activity.isFinishing()) {
			CycloWatchSetActivity.callShowToast(activity, activity.getString(R.string.device_disconnect_tip));
		}
	}
}
