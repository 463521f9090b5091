package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.business.cyclowatch.model.ConnDeviceType;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择码表类型的列表：名称和说明
 */
public class DeviceTypeAdapter extends BaseAdapter {

	private final Context context;

	private final List<ConnDeviceType> deviceTypes = new ArrayList<ConnDeviceType>();

	public DeviceTypeAdapter(Context context) {
		this.context = context;
	}

	public void setDeviceTypes(List<ConnDeviceType> types) {
		deviceTypes.clear();
		if (types != null) {
			deviceTypes.addAll(types);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return deviceTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return deviceTypes.get(position);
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
		ConnDeviceType type = deviceTypes.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(type.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(type.getDesc());
		return convertView;
	}
}
