package unnamed;

import com.norbenex.client.business.cyclowatch.model.Firmware;
import com.norbenex.client.business.cyclowatch.CycloWatchSetActivity;

/** 码表设置(旧)有新固件：说明新版本，确定后去升级 */
public class ShowFirmwareDialogTask implements Runnable {

	final CycloWatchSetActivity activity;
	final Firmware firmware;

	public ShowFirmwareDialogTask(CycloWatchSetActivity activity, Firmware firmware) {
		this.activity = activity;
		this.firmware = firmware;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		DialogUtils.showDialog(activity, firmware.getDescription(), new DialogUtils.Callback() {
			@Override
			public void onConfirm() {
				CycloWatchSetActivity.callStartOadUpdate(activity);
			}

			@Override
			public void onCancel() {
			}
		});
	}
}
