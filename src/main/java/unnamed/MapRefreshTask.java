/*
 * Relocates the fragment's map view, then hands the fragment's locate runnable to the fragment's
 * handler for a delayed run.
 */
package unnamed;

import com.norbenex.client.business.sport.MapChildFragment;

public class MapRefreshTask implements Runnable {

  final MapChildFragment fragment;

  public MapRefreshTask(MapChildFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.getMapView(fragment).relocate();
    // Handler发送10S后更新的消息
    fragment.getHandler(fragment).postDelayed(fragment.getLocateRunnable(fragment), 10000L);
  }
}
