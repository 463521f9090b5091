/*
 * Starts a load-more on the fragment's list when the last item comes into view. If the fragment
 * already reports a load in progress, it only logs a warning, so repeated last-item events never
 * start a second request while one is running.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.TimelineFragment;
import com.norbenex.client.customview.listview.CustomXListView;

public class LastItemVisibleListener implements CustomXListView.OnCustomListListener {
    final TimelineFragment fragment;

    public LastItemVisibleListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.norbenex.client.customview.listview.CustomXListView.OnCustomListListener
    public void onLastItemVisible() {
        Logger.debug(TimelineFragment.getLogTag(this.fragment), "onLastItemVisible");
        if (!TimelineFragment.isLoadingMore(this.fragment)) {
            TimelineFragment.getListView(this.fragment).startLoadMore();
        } else {
            Logger.warn(TimelineFragment.getLogTag(this.fragment), "already in loading.");
        }
    }
}
