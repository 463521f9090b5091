package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.bluetooth.model.BleBluetoothDevice;
import com.norbenex.client.business.cyclowatch.scan.view.ScanCycloWatchActivity;

/** 搜索页点选一个设备：记为选中并连接 */
public class ScanItemClickListener implements AdapterView.OnItemClickListener {

	final ScanCycloWatchActivity activity;

	public ScanItemClickListener(ScanCycloWatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BleBluetoothDevice device = ScanCycloWatchActivity.getAdapter(activity).getItem(position);
		ScanCycloWatchActivity.setSelectedDevice(activity, device);
		ScanCycloWatchActivity.getScanner(activity).connect(device);
	}
}
