/*
 * Listens to RouteTrackPresenter's track loading and moves both callbacks onto the UI thread.
 * Start posts the task that shows a cancelable progress dialog; finish posts the task that hides
 * it and starts reverse geocoding.
 */
package unnamed;

import com.norbenex.client.business.exercise.CyclingShowActivity;

public class CyclingShowPermissionCallback implements RouteTrackPresenter.TrackLoadListener {
    final CyclingShowActivity activity;

    public CyclingShowPermissionCallback(CyclingShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
        activity.runOnUiThread(new CyclingShowLoadSuccessTask(this));
    }

    @Override
    public void onLoadFinish() {
        activity.runOnUiThread(new CyclingShowLoadFailTask(this));
    }
}
