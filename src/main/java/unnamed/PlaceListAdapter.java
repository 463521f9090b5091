package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 每公里配速列表: 第N公里 配速
 */
public class PlaceListAdapter extends BaseAdapter {
	private final Context context;
	private List<Long> paces = new ArrayList<Long>();

	public PlaceListAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<Long> items) {
		paces = new ArrayList<Long>(items);
		notifyDataSetChanged();
	}

	public void release() {
		paces.clear();
	}

	@Override
	public int getCount() {
		return paces.size();
	}

	@Override
	public Object getItem(int position) {
		return paces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setText((position + 1) + "公里  " + TimeFormatUtils.formatAveragePace(paces.get(position)));
		return view;
	}
}
