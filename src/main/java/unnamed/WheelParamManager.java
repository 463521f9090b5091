package unnamed;

import com.alibaba.fastjson.JSONObject;

/**
 * 手动输入轮径时的轮胎参数(胎宽、轮胎尺寸)与算得的周长：记在 norbenex_store，下次输入时可参考
 */
public class WheelParamManager {

	private static final String KEY_WHEEL_PARAMS = "cyclowatch_wheel_params";

	private static WheelParamManager instance;

	public static synchronized WheelParamManager getInstance() {
		if (instance == null) {
			instance = new WheelParamManager();
		}
		return instance;
	}

	/** 记下轮胎参数和周长；done 不为空时记完后执行 */
	public void updateWheelParams(float tyreWidth, float tyreSize, int wheelCircle, Runnable done) {
		JSONObject params = new JSONObject();
		params.put("tyreWidth", tyreWidth);
		params.put("tyreSize", tyreSize);
		params.put("wheelCircle", wheelCircle);
		ChatGroupIconCache store = ChatGroupIconCache.getInstance();
		if (store != null) {
			store.putString(KEY_WHEEL_PARAMS, params.toJSONString());
		}
		if (done != null) {
			done.run();
		}
	}
}
