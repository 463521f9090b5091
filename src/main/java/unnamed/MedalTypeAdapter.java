/*
 * Backs a list of medal groups in which each row shows a group title and a grid of that group's
 * medals. setMedalTypes replaces the whole list. getView binds the title and builds a fresh
 * MedalAdapter for the grid, handing it the listener set through setSelectListener. clear empties
 * and nulls the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.medal.model.IMedalSelectListener;
import com.norbenex.client.business.medal.model.MedalTypeInfo;
import com.norbenex.client.customview.GridViewFitMatch;

import java.util.ArrayList;
import java.util.List;

/**
 * 一列勋章的标题
 */
public class MedalTypeAdapter extends BaseAdapter {

	private Context context = null;
	private List<MedalTypeInfo> medalTypes = new ArrayList<MedalTypeInfo>();
	private IMedalSelectListener selectListener = null;

	public MedalTypeAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 点击回调接口
	 * @param listener
	 */
	public void setSelectListener(IMedalSelectListener listener) {
		// Only rows bound after this call receive the new listener, because getView passes the
		// current value to each new grid adapter.
		selectListener = listener;
	}


	public void setMedalTypes(List<MedalTypeInfo> medalType) {
		if (medalType != null) {
			// Clearing before adding makes this a replace; a null argument keeps the old list.
			medalTypes.clear();
			medalTypes.addAll(medalType);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return (medalTypes == null) ? 0 : medalTypes.size();
	}

	@Override
	public Object getItem(int arg0) {
		return (medalTypes == null) ? null : medalTypes.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (medalTypes == null || medalTypes.isEmpty()) {
			return null;
		}

		View v = null;
		MedalTypeViewHolder holder = null;
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.medal_type_info_adapter, null);
			holder = new MedalTypeViewHolder(v);
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (MedalTypeViewHolder) v.getTag();
		}

		MedalTypeInfo md = medalTypes.get(position);
		if (md == null) {
			return null;
		}

		// part1:bind title
		holder.title.setText(md.getMedalType());

		// part2:bind icons
		if (md.getMedalList() != null) {
			MedalAdapter adapter = new MedalAdapter(
					context);
			adapter.setSelectListener(selectListener);
			adapter.setItems(md.getMedalList());
			holder.medalGrid.setAdapter(adapter);
		}

		return v;
	}

	class MedalTypeViewHolder {
		public TextView title;
		public GridViewFitMatch medalGrid;

		public MedalTypeViewHolder(View v) {
			if (v != null) {
				title = (TextView) v.findViewById(R.id.medal_type_title_id);
				medalGrid = (GridViewFitMatch) v.findViewById(R.id.gradview_id);
			}
		}
	}

	public void clear() {
		if (medalTypes != null) {
			medalTypes.clear();
		}
		medalTypes = null;
	}
}
