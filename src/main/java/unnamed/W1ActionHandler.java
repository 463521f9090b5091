package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.Firmware;
import com.norbenex.client.metadata.AIDevice;
import com.norbenex.client.metadata.CycloWatch;

/**
 * W1 页的操作：显示 W1 的序列号和版本，查新固件，解除 W1
 */
public class W1ActionHandler extends MvpPresenter<W1View> {

	private AIDevice getSubDevice() {
		CycloWatch watch = DeviceManager.getInstance().getCycloWatch();
		return watch == null ? null : watch.getSubDevice();
	}

	public void loadDeviceInfo() {
		AIDevice sub = getSubDevice();
		if (view == null || sub == null) {
			return;
		}
		view.showSn(sub.getSerialId());
		view.showVersion(String.valueOf(sub.getFirmwareVersion()));
		view.showUpgradeTip(DeviceManager.getInstance().hasNewFirmware(4));
	}

	public void requestUnbind() {
		if (view != null) {
			view.showDisconnectDialog();
		}
	}

	/** 版本一栏：有新固件时说明给用户(确定后去升级)，否则提示已是最新 */
	public void checkVersion() {
		if (view == null) {
			return;
		}
		view.showCheckingFirmware();
		boolean hasNew = DeviceManager.getInstance().hasNewFirmware(4);
		Firmware firmware = DeviceManager.getInstance().getFirmware(4);
		view.hideCheckingFirmware();
		if (hasNew) {
			view.showNewFirmware(firmware.getDescription());
		} else {
			view.showTip(view.getViewContext().getString(R.string.latest_firmware_version));
		}
	}

	public void unbind() {
		DeviceManager.getInstance().unbindSubDevice();
	}
}
