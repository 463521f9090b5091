package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.OtherDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 码表的从设备列表：名称和连接状态，点一项可解除
 */
public class OtherDeviceAdapter extends BaseAdapter {

	private final Context context;

	private final List<OtherDevice> devices = new ArrayList<OtherDevice>();

	private View.OnClickListener disconnectListener;

	public OtherDeviceAdapter(Context context) {
		this.context = context;
	}

	public void setDevices(List<OtherDevice> list) {
		devices.clear();
		if (list != null) {
			devices.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void setOnDisconnectClickListener(View.OnClickListener listener) {
		this.disconnectListener = listener;
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		OtherDevice device = devices.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(device.getDeviceName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(context.getString(device.isConnected()
				? R.string.w1_connect_label : R.string.w1_disconnect_label));
		convertView.setOnClickListener(disconnectListener);
		return convertView;
	}
}
