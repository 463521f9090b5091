/*
 * When the dialog is confirmed, deletes the activity's current route plan record by its tag and
 * its file by its path. It then removes the map view and closes the activity, reading the route
 * info for both deletions before finish is called.
 */
package unnamed;

import android.content.DialogInterface;

import com.norbenex.client.business.track.TrackDetailActivity;

public class TrackDeleteConfirmListener implements DialogInterface.OnClickListener {
    final TrackDetailActivity activity;

    public TrackDeleteConfirmListener(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataHelperImpl dataHelper = new DataHelperImpl();
        dataHelper.getRoutePlanningDelegate().deleteRoutePlan(TrackDetailActivity.getRoutePlanningInfo(activity).getTag());

        FileUtils.deleteFile(TrackDetailActivity.getRoutePlanningInfo(activity).getPath());
        TrackDetailActivity.callRemoveMapView(activity);
        activity.finish();
    }
}
