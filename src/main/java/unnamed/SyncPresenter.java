package unnamed;

import android.content.Context;
import android.content.Intent;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.firmware.view.activity.FwUpdateActivity;
import com.norbenex.client.business.cyclowatch.home.view.activity.DeviceHomeActivity;
import com.norbenex.client.business.cyclowatch.sub.SubDeviceActivity;

import de.greenrobot.event.EventBus;

/**
 * 新固件提示：说明新版本；确定后(需要时先同步码表记录)转去升级，取消则关闭
 */
public class SyncPresenter extends MvpPresenter<SyncView> {

	private final boolean fromMainEntry;

	private final int deviceType;

	private final boolean requiredSync;

	private final String description;

	private boolean waitingSync = false;

	public SyncPresenter(boolean fromMainEntry, int deviceType, boolean requiredSync, String description) {
		this.fromMainEntry = fromMainEntry;
		this.deviceType = deviceType;
		this.requiredSync = requiredSync;
		this.description = description;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void start() {
		EventBus.getDefault().register(this);
		if (view != null) {
			view.showConfirmDialog(description);
		}
	}

	public void confirm() {
		if (view == null) {
			return;
		}
		view.dismissConfirmDialog();
		if (DbDriverHelper.getInstance().getPendingUserExerciseInfo() != null) {
			view.showTip(R.string.cycling_not_allowed_oad);
			view.finishWithoutAnimation();
			return;
		}
		DeviceManager manager = DeviceManager.getInstance();
		if (manager.isSyncing()) {
			view.showTip(R.string.syncing_not_allowed_oad);
			view.finishWithoutAnimation();
		} else if (requiredSync && deviceType != 4 && manager.isConnected()) {
			waitingSync = true;
			view.showSyncDialog();
			if (!manager.sync(2)) {
				waitingSync = false;
				view.dismissSyncDialog();
				view.showTip(R.string.sync_cyclowatch_riding_failed_tip);
				view.finishWithoutAnimation();
			}
		} else {
			openUpgrade();
		}
	}

	public void cancel() {
		if (view != null) {
			view.dismissConfirmDialog();
			view.finishWithoutAnimation();
		}
	}

	public void onEventMainThread(SyncEvent e) {
		if (!waitingSync || view == null || e == null) {
			return;
		}
		if (e.type == 1) {
			view.updateSyncProgress(e.progress);
		} else {
			waitingSync = false;
			view.dismissSyncDialog();
			if (e.type == 0) {
				openUpgrade();
			} else {
				view.showTip(R.string.sync_cyclowatch_riding_failed_tip);
				view.finishWithoutAnimation();
			}
		}
	}

	private void openUpgrade() {
		Context context = view.getContext();
		Intent intent;
		if (fromMainEntry) {
			intent = DeviceHomeActivity.fwIntent(context, deviceType);
		} else if (deviceType == 4) {
			intent = new Intent(context, SubDeviceActivity.class);
			intent.putExtra("extra_auto_update", true);
		} else {
			intent = new Intent(context, FwUpdateActivity.class);
		}
		view.startAndFinish(intent);
	}

	public void release() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		detachView();
	}
}
