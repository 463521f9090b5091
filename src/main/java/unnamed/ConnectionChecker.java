package unnamed;

/**
 * 连接码表前的检查：蓝牙已打开、网络可用
 */
public class ConnectionChecker {

	public static boolean isBluetoothEnabled() {
		return DeviceManager.getInstance().isBluetoothEnabled();
	}

	public static boolean isNetworkAvailable() {
		return NetworkMonitor.getInstance() != null && NetworkMonitor.getInstance().isNetworkAvailable();
	}
}
