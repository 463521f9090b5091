/*
 * Runs through the edit screen's handler after the range slider moves. For each point the slider
 * listener left non-null, it places the start or end marker on the track overlay and starts a
 * reverse geocode of that point.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineEditActivity;

class RangeMarkerUpdater implements Runnable {
    final RangeSliderListener listener;

    RangeMarkerUpdater(RangeSliderListener refListener) {
        this.listener = refListener;
    }

    @Override
    public void run() {
        // A null start location means the slider's start value did not change, so the start marker
        // and address are left as they were.
        if (CyclingLineEditActivity.getStartLocation(listener.activity) != null) {
            CyclingLineEditActivity.getTrackOverlay(listener.activity).setFromPoint(CyclingLineEditActivity.getStartLocation(listener.activity));
            CyclingLineEditActivity.reverseGeocodeStart(listener.activity, CyclingLineEditActivity.getStartLocation(listener.activity));
        }
        // The same rule applies to the end point.
        if (CyclingLineEditActivity.getEndLocation(listener.activity) != null) {
            CyclingLineEditActivity.getTrackOverlay(listener.activity).setToPoint(CyclingLineEditActivity.getEndLocation(listener.activity));
            CyclingLineEditActivity.reverseGeocodeEnd(listener.activity, CyclingLineEditActivity.getEndLocation(listener.activity));
        }
    }
}
