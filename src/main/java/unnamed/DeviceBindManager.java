package unnamed;

/**
 * 码表的绑定状态：码表只与本机的账号绑定(记在 DeviceManager)，没有别处记着的绑定
 */
public class DeviceBindManager {

	/** 状态：0-可绑定，330101-已被其他账号绑定，-1-查询失败 */
	public interface BindStatusCallback {
		void onResult(int status);
	}

	private static DeviceBindManager instance;

	public static synchronized DeviceBindManager getInstance() {
		if (instance == null) {
			instance = new DeviceBindManager();
		}
		return instance;
	}

	public void queryBindStatus(String serialId, BindStatusCallback callback) {
		if (callback == null) {
			return;
		}
		if (serialId == null) {
			callback.onResult(-1);
			return;
		}
		// 本机之外没有记着的绑定：任何码表都可绑定(换绑时旧的绑定由 DeviceManager.bind 替换)
		callback.onResult(0);
	}
}
