/*
 * Shows a list of cycling data entries, each row with a name, a value with an optional unit, and a
 * check mark that this adapter always hides. setItems copies the caller's list into the adapter's
 * own list and refreshes the list. getView then reads rows from that copy by position and reuses
 * recycled rows through the holder stored in each row's tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenex.client.R;

import java.util.ArrayList;
import java.util.List;

public class CyclingDataChooseAdapter2 extends BaseAdapter {
	
	/**
	 * Caches the child views of one inflated row so that recycled rows skip repeated findViewById
	 * lookups.
	 */
	class ViewHolder {
		TextView nameView;
		TextView valueView;
		TextView unitView;
		ImageView checkView;
	}
	
	private Context context;

	private List<CyclingDataItem> items = new ArrayList<CyclingDataItem>();
	
	private LayoutInflater inflater;
	
	public CyclingDataChooseAdapter2(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * A null list is ignored and the current rows stay; otherwise the old rows are replaced, not
	 * appended to.
	 */
	public void setItems(List<CyclingDataItem> items) {
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cycling_data_choose_list_item_view, null);
			viewHolder = new ViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.cycling_data_choose_list_item_name);
			viewHolder.valueView = (TextView) convertView.findViewById(R.id.cycling_data_choose_list_item_value);
			FontManager.getInstance(this.context).applyRegularFont(viewHolder.valueView);
			viewHolder.unitView= (TextView) convertView.findViewById(R.id.cycling_data_choose_list_item_unit);
			FontManager.getInstance(this.context).applyRegularFont(viewHolder.unitView);
			viewHolder.checkView = (ImageView) convertView.findViewById(R.id.cycling_data_choose_list_item_check);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CyclingDataItem item = items.get(position);
		viewHolder.nameView.setText(item.getName());
		viewHolder.valueView.setText(item.getValue());
		// Reset on every bind because a recycled row may still show the state of an earlier item.
		viewHolder.checkView.setVisibility(View.INVISIBLE);
		
		// An empty or null unit hides the unit view but keeps its space, and clears its text so
		// that a recycled row shows no old unit.
		if (TextUtils.isEmpty(item.getUnit())) {
			viewHolder.unitView.setVisibility(View.INVISIBLE);
			viewHolder.unitView.setText("");
		} else {
			viewHolder.unitView.setText(item.getUnit());
			viewHolder.unitView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
}
