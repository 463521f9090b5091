package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CycloWatchData;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetParam;

/**
 * X1 码表设置：轮径(去输入或选择轮径的页面)、灯光模式(运动模式先提醒)、低速过滤开关
 */
public class X1SetPresenter extends W1SetPresenter {

	protected X1SetView x1View;

	private final DeviceCallback paramCallback = new DeviceCallback() {
		@Override
		public void onSetParam(int type, int code) {
			onParamResult(type, code);
		}
	};

	public void attachView(X1SetView view) {
		super.attachView(view);
		this.x1View = view;
	}

	@Override
	public void detachView() {
		super.detachView();
		x1View = null;
	}

	protected CycloWatchSetParam getSetParam() {
		CycloWatchData data = DeviceManager.getInstance().getWatchData();
		return data == null ? null : data.getSetParam();
	}

	public void loadSettings() {
		if (x1View == null) {
			return;
		}
		CycloWatchSetParam param = getSetParam();
		if (param == null) {
			x1View.setWheelText("");
			x1View.setLightText("");
			x1View.setSpeedFilterChecked(false);
			return;
		}
		x1View.setWheelText(param.getWheelCircle() > 0 ? param.getWheelCircle() + "mm" : "");
		x1View.setLightText(SetItemHelper.getLightModelLabel(param.getLightModel(), x1View.getViewContext()));
		x1View.setSpeedFilterChecked(param.getSpeedFilter() != 0);
	}

	/** 未连接时提示；连接时返回 true */
	protected boolean checkConnected() {
		if (DeviceManager.getInstance().isConnected()) {
			return true;
		}
		if (view != null) {
			view.showMessage(getString(R.string.device_disconnect_tip));
		}
		return false;
	}

	public void onWheelClick() {
		if (x1View != null && checkConnected()) {
			CycloWatchSetParam param = getSetParam();
			x1View.showParamDialog(1, param == null ? 0 : param.getWheelCircle());
		}
	}

	public void onLightClick() {
		if (x1View != null && checkConnected()) {
			CycloWatchSetParam param = getSetParam();
			x1View.showParamDialog(2, param == null ? 0 : param.getLightModel());
		}
	}

	/** 轮径页设置成功后回来 */
	public void onSettingResult() {
		loadSettings();
	}

	/** 底部对话框选中一项 */
	public void onParamSelected(int type, int value) {
		if (x1View == null) {
			return;
		}
		switch (type) {
		case 1:
			x1View.startParamSetting(value);
			break;
		case 2:
			if (value == 2) {
				x1View.showLightWarning(value);
			} else {
				setLightModel(value);
			}
			break;
		case 3:
			setSpeedFilter(value);
			break;
		default:
			break;
		}
	}

	public void setLightModel(int value) {
		if (!checkConnected()) {
			return;
		}
		CycloWatchSetParam param = getSetParam();
		DeviceManager.getInstance().setLightModel(value, param == null ? 0 : param.getLightColor(), paramCallback);
	}

	public void setSpeedFilter(int value) {
		if (!checkConnected()) {
			loadSettings();
			return;
		}
		DeviceManager.getInstance().setSpeedFilter(value, paramCallback);
	}

	/** 低速过滤开关被点：开关已切换，按新状态设置 */
	public void onSpeedFilterSwitch() {
		if (x1View == null) {
			return;
		}
		CycloWatchSetParam param = getSetParam();
		if (!DeviceManager.getInstance().isConnected() || param == null) {
			x1View.refreshSpeedFilter();
			view.showMessage(getString(R.string.device_disconnect_tip));
			return;
		}
		DeviceManager.getInstance().setSpeedFilter(param.getSpeedFilter() != 0 ? 0 : 5, paramCallback);
	}

	protected void onParamResult(int type, int code) {
		if (x1View == null) {
			return;
		}
		if (code != 0) {
			if (type == 3) {
				x1View.refreshSpeedFilter();
			}
			view.showMessage(getString(R.string.device_disconnect_tip));
		}
		loadSettings();
	}
}
