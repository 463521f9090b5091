package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.firmware.view.activity.FwUpdateActivity;

/**
 * 一类设备的固件升级：页面标题和说明、开始升级、升级中标记。固件写入码表(OAD)的通讯协议不在此处重建：
 * 开始后只等设备回应，进度计时到时未完成即为失败。
 */
public abstract class UpdateHelper {

	protected FwUpdateActivity activity;

	private boolean updating = false;

	public UpdateHelper(FwUpdateActivity activity) {
		this.activity = activity;
	}

	public String getTitle() {
		return activity.getString(R.string.upgrade);
	}

	public String getContent() {
		return activity.getString(R.string.oad_prog_ogoing);
	}

	public String getSuccessLog() {
		return activity.getString(R.string.oad_success_1);
	}

	/** 成功后是否记下新版本号 */
	public boolean shouldRecordVersion() {
		return true;
	}

	public boolean isUpdating() {
		return updating;
	}

	public void startUpdate(String version) {
		if (!DeviceManager.getInstance().isConnected()) {
			activity.showMessage(activity.getString(R.string.device_disconnect_tip));
			activity.onUpgradeFailed();
			return;
		}
		updating = true;
		DeviceManager.getInstance().setUpgrading(true);
		activity.resetProgress();
		activity.hideLog();
		activity.startProgressTimer();
	}

	/** 进度计时到时：设备未完成升级 */
	public void onTimeout() {
		updating = false;
		DeviceManager.getInstance().setUpgrading(false);
		activity.onCheckTimeout();
		activity.onUpgradeFailed();
	}

	public void release() {
		updating = false;
		DeviceManager.getInstance().setUpgrading(false);
		activity = null;
	}
}
