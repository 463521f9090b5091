package unnamed;

import android.content.Context;

/**
 * 从设备 W1 页(W1Fragment)：序列号、固件版本、连接/升级的对话框
 */
public interface W1View extends MvpView {

	Context getViewContext();

	void showSn(String sn);

	void showVersion(String v);

	void showUpgradeTip(boolean upgrade);

	void showTip(String title);

	void showDisconnectDialog();

	void showNewFirmware(String summery);

	void showCheckingFirmware();

	void hideCheckingFirmware();

	void showConnectingDialog();

	void dismissConnectingDialog();

	void showConnectSuccessDialog();

	void showConnectFailedDialog();

	void openFirmwareUpdate();

	void closePage();
}
