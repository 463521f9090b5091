/*
 * Scroll listener holding a TimelineListView. Both scroll callbacks have empty bodies, so
 * scrolling does no work here.
 */
package unnamed;

import android.widget.AbsListView;

import com.norbenex.client.business.go.timeline.TimelineListView;

public class TimelineScrollListener2 implements AbsListView.OnScrollListener {

    final TimelineListView timelineView;

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }

    public TimelineScrollListener2(TimelineListView timelinelistview)
    {
        timelineView = timelinelistview;
    }
}
