package unnamed;

import com.norbenex.client.business.cyclowatch.firmware.view.activity.FwUpdateActivity;

/** 其它类型码表的固件升级 */
public class DefaultUpdater extends UpdateHelper {

	public DefaultUpdater(FwUpdateActivity activity) {
		super(activity);
	}
}
