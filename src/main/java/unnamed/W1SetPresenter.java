package unnamed;

import android.content.Context;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.Firmware;
import com.norbenex.client.metadata.CycloWatch;

import de.greenrobot.event.EventBus;

/**
 * 码表设置页：序列号、固件版本(有新版本时提示)、查新固件、解除绑定
 */
public class W1SetPresenter extends MvpPresenter<W1SetView> {

	public void register() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public void unregister() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public void release() {
		unregister();
		detachView();
	}

	public void resume() {
		refreshVersion();
	}

	public String getSerialNumber() {
		CycloWatch watch = DeviceManager.getInstance().getCycloWatch();
		return watch == null ? "" : watch.getSerialId();
	}

	/** 正在骑行(有未完成的骑行记录) */
	public boolean isCycling() {
		return DbDriverHelper.getInstance().getPendingUserExerciseInfo() != null;
	}

	public void onVersionClick() {
		if (view == null) {
			return;
		}
		if (isCycling()) {
			view.showMessage(getString(R.string.cycling_not_allowed_oad));
			return;
		}
		view.showCheckingFirmware();
		int type = DeviceManager.getInstance().getDeviceType();
		boolean hasNew = DeviceManager.getInstance().hasNewFirmware(type);
		Firmware firmware = DeviceManager.getInstance().getFirmware(type);
		view.refreshVersion();
		if (hasNew) {
			view.showNewVersionDialog(type, false, firmware.getDescription());
		} else {
			view.showMessage(getString(R.string.latest_firmware_version));
		}
	}

	/** 解除绑定：断开并忘记码表，关闭设置页 */
	public void unbind() {
		if (view == null) {
			return;
		}
		view.showUnbindingDialog();
		CycloWatch watch = DeviceManager.getInstance().getBoundWatch();
		DeviceManager.getInstance().unbind();
		view.dismissUnbindDialog();
		EventBus.getDefault().post(new UnbindEvent(watch == null ? null : watch.getSerialId()));
		view.onUpgradeFinished();
	}

	public void onEventMainThread(VersionEvent e) {
		refreshVersion();
	}

	protected void refreshVersion() {
		if (view == null) {
			return;
		}
		CycloWatch watch = DeviceManager.getInstance().getCycloWatch();
		int version = watch == null ? 0 : watch.getFirmwareVersion();
		view.setVersionText(version > 0 ? String.valueOf(version) : "");
		view.setVersionVisible(DeviceManager.getInstance().hasNewFirmware(DeviceManager.getInstance().getDeviceType()));
	}

	protected String getString(int resId) {
		Context context = view == null ? null : view.getViewContext();
		return context == null ? "" : context.getString(resId);
	}
}
