/*
 * Turns range-slider movement on the edit screen into start and end track points. For each thumb,
 * a value that differs from the stored one is saved and used to look up the track point at that
 * value divided by min. An unchanged value sets that location to null. RangeMarkerUpdater is then
 * posted, so only the changed thumbs update their markers and addresses.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineEditActivity;
import com.norbenex.client.customview.SeekBarPressure;

public class RangeSliderListener implements SeekBarPressure.OnRangeChangedListener {
    final CyclingLineEditActivity activity;

    public RangeSliderListener(CyclingLineEditActivity actRef) {
        this.activity = actRef;
    }

    @Override
    public void onRangeChanged(SeekBarPressure rangeSeekBar, double minV, double maxV, double min, double max) {
        // For example, with min 100 and the start moved from 0 to 25, the track point is looked up
        // at 25 / 100 = 0.25.
        if (minV != CyclingLineEditActivity.getSliderStart(activity)) {
            CyclingLineEditActivity.setSliderStart(activity, minV);
            CyclingLineEditActivity.setStartLocation(activity,
                    CyclingLineEditActivity.getTrackPointAt(activity, minV / min));
        } else {
            // Null tells RangeMarkerUpdater to leave the start marker and address alone.
            CyclingLineEditActivity.setStartLocation(activity, null);
        }

        if (maxV != CyclingLineEditActivity.getSliderEnd(activity)) {
            CyclingLineEditActivity.setSliderEnd(activity, maxV);
            CyclingLineEditActivity.setEndLocation(activity,
                    CyclingLineEditActivity.getTrackPointAt(activity, maxV / min));
        } else {
            CyclingLineEditActivity.setEndLocation(activity, null);
        }
        // Posting the update makes it run later on the handler's looper, after both locations have
        // been set.
        CyclingLineEditActivity.getHandler(activity).post(new RangeMarkerUpdater(this));
    }
}
