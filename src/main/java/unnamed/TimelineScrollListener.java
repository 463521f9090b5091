/*
 * Hides the friends-status container while the list is at its top and shows it once the first
 * visible row is past the headers.
 */
package unnamed;

import android.widget.AbsListView;

import com.norbenex.client.business.go.timeline.TimelineFragment;

public class TimelineScrollListener implements AbsListView.OnScrollListener {
    final TimelineFragment fragment;

    public TimelineScrollListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With one header, first visible positions 0 and 1 hide the container and position 2 shows
        // it. The check runs again on every scroll callback.
        if (firstVisibleItem <= TimelineFragment.getListView(this.fragment).getHeaderViewsCount()) {
            TimelineFragment.hideView(this.fragment, TimelineFragment.getFriendsStatusContainer(this.fragment));
        } else {
            TimelineFragment.showView(this.fragment, TimelineFragment.getFriendsStatusContainer(this.fragment));
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
