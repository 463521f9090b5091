/*
 * UI-thread task posted when track loading finishes: it dismisses the progress dialog, then
 * reverse-geocodes the start point of the track layer to look up its address.
 */
package unnamed;

import com.norbenex.client.business.exercise.CyclingShowActivity;

class CyclingShowLoadFailTask implements Runnable {
    final CyclingShowPermissionCallback parent;

    CyclingShowLoadFailTask(CyclingShowPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();

        CyclingShowActivity.reverseGeocode(parent.activity,
                CyclingShowActivity.getTrackLayer(parent.activity).getStartPoint());
    }
}
