package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainHistoryItemInfo;

import java.util.Date;
import java.util.List;

/**
 * 训练历史列表：计划名称和起止日期
 */
public class TrainHistoryListAdapter extends DataLoader<TrainHistoryItemInfo> {

	private final Context context;

	public TrainHistoryListAdapter(Context context) {
		this.context = context;
	}

	public void addItems(List<TrainHistoryItemInfo> list) {
		appendItems(list);
	}

	public void removeItem(TrainHistoryItemInfo item) {
		if (items.remove(item)) {
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.train_history_item, parent, false);
		}
		TrainHistoryItemInfo item = getItem(position);
		TextView titleView = (TextView) convertView.findViewById(R.id.title_view_id);
		TextView dateView = (TextView) convertView.findViewById(R.id.value_view_id);
		titleView.setText(item.getTitle());
		dateView.setText(DateUtils.format(new Date(item.getStartTime()), "yyyy/MM/dd") + " - "
				+ DateUtils.format(new Date(item.getEndTime()), "yyyy/MM/dd"));
		return convertView;
	}
}
