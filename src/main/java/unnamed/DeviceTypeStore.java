package unnamed;

/** 正在提示新固件的设备类型(1-X1，2-X1 Pro，3-X2，4-W1)，未设时 -1 */
public class DeviceTypeStore {

	private static DeviceTypeStore instance;

	private int deviceType = -1;

	public static synchronized DeviceTypeStore getInstance() {
		if (instance == null) {
			instance = new DeviceTypeStore();
		}
		return instance;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
}
