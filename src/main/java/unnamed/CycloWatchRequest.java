package unnamed;

import com.norbenex.client.business.cyclowatch.model.Firmware;
import com.norbenex.client.metadata.CycloWatch;

/**
 * 码表设置(旧)的查询：当前码表已知的最新固件；解除绑定(码表的绑定只记在本机的 DeviceManager)
 */
public class CycloWatchRequest {

	private static CycloWatchRequest instance;

	public static synchronized CycloWatchRequest getInstance() {
		if (instance == null) {
			instance = new CycloWatchRequest();
		}
		return instance;
	}

	/** 已知的该类型最新固件交给回调；不知道时为 null */
	public void checkFirmware(FirmwareCheckCallback callback) {
		callback.onResult(DeviceManager.getInstance().getLatestFirmware());
	}

	/** 解除硬件ID为 serialId 的码表：0-成功，-1-不是绑定的码表 */
	public void unbind(String serialId, UnbindCallback callback) {
		CycloWatch watch = DeviceManager.getInstance().getBoundWatch();
		if (watch == null || serialId == null || !serialId.equals(watch.getSerialId())) {
			callback.onResult(-1);
			return;
		}
		DeviceManager.getInstance().unbind();
		callback.onResult(0);
	}
}
