package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * 新固件提示(ShowDeviceNewVerDlg)：确认对话框、升级前同步记录的进度、转去升级
 */
public interface SyncView extends MvpView {

	void showConfirmDialog(String msg);

	void dismissConfirmDialog();

	void showSyncDialog();

	void dismissSyncDialog();

	void updateSyncProgress(int progress);

	void showTip(int strId);

	void startAndFinish(Intent intent);

	void finishWithoutAnimation();

	Context getContext();
}
