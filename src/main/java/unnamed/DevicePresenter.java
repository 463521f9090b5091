package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;
import com.norbenex.client.business.cyclowatch.model.Firmware;
import com.norbenex.client.metadata.CycloWatch;

import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 码表主页信息区：按连接状态显示按钮和提示；按钮连接码表或同步记录；显示码表的累计里程、时长和热量
 */
public class DevicePresenter extends MvpPresenter<DeviceView> implements DeviceManager.ConnectListener {

	private boolean syncSupported = true;

	private boolean resumed = false;

	public void setSyncSupported(boolean syncSupported) {
		this.syncSupported = syncSupported;
	}

	/** 界面建好后：登记监听，刷新显示；auto 时自动连接(已连接则同步) */
	public void start(boolean auto) {
		DeviceManager.getInstance().addConnectListener(this);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		refreshState();
		if (auto) {
			performAction();
		}
	}

	public void onResume() {
		resumed = true;
		refreshState();
	}

	public void onPause() {
		resumed = false;
	}

	public boolean isSyncFinished() {
		return !DeviceManager.getInstance().isSyncing();
	}

	/** 按钮(有绑定的码表时)：蓝牙未开先请求打开；未连接则连接绑定的码表；已连接则同步 */
	public void performAction() {
		if (view == null) {
			return;
		}
		DeviceManager manager = DeviceManager.getInstance();
		CycloWatch watch = manager.getBoundWatch();
		if (watch == null || TextUtils.isEmpty(watch.getAddress())) {
			return;
		}
		if (!manager.isBluetoothEnabled()) {
			view.startActivityForResult();
			return;
		}
		if (manager.isDisconnected()) {
			if (!manager.connect(watch)) {
				view.showMessage(getString(R.string.device_disconnect_tip));
			}
		} else if (manager.isConnected() && syncSupported) {
			manager.sync(2);
		}
		refreshState();
	}

	/** 未结束的记录：结束后存下 */
	public void handleExerciseList(List<CycloWatchExeciseInfo> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		for (CycloWatchExeciseInfo info : list) {
			info.setEndFlag(1);
		}
		DeviceManager.getInstance().saveRecords(list);
	}

	public void stopSync() {
		DeviceManager.getInstance().setSyncing(false);
		refreshState();
	}

	public void destroy() {
		DeviceManager.getInstance().removeConnectListener(this);
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		detachView();
	}

	@Override
	public void onConnectStateChanged(int state) {
		refreshState();
		if (state == DeviceManager.STATE_CONNECTED && view != null) {
			checkNewFirmware();
			if (syncSupported) {
				DeviceManager.getInstance().sync(1);
			}
		}
	}

	public void onEventMainThread(SyncEvent e) {
		if (e == null || view == null) {
			return;
		}
		if (e.type == 1) {
			view.setButtonEnabled(false);
			view.setProgressVisible(true);
			view.setButtonText(e.progress == 0 ? getString(R.string.sync_tip)
					: String.format(getString(R.string.sync_progress_tip), e.progress));
		} else {
			refreshState();
			if (e.type == 0) {
				if (e.hasBoundCycling) {
					view.showAlreadyBoundDialog();
				} else if (e.unfinishedRecords != null && !e.unfinishedRecords.isEmpty()) {
					view.showUnendedRecordDialog(e.unfinishedRecords);
				} else if (resumed) {
					view.showMessage(getString(R.string.sync_cyclowatch_riding_success_tip));
				}
			} else {
				view.showMessage(getString(R.string.sync_cyclowatch_riding_failed_tip));
			}
		}
	}

	public void onEventMainThread(UnbindEvent e) {
		if (e != null && view != null) {
			view.onDisconnect();
		}
	}

	private void checkNewFirmware() {
		int type = DeviceManager.getInstance().getDeviceType();
		if (DeviceManager.getInstance().hasNewFirmware(type)) {
			Firmware firmware = DeviceManager.getInstance().getFirmware(type);
			view.showNewVersionDialog(type, false, firmware.getDescription());
		}
	}

	private void refreshState() {
		if (view == null) {
			return;
		}
		DeviceManager manager = DeviceManager.getInstance();
		if (manager.isSyncing()) {
			return;
		}
		CycloWatch watch = manager.getBoundWatch();
		if (manager.isConnecting()) {
			view.setButtonText(getString(R.string.connecting));
			view.setTipText(getString(R.string.cyclowatch_no_connection_tip));
			view.setProgressVisible(true);
			view.setButtonEnabled(false);
		} else if (manager.isConnected()) {
			view.setButtonText(getString(R.string.synchronized_label));
			String tip = getString(R.string.cyclowatch_no_sync_lable);
			if (watch != null && !TextUtils.isEmpty(watch.getSyncTime())) {
				Date d = DateUtils.parse(watch.getSyncTime(), "yyyy-MM-dd HH:mm:ss");
				if (d != null) {
					tip = String.format(getString(R.string.cyclowatch_sync_data_time_label),
							DateUtils.format(d, "yyyy-MM-dd HH:mm"));
				}
			}
			view.setTipText(tip);
			view.setProgressVisible(false);
			view.setButtonEnabled(true);
		} else {
			view.setButtonText(getString(R.string.connect_cyclowatch));
			view.setTipText(getString(R.string.cyclowatch_no_connection_tip));
			view.setProgressVisible(false);
			view.setButtonEnabled(true);
		}
		if (watch != null) {
			long duration = watch.getTotalDuration();
			double distance = watch.getTotalDistance();
			double speed = duration > 0 ? distance * 3600 / duration : 0;
			view.updateStats(distance, duration, (float) CalorieUtils.calculateCalorie(0, duration, speed));
		}
	}

	private String getString(int resId) {
		Context context = view == null ? null : view.getContext();
		return context == null ? "" : context.getString(resId);
	}
}
