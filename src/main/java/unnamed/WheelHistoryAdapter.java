package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.business.cyclowatch.model.WheelDiameterParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 记下过的轮胎列表(WheelParamManager 的轮径历史)
 */
public class WheelHistoryAdapter extends BaseAdapter {

	private Context context;

	private final List<WheelDiameterParam> wheels = new ArrayList<WheelDiameterParam>();

	public WheelHistoryAdapter(Context context) {
		this.context = context;
		wheels.addAll(WheelParamManager.getInstance().getWheelHistory());
	}

	public void addWheel(WheelDiameterParam param) {
		for (int i = 0; i < wheels.size(); i++) {
			if (wheels.get(i).getWheelDiameter() == param.getWheelDiameter()) {
				wheels.remove(i);
				break;
			}
		}
		wheels.add(param);
		notifyDataSetChanged();
	}

	public void release() {
		wheels.clear();
		context = null;
	}

	@Override
	public int getCount() {
		return wheels.size();
	}

	@Override
	public Object getItem(int position) {
		return wheels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent,
					false);
		}
		WheelDiameterParam param = wheels.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(param.getLabelName());
		return convertView;
	}
}
