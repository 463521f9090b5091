package unnamed;

import com.norbenex.bluetooth.model.BleBluetoothDevice;
import com.norbenex.client.metadata.CycloWatch;

/**
 * 经已连接的码表添加从设备 W1：搜到的 W1 记为绑定码表的从设备
 */
public class AssistScanner extends DeviceScanner {

	@Override
	public void connect(BleBluetoothDevice device) {
		if (view == null || device == null) {
			return;
		}
		stopScan();
		view.onAssistConnecting();
		DeviceManager manager = DeviceManager.getInstance();
		CycloWatch watch = manager.getBoundWatch();
		if (!manager.isConnected() || watch == null) {
			view.onAssistConnectFailed();
			return;
		}
		watch.setSubDeviceConnected(device.getAddress(), device.getFirmwareVersion());
		manager.saveWatch();
		view.onAssistConnectSuccess();
	}
}
