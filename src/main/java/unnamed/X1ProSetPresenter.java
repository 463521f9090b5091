package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetParam;
import com.norbenex.client.metadata.AIDevice;
import com.norbenex.client.metadata.CycloWatch;

/**
 * X1 Pro 码表设置：另有显示模式、自动关机开关和从设备 W1(没有时提示添加)
 */
public class X1ProSetPresenter extends X1SetPresenter {

	protected X1ProSetView proView;

	private final DeviceCallback proCallback = new DeviceCallback() {
		@Override
		public void onSetParam(int type, int code) {
			if (proView == null) {
				return;
			}
			if (code != 0) {
				if (type == 5) {
					proView.refreshPowerDownItem();
				}
				proView.showMessage(getString(R.string.device_disconnect_tip));
			}
			loadProSettings();
		}
	};

	public void attachView(X1ProSetView view) {
		super.attachView(view);
		this.proView = view;
	}

	@Override
	public void detachView() {
		super.detachView();
		proView = null;
	}

	public void loadProSettings() {
		if (proView == null) {
			return;
		}
		proView.showPowerDownItem();
		CycloWatchSetParam param = getSetParam();
		if (param == null) {
			proView.setShowModelText("");
			proView.setPowerDownChecked(false);
			return;
		}
		proView.setShowModelText(SetItemHelper.getShowModelLabel(param.getShowModel(), proView.getViewContext()));
		proView.setPowerDownChecked(param.getAutoPowerDown() != 0);
	}

	/** W1 一栏：已连接/未连接，以及 W1 是否有新固件 */
	public void refreshW1State() {
		if (proView == null) {
			return;
		}
		CycloWatch watch = DeviceManager.getInstance().getCycloWatch();
		AIDevice sub = watch == null ? null : watch.getSubDevice();
		if (sub == null) {
			proView.setW1Text("");
			proView.setW1Visible(false);
		} else {
			proView.setW1Text(getString(sub.getConnectFlag() == 1 ? R.string.w1_connect_label
					: R.string.w1_disconnect_label));
			proView.setW1Visible(DeviceManager.getInstance().hasNewFirmware(4));
		}
	}

	public void onW1Click() {
		if (proView == null) {
			return;
		}
		CycloWatch watch = DeviceManager.getInstance().getCycloWatch();
		if (watch != null && watch.getSubDevice() != null) {
			proView.startW1Setting();
		} else if (checkConnected()) {
			proView.promptAddW1();
		}
	}

	public void onShowClick() {
		if (proView != null && checkConnected()) {
			CycloWatchSetParam param = getSetParam();
			proView.showParamDialog(4, param == null ? 0 : param.getShowModel());
		}
	}

	@Override
	public void onParamSelected(int type, int value) {
		if (type == 4) {
			if (checkConnected()) {
				DeviceManager.getInstance().setShowModel(value, proCallback);
			}
		} else if (type == 5) {
			if (checkConnected()) {
				DeviceManager.getInstance().setAutoPowerDown(value, proCallback);
			}
		} else {
			super.onParamSelected(type, value);
		}
	}

	/** 自动关机开关被点：开关已切换，按新状态设置 */
	public void onPowerDownSwitch() {
		if (proView == null) {
			return;
		}
		CycloWatchSetParam param = getSetParam();
		if (!DeviceManager.getInstance().isConnected() || param == null) {
			proView.refreshPowerDownItem();
			proView.showMessage(getString(R.string.device_disconnect_tip));
			return;
		}
		DeviceManager.getInstance().setAutoPowerDown(param.getAutoPowerDown() != 0 ? 0 : 1, proCallback);
	}
}
