package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.firmware.view.activity.FwUpdateActivity;

/** X1 Pro 的固件升级：先提醒电量 */
public class Updater2 extends UpdateHelper {

	public Updater2(FwUpdateActivity activity) {
		super(activity);
	}

	@Override
	public String getContent() {
		return activity.getString(R.string.x1pro_oad_tip2);
	}
}
