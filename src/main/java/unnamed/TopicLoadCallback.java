package unnamed;

import com.norbenex.client.business.go.metadata.Topic;
import com.norbenex.client.business.go.timeline.TopicListActivity;

import java.util.List;

/**
 * 话题加载完成：在界面线程中填入列表
 */
public class TopicLoadCallback implements TopicRepository.Callback {

	final TopicListActivity activity;

	public TopicLoadCallback(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTopicsLoaded(final int respCode, final List<Topic> topics) {
		activity.runOnUiThread(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				if (respCode != 0) {
					activity.showToast(ErrorMessages.getMessage(respCode));
					return;
				}
				TopicListActivity.getAdapter(activity).clear();
				if (topics != null) {
					TopicListActivity.getAdapter(activity).addAll(topics);
				}
				TopicListActivity.getAdapter(activity).notifyDataSetChanged();
			}
		});
	}
}
