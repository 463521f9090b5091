package unnamed;

import android.text.TextUtils;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.Firmware;

/**
 * 固件升级页：确认要写入的固件(版本和升级包)，结束时清除升级标记
 */
public class FwPresenter extends MvpPresenter<FwUpdateView> {

	private Firmware firmware;

	public FwPresenter(FwUpdateView view) {
		attachView(view);
	}

	/** 要升级的固件：给出的，或已知的该类型最新固件；有升级包时交给界面开始升级 */
	public void checkFirmware(Firmware firmware) {
		if (view == null) {
			return;
		}
		view.showCheckingDialog();
		if (firmware == null) {
			firmware = DeviceManager.getInstance().getFirmware(DeviceManager.getInstance().getDeviceType());
		}
		this.firmware = firmware;
		view.dismissCheckingDialog();
		if (firmware == null || TextUtils.isEmpty(firmware.getPackPath())) {
			view.showMessage(view.getContext().getString(R.string.check_firmware_failed));
			view.onUpgradeFailed();
			return;
		}
		view.onFirmwareReady(String.valueOf(firmware.getVersion()));
	}

	public Firmware getFirmware() {
		return firmware;
	}

	public void finishUpgrade() {
		DeviceManager.getInstance().setUpgrading(false);
		if (view != null) {
			view.onUpgradeFinished();
		}
	}

	public void release() {
		DeviceManager.getInstance().setUpgrading(false);
		detachView();
	}
}
