/*
 * Buffers track points from single-point callbacks and passes them to the TrackHeaderReader in
 * batches of five. When the track ends, it writes any remainder and closes the reader.
 */
package unnamed;

import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

/**
 * 职责：将单点回调聚合成批量数据，向上游提供批量接口
 */
final class TrackPointCollector implements TrackListener {
    final TrackHeaderReader listener;
    final List points;

    TrackPointCollector(TrackHeaderReader listener, List points) {
        this.listener = listener;
        this.points = points;
    }

    @Override
    public void onEnd() {
        listener.writePoints(points);
        listener.close();
    }

    @Override
    public void onPoint(TrackPoint point) {
        if (point != null && listener != null) {
            points.add(point);
            // For example, the fifth point writes points one to five, then the list is cleared so
            // the next batch starts empty.
            if (points.size() >= 5) {
                listener.writePoints(points);
                points.clear();
            }
        }
    }
}
