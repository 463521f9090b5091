package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 训练计划列表：图片、标题、天数和进度，点一项交给 itemClickListener
 */
public class TrainListAdapter extends DataLoader<TrainInfo> {

	private final Context context;
	private Callback<TrainInfo> itemClickListener;

	public TrainListAdapter(Context context) {
		this.context = context;
	}

	public void setItemClickListener(Callback<TrainInfo> listener) {
		this.itemClickListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.train_list_item, parent, false);
		}
		final TrainInfo info = getItem(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.img_view_id);
		TextView titleView = (TextView) convertView.findViewById(R.id.title_view_id);
		TextView daysView = (TextView) convertView.findViewById(R.id.value_view_id);
		TextView progressView = (TextView) convertView.findViewById(R.id.progress_id);

		titleView.setText(info.getTitle());
		daysView.setText("共" + info.getTotalDays() + "天");
		progressView.setText(info.getProgress() > 0 ? info.getProgress() + "%" : "");
		if (!TextUtils.isEmpty(info.getPicUrl())) {
			ImageLoader.getInstance().displayImage(info.getPicUrl(), imageView);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageDrawable(null);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.call(info);
				}
			}
		});
		return convertView;
	}
}
