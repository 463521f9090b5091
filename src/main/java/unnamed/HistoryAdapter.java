package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.business.settings.history.view.CyclingDetailRecordView;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动记录列表: 按月分组, 组头(type为-1)显示月份和当月里程, 其余每行一条记录
 */
public class HistoryAdapter extends BaseAdapter {

	public interface ItemListener {
		void onItemClick(UserExerciseInfo record);

		void onItemLongClick(UserExerciseInfo record);
	}

	private final Context context;
	private List<UserExerciseInfo> items = new ArrayList<UserExerciseInfo>();
	private ItemListener listener;

	public HistoryAdapter(Context context) {
		this.context = context;
	}

	/** 设置列表项监听 */
	public void setItemListener(ItemListener listener) {
		this.listener = listener;
	}

	/** 刷新一条已修改的记录 */
	public void updateRecordTitle(UserExerciseInfo record) {
		for (UserExerciseInfo item : items) {
			if (item.getType() != -1 && item.getTag() == record.getTag()) {
				item.setTitle(record.getTitle());
			}
		}
		notifyDataSetChanged();
	}

	public void setItems(List<UserExerciseInfo> list) {
		items = new ArrayList<UserExerciseInfo>(list);
		notifyDataSetChanged();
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType() == -1 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final UserExerciseInfo item = items.get(position);
		if (item.getType() == -1) {
			TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			header.setText(item.getEndTime() + "  " + StringUtils.formatNumber(item.getDistance(), "###.##") + "km");
			return header;
		}
		CyclingDetailRecordView row = convertView instanceof CyclingDetailRecordView
				? (CyclingDetailRecordView) convertView : new CyclingDetailRecordView(context);
		row.bind(item);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(item);
				}
			}
		});
		row.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (listener != null) {
					listener.onItemLongClick(item);
				}
				return true;
			}
		});
		return row;
	}
}
