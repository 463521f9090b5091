package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.business.cyclowatch.model.WheelDiameterParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户输入过的轮胎(胎宽、尺寸、周长)：记在 norbenex_store 的轮径历史里，选轮径时可从中选
 */
public class WheelParamManager {

	private static final String KEY_WHEEL_HISTORY = "cyclowatch_wheel_history";

	private static WheelParamManager instance;

	public static synchronized WheelParamManager getInstance() {
		if (instance == null) {
			instance = new WheelParamManager();
		}
		return instance;
	}

	/** 记下一种轮胎(同周长的只记一次)；done 不为空时记完后执行 */
	public void updateWheelParams(float tyreWidth, float tyreSize, int wheelCircle, Runnable done) {
		List<WheelDiameterParam> history = getWheelHistory();
		WheelDiameterParam param = null;
		for (WheelDiameterParam p : history) {
			if (p.getWheelDiameter() == wheelCircle) {
				param = p;
				history.remove(p);
				break;
			}
		}
		if (param == null) {
			param = new WheelDiameterParam();
			param.setWheelDiameter(wheelCircle);
		}
		param.setLabelName(formatNumber(tyreSize) + "x" + formatNumber(tyreWidth) + " (" + wheelCircle + "mm)");
		history.add(param);
		ChatGroupIconCache store = ChatGroupIconCache.getInstance();
		if (store != null) {
			store.putString(KEY_WHEEL_HISTORY, JSON.toJSONString(history));
		}
		if (done != null) {
			done.run();
		}
	}

	/** 记下的轮胎，先记的在前 */
	public List<WheelDiameterParam> getWheelHistory() {
		ChatGroupIconCache store = ChatGroupIconCache.getInstance();
		String json = store == null ? "" : store.getString(KEY_WHEEL_HISTORY);
		List<WheelDiameterParam> list = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				list = JSON.parseArray(json, WheelDiameterParam.class);
			} catch (Exception e) {
				list = null;
			}
		}
		return list == null ? new ArrayList<WheelDiameterParam>() : new ArrayList<WheelDiameterParam>(list);
	}

	/** 最后记下的轮胎，没有时 null */
	public WheelDiameterParam getLastWheel() {
		List<WheelDiameterParam> history = getWheelHistory();
		return history.isEmpty() ? null : history.get(history.size() - 1);
	}

	private static String formatNumber(float value) {
		return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
	}
}
