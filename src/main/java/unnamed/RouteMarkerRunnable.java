/*
 * Fits the edit screen's map view to the given position and the activity's farthest point, then
 * dismisses the progress dialog.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.business.cyclingline.CyclingLineEditActivity;

public class RouteMarkerRunnable implements Runnable {
    final CyclingLineEditActivity activity;
    final LatLng latLng;

    public RouteMarkerRunnable(CyclingLineEditActivity actRef, LatLng position) {
        this.activity = actRef;
        this.latLng = position;
    }

    @Override
    public void run() {
        // The zoom runs first, so the dialog stays up until the map has been asked to show both
        // points.
        CyclingLineEditActivity.getMapView(activity).zoomToBounds(this.latLng, CyclingLineEditActivity.getFarthestPoint(activity));
        activity.dismissProgressDialog();
    }
}
