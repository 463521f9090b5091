package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainTaskInfo;

/**
 * 训练任务列表：第几天、任务名称(休息日)，历史里再显示完成度；点一项交给 itemClickListener
 */
public class TrainTaskAdapter extends DataLoader<TrainTaskInfo> {

	private final Context context;
	private final boolean showProgress;
	private Callback<TrainTaskInfo> itemClickListener;

	public TrainTaskAdapter(Context context) {
		this(context, false);
	}

	public TrainTaskAdapter(Context context, boolean showProgress) {
		this.context = context;
		this.showProgress = showProgress;
	}

	public void setItemClickListener(Callback<TrainTaskInfo> listener) {
		this.itemClickListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.train_task_item, parent, false);
		}
		final TrainTaskInfo task = getItem(position);
		TextView dayView = (TextView) convertView.findViewById(R.id.label_view_id);
		TextView titleView = (TextView) convertView.findViewById(R.id.title_view_id);
		TextView progressView = (TextView) convertView.findViewById(R.id.progress_id);

		dayView.setText(String.format(context.getString(R.string.train_day_format_label), task.getDay()));
		titleView.setText(task.getType() == 1 ? context.getString(R.string.train_task_free_label) : task.getTitle());
		progressView.setText(showProgress && task.getType() != 1 ? task.getProgress() + "%" : "");
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.call(task);
				}
			}
		});
		return convertView;
	}
}
