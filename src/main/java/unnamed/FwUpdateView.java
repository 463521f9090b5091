package unnamed;

import android.content.Context;

/**
 * 固件升级页(FwUpdateActivity)：检查对话框、进度、说明和结果
 */
public interface FwUpdateView extends MvpView {

	Context getContext();

	void showCheckingDialog();

	void dismissCheckingDialog();

	void onCheckTimeout();

	void startProgressTimer();

	void onFirmwareReady(String version);

	void stopProgressTimer();

	void showUpdateRate(String rate);

	void showMessage(String msg);

	void cancelProgressTimer();

	void hideLog();

	void showLog(String info);

	void updateProgress(int percent);

	void resetProgress();

	void onUpgradeSuccess();

	void onUpgradeFinished();

	void onUpgradeFailed();
}
