package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainTaskItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练任务的步骤：名称、强度、目标时长
 */
public class TrainStepAdapter extends BaseAdapter {

	private final Context context;
	private final List<TrainTaskItemInfo> steps = new ArrayList<TrainTaskItemInfo>();

	public TrainStepAdapter(Context context) {
		this.context = context;
	}

	public void setSteps(List<TrainTaskItemInfo> list) {
		steps.clear();
		if (list != null) {
			steps.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return steps.size();
	}

	@Override
	public TrainTaskItemInfo getItem(int position) {
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.train_step_item, parent, false);
		}
		TrainTaskItemInfo step = getItem(position);
		((TextView) convertView.findViewById(R.id.title_view_id)).setText(step.getTitle());
		((TextView) convertView.findViewById(R.id.label_view_id)).setText(step.getStrength());
		((TextView) convertView.findViewById(R.id.value_view_id)).setText(StringUtils.formatDuration(step.getTargetTime()));
		return convertView;
	}
}
