package unnamed;

import android.content.Context;

import com.norbenex.bluetooth.model.BleBluetoothDevice;

/**
 * 搜索码表的界面(scan.view.ScanCycloWatchActivity)：搜到的设备列表、搜索进度、提示和连接对话框
 */
public interface ScanView extends MvpView {

	void addDevice(BleBluetoothDevice device);

	void showOpenBlueDialog();

	void showMessage(String message);

	Context getViewContext();

	void onConnectFailed();

	void onConnectSuccess();

	void dismissConnectingDialog();

	void onConnecting();

	void onAssistConnecting();

	void onAssistConnectFailed();

	void onAssistConnectSuccess();

	void closePage();

	void showProgress();

	void hideProgress();

	void clearDevices();

	void showTip(String title);

	void hideTip();

	void resetTip();
}
