package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一周的训练任务格子：第几天和完成度，当前选中的一天高亮；点一天交给 taskCallback
 */
public class TrainTaskGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<TrainTaskInfo> tasks = new ArrayList<TrainTaskInfo>();
	private TrainTaskInfo currentTask;
	private DataLoader.Callback<TrainTaskInfo> taskCallback;

	public TrainTaskGridAdapter(Context context) {
		this.context = context;
	}

	public void setTaskList(List<TrainTaskInfo> list) {
		tasks.clear();
		if (list != null) {
			tasks.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void setCurrentTask(TrainTaskInfo task) {
		currentTask = task;
	}

	public void setTaskCallback(DataLoader.Callback<TrainTaskInfo> callback) {
		taskCallback = callback;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public TrainTaskInfo getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.train_task_grid_item, parent, false);
		}
		final TrainTaskInfo task = getItem(position);
		TextView dayView = (TextView) convertView.findViewById(R.id.label_view_id);
		TextView stateView = (TextView) convertView.findViewById(R.id.value_view_id);
		boolean selected = task.equals(currentTask);
		int color = context.getResources().getColor(selected ? R.color.color_08bb07 : R.color.color_333333);
		dayView.setTextColor(color);
		stateView.setTextColor(color);
		dayView.setText(String.valueOf(task.getDay()));
		stateView.setText(task.getType() == 1 ? context.getString(R.string.train_task_free_label) : task.getProgress() + "%");
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (taskCallback != null && task.getType() != 2) {
					taskCallback.call(task);
				}
			}
		});
		return convertView;
	}
}
