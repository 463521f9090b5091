/*
 * Handles map touches by writing one debug log line per event under the MapChildFragment tag; the
 * event itself is not read.
 */
package unnamed;

import android.view.MotionEvent;

import com.norbenex.client.business.sport.MapChildFragment;

public class MapTouchListener implements TouchListener {

  final MapChildFragment fragment;

  public MapTouchListener(MapChildFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTouch(MotionEvent motionEvent) {
    Logger.debug("MapChildFragment", "map touch event.");
  }
}
