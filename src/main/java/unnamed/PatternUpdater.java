package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.firmware.view.activity.FwUpdateActivity;

/** X1 的固件升级；autoMode 为 false 时是续上次未完成的升级 */
public class PatternUpdater extends UpdateHelper {

	private final boolean autoMode;

	public PatternUpdater(FwUpdateActivity activity, boolean autoMode) {
		super(activity);
		this.autoMode = autoMode;
	}

	@Override
	public String getContent() {
		return autoMode ? super.getContent() : activity.getString(R.string.firmware_update_previous_failed);
	}
}
