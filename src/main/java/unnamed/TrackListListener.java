/*
 * Receives track points and, for a non-null and non-empty list, posts a task to the fragment's
 * handler that passes the whole list to setTrackPoints; null or empty lists are dropped without
 * posting.
 */
package unnamed;

import com.norbenex.client.business.sport.MapChildFragment;
import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

public class TrackListListener implements TrackPointListener {

  final MapChildFragment fragment;

  public TrackListListener(MapChildFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTrackPoints(final List<TrackPoint> trackPoints) {
    if (trackPoints != null && !trackPoints.isEmpty()) {
      // 轨迹在后台线程读出，回到主线程绘制
      MapChildFragment.getHandler(fragment).post(new Runnable() {
        public void run() {
          MapChildFragment.setTrackPoints(fragment, trackPoints);
        }
      });
    }
  }
}
