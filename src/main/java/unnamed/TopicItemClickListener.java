package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.go.metadata.Topic;
import com.norbenex.client.business.go.timeline.TopicListActivity;

/**
 * 选中一个话题：把它交回给打开列表的界面
 */
public class TopicItemClickListener implements AdapterView.OnItemClickListener {

	final TopicListActivity activity;

	public TopicItemClickListener(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Topic topic = (Topic) TopicListActivity.getAdapter(activity).getItem(position);
		if (topic == null) {
			return;
		}
		Intent data = new Intent();
		data.putExtra("intent_data", topic);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
