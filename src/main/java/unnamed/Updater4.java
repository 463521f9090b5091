package unnamed;

import com.norbenex.client.business.cyclowatch.firmware.view.activity.FwUpdateActivity;

/** 从设备 W1 的固件升级：新版本号记在码表的从设备上 */
public class Updater4 extends UpdateHelper {

	public Updater4(FwUpdateActivity activity) {
		super(activity);
	}

	@Override
	public boolean shouldRecordVersion() {
		return false;
	}
}
