/*
 * Thread started by TrackPointLoadListener that passes the received track points to the edit
 * activity's loadTrackPoints, keeping that work off the listener's thread.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineEditActivity;

import java.util.List;

class TrackPointSaveThread extends Thread {
    final TrackPointLoadListener owner;
    final List points;

    TrackPointSaveThread(TrackPointLoadListener listener, List trackPoints) {
        this.owner = listener;
        this.points = trackPoints;
    }

    @Override
    public void run() {
        CyclingLineEditActivity.loadTrackPoints(owner.activity, points);
    }
}
