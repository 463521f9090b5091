/*
 * Replaces the adapter's routes with the activity's current route list and then notifies the list,
 * packaged so it can be posted after the routes change.
 */
package unnamed;

import com.norbenex.client.business.track.TrackListActivity;

public class TrackListRefreshRunnable implements Runnable {

    /**
     * activity
     */
    private final TrackListActivity activity;

    /**
     * constructure
     * @param activity TrackListActivity instance
     */
    public TrackListRefreshRunnable(TrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TrackListActivity.getAdapter(activity).clearRoutes();
        TrackListActivity.getAdapter(activity).addRoutes(TrackListActivity.getRoutes(activity));
        // Without this notification the list would keep drawing its old rows.
        TrackListActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
