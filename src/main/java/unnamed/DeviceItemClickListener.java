package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.bluetooth.model.BleBluetoothDevice;
import com.norbenex.client.business.cyclowatch.OtherDeviceFragment;
import com.norbenex.client.business.cyclowatch.ScanCycloWatchActivity;

/**
 * 设备列表的点选：搜索页(旧)选中一个搜到的设备去连接；从设备列表点一项则问是否解除
 */
public class DeviceItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {

	final ScanCycloWatchActivity activity;
	final OtherDeviceFragment fragment;

	public DeviceItemClickListener(ScanCycloWatchActivity activity) {
		this.activity = activity;
		this.fragment = null;
	}

	public DeviceItemClickListener(OtherDeviceFragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (activity != null && item instanceof BleBluetoothDevice) {
			ScanCycloWatchActivity.doSelectDevice(activity, (BleBluetoothDevice) item);
		}
	}

	@Override
	public void onClick(View v) {
		if (fragment != null) {
			OtherDeviceFragment.callShowDisconnectDialog(fragment);
		}
	}
}
