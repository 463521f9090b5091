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
  public void onTrackPoints(List<TrackPoint> trackPoints) {
    if (trackPoints != null && !trackPoints.isEmpty()) {
      fragment.setTrackPoints(fragment, trackPoints);
    }
  }
}
