/*
 * Starts loading the next page when the list's last item becomes visible, but only if load-more is
 * enabled on the list and the timeline is not already refreshing.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.TimelineListView;
import com.norbenex.client.customview.listview.CustomXListView;

public class TimelineLoadMoreListener implements CustomXListView.OnCustomListListener {

    final TimelineListView timelineView;

    @Override
    public void onLastItemVisible()
    {
        Logger.debug(TimelineListView.getLogTag(), "onLastItemVisible");
        // With load-more off nothing happens. While a refresh runs, the trigger is only logged,
        // which avoids starting a second load.
        if(TimelineListView.getListView(timelineView).isLoadMoreEnabled())
            if(!TimelineListView.isRefreshing(timelineView))
                TimelineListView.getListView(timelineView).startLoadMore();
            else
                Logger.warn(TimelineListView.getLogTag(), "already in loading.");
    }

    public TimelineLoadMoreListener(TimelineListView timelinelistview)
    {
        timelineView = timelinelistview;
    }
}
