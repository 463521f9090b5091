package unnamed;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.business.cyclowatch.model.Firmware;
import com.norbenex.client.metadata.CycloWatch;

/**
 * 测试页(TestActivity)的码表检查：绑定码表的 JSON 读写、当前码表的固件版本，结果写入日志
 */
public class DeviceTester {

	private static final String TAG = "DeviceTester";

	private static DeviceTester instance;

	public static synchronized DeviceTester getInstance() {
		if (instance == null) {
			instance = new DeviceTester();
		}
		return instance;
	}

	/** 绑定码表转成 JSON 再读回，比较硬件ID */
	public void testJson() {
		CycloWatch watch = DeviceManager.getInstance().getBoundWatch();
		if (watch == null) {
			Logger.info(TAG, "testJson: no bound cyclowatch");
			return;
		}
		String json = JSON.toJSONString(watch);
		CycloWatch parsed = JSON.parseObject(json, CycloWatch.class);
		Logger.info(TAG, "testJson: " + json + " ,same:" + watch.equals(parsed));
	}

	/** 当前码表的固件版本与已知的最新固件 */
	public void testFirmware() {
		DeviceManager manager = DeviceManager.getInstance();
		int type = manager.getDeviceType();
		CycloWatch watch = manager.getCycloWatch();
		Firmware firmware = manager.getFirmware(type);
		Logger.info(TAG, "testFirmware: type:" + type + ",current:" + (watch == null ? 0 : watch.getFirmwareVersion())
				+ ",latest:" + (firmware == null ? 0 : firmware.getVersion()) + ",hasNew:" + manager.hasNewFirmware(type));
	}
}
