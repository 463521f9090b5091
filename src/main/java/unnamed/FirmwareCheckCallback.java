package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.Firmware;
import com.norbenex.client.business.cyclowatch.CycloWatchSetActivity;

/** 码表设置(旧)查新固件的结果：有则交给设置页，无则提示 */
public class FirmwareCheckCallback {

	final CycloWatchSetActivity activity;

	public FirmwareCheckCallback(CycloWatchSetActivity activity) {
		this.activity = activity;
	}

	public void onResult(Firmware firmware) {
		activity.dismissProgressDialog();
		if (firmware == null) {
			CycloWatchSetActivity.callShowToast(activity, activity.getString(R.string.latest_firmware_version));
		} else {
			CycloWatchSetActivity.callApplyFirmware(activity, firmware);
		}
	}
}
