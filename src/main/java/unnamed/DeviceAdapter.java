package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.bluetooth.model.BleBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜到的设备列表：名称和蓝牙地址，同一地址只列一次
 */
public class DeviceAdapter extends BaseAdapter {

	private Context context;

	private final List<BleBluetoothDevice> devices = new ArrayList<BleBluetoothDevice>();

	public DeviceAdapter(Context context) {
		this.context = context;
	}

	public void addDevice(BleBluetoothDevice device) {
		if (device == null || devices.contains(device)) {
			return;
		}
		devices.add(device);
		notifyDataSetChanged();
	}

	public void setDevices(List<BleBluetoothDevice> list) {
		devices.clear();
		if (list != null) {
			devices.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		devices.clear();
		notifyDataSetChanged();
	}

	public void release() {
		devices.clear();
		context = null;
	}

	public String getDeviceName(BleBluetoothDevice device) {
		return TextUtils.isEmpty(device.getName()) ? device.getAddress() : device.getName();
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public BleBluetoothDevice getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent,
					false);
		}
		BleBluetoothDevice device = devices.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(getDeviceName(device));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(device.getAddress());
		return convertView;
	}
}
