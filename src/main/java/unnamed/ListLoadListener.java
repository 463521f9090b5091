package unnamed;

import com.norbenex.client.business.chat.MessageListActivity;
import com.norbenex.client.customview.listview.XListView;

/**
 * 消息列表上拉加载下一页
 */
public class ListLoadListener implements XListView.OnXListViewListener {
	final MessageListActivity activity;

	public ListLoadListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		MessageListActivity.loadMoreMessages(activity);
	}
}
