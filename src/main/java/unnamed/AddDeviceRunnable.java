package unnamed;

import android.view.View;

import com.norbenex.bluetooth.model.BleBluetoothDevice;
import com.norbenex.client.business.cyclowatch.ScanCycloWatchActivity;

/** 搜到一个可绑定的码表：加入列表 */
public class AddDeviceRunnable implements Runnable {

	final ScanCycloWatchActivity activity;
	final BleBluetoothDevice device;

	public AddDeviceRunnable(ScanCycloWatchActivity activity, BleBluetoothDevice device) {
		this.activity = activity;
		this.device = device;
	}

	@Override
	public void run() {
		ScanCycloWatchActivity.getAdapter(activity).addDevice(device);
		ScanCycloWatchActivity.getTipView(activity).setVisibility(View.GONE);
	}
}
