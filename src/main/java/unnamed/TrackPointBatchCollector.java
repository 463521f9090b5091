/*
 * Collects track points and writes them to the TrackHeaderReader in batches, dropping null points.
 * At the end, whatever points remain are written and the reader is closed.
 */
package unnamed;

import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

final class TrackPointBatchCollector implements TrackListener {
    final TrackHeaderReader listener;
    final List points;

    TrackPointBatchCollector(TrackHeaderReader reader, List list) {
        this.listener = reader;
        this.points = list;
    }

    @Override
    public void onEnd() {
        // The final write may carry from 0 to 4 points, since any full batch of five was already
        // written and cleared in onPoint.
        this.listener.writePoints(this.points);
        this.listener.close();
    }

    @Override
    public void onPoint(TrackPoint point) {
        if (point != null && this.listener != null) {
            this.points.add(point);
            // hand points over in batches of five
            if (this.points.size() >= 5) {
                // For example, the fifth point triggers a write of all five and the list is
                // emptied, so the sixth point starts a new batch.
                this.listener.writePoints(this.points);
                this.points.clear();
            }
        }
    }
}
