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
    public void onFinished() {
        this.listener.onPoints(this.points);
        this.listener.onFinished();
    }

    @Override
    public void onPoint(TrackPoint point) {
        if (point != null && this.listener != null) {
            this.points.add(point);
            // hand points over in batches of five
            if (this.points.size() >= 5) {
                this.listener.onPoints(this.points);
                this.points.clear();
            }
        }
    }
}
