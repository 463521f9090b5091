package unnamed;

import com.norbenex.bluetooth.model.BleBluetoothDevice;

/**
 * 搜索并连接码表(X1 / X1 Pro / X2 / W1)：连上即绑定
 */
public class NormalScanner extends DeviceScanner {

	@Override
	public void connect(BleBluetoothDevice device) {
		if (view == null || device == null) {
			return;
		}
		stopScan();
		DeviceManager.getInstance().addConnectListener(this);
		view.onConnecting();
		if (!DeviceManager.getInstance().connect(device)) {
			DeviceManager.getInstance().removeConnectListener(this);
			view.onConnectFailed();
		}
	}

	@Override
	public void onConnectStateChanged(int state) {
		if (view == null || state == DeviceManager.STATE_CONNECTING) {
			return;
		}
		DeviceManager.getInstance().removeConnectListener(this);
		if (state == DeviceManager.STATE_CONNECTED) {
			view.onConnectSuccess();
		} else {
			view.onConnectFailed();
		}
	}
}
