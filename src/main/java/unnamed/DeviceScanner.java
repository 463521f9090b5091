package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.norbenex.bluetooth.model.BleBluetoothDevice;
import com.norbenex.client.R;

/**
 * 搜索码表：经 DeviceManager 搜索某类型的设备，搜到的交给界面，超时停止；选中的设备由子类连接
 */
public abstract class DeviceScanner extends MvpPresenter<ScanView> implements DeviceManager.ScanListener,
		DeviceManager.ConnectListener {

	private static final long SCAN_TIMEOUT = 10000;

	protected int scanType = 1;

	protected boolean scanning = false;

	private int foundCount = 0;

	protected final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			stopScan();
		}
	};

	public void setScanType(int scanType) {
		this.scanType = scanType;
	}

	public void startScan() {
		if (view == null) {
			return;
		}
		DeviceManager manager = DeviceManager.getInstance();
		if (!manager.isBluetoothEnabled()) {
			view.showOpenBlueDialog();
			return;
		}
		if (!manager.isBleSupported()) {
			view.showTip(view.getViewContext().getString(R.string.phone_no_support));
			return;
		}
		stopScan();
		foundCount = 0;
		view.clearDevices();
		view.resetTip();
		if (manager.startScan(scanType, this)) {
			scanning = true;
			view.showProgress();
			handler.postDelayed(timeoutTask, SCAN_TIMEOUT);
		} else {
			view.showTip(view.getViewContext().getString(R.string.bluetooth_close_label));
		}
	}

	public void stopScan() {
		handler.removeCallbacks(timeoutTask);
		if (scanning) {
			scanning = false;
			DeviceManager.getInstance().stopScan();
			if (view != null) {
				view.hideProgress();
				if (foundCount == 0) {
					view.showTip(view.getViewContext().getString(R.string.device_scan_tip));
				}
			}
		}
	}

	@Override
	public void onDeviceFound(BleBluetoothDevice device) {
		if (view == null) {
			return;
		}
		foundCount++;
		view.hideTip();
		view.addDevice(device);
	}

	/** 连接选中的设备 */
	public abstract void connect(BleBluetoothDevice device);

	/** 取消正在进行的连接 */
	public void cancelConnect() {
		DeviceManager.getInstance().removeConnectListener(this);
		if (DeviceManager.getInstance().isConnecting()) {
			DeviceManager.getInstance().disconnect();
		}
		if (view != null) {
			view.dismissConnectingDialog();
		}
	}

	@Override
	public void onConnectStateChanged(int state) {
	}

	public void release() {
		stopScan();
		DeviceManager.getInstance().removeConnectListener(this);
		detachView();
	}
}
