/*
 * Connects the XListView's pull gestures to the activity's RefreshTask. A pull to refresh runs a
 * task with argument 1, and a load-more runs one with argument 2.
 */
package unnamed;

import com.norbenex.client.business.track.TrackListActivity;
import com.norbenex.client.customview.listview.XListView;

public class TrackListPullListener implements XListView.OnXListViewListener {

    /**
     * activity
     */
    private final TrackListActivity activity;

    /**
     * constructure
     * @param activity TrackListActivity instance
     */
    public TrackListPullListener(TrackListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh() {
        // Each call creates a fresh task instance rather than reusing one.
        activity.new RefreshTask().execute(new Integer[]{Integer.valueOf(1)});
    }

    @Override
    public void onLoadMore() {
        activity.new RefreshTask().execute(new Integer[]{Integer.valueOf(2)});
    }
}
