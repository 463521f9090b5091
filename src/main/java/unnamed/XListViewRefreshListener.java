/*
 * Handles pull gestures on the timeline list. Pulling down always requests the newest posts, and
 * pulling up asks for posts older than the last one shown.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.TimelineFragment;
import com.norbenex.client.customview.listview.XListView;

public class XListViewRefreshListener implements XListView.OnXListViewListener {
    final TimelineFragment fragment;

    public XListViewRefreshListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.norbenex.client.customview.listview.XListView.OnXListViewListener
    public void onRefresh() {
        Logger.debug(TimelineFragment.getLogTag(this.fragment), "onRefresh");
        TimelineFragment.loadNewest(this.fragment);
    }

    @Override // com.norbenex.client.customview.listview.XListView.OnXListViewListener
    public void onLoadMore() {
        Logger.debug(TimelineFragment.getLogTag(this.fragment), "onLoadMore");
        long lastDisplayPostId = TimelineFragment.getAdapter(this.fragment).getLastPostId();
        // A negative last id means there is nothing yet to page from, so the footer is stopped and
        // a newest load starts instead. An id of 0 still counts as valid and goes to loadMore.
        if (lastDisplayPostId >= 0) {
            TimelineFragment.loadMore(this.fragment, lastDisplayPostId);
            return;
        }
        Logger.warn(TimelineFragment.getLogTag(this.fragment), "no page yet, please pull down to refresh first.");
        TimelineFragment.getListView(this.fragment).stopLoadMore();
        TimelineFragment.loadNewest(this.fragment);
    }
}
