/*
 * Forwards every click to the fragment's saveCycling, passing the fragment itself; the clicked
 * view is not used.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.sport.MapChildFragment;

public class MapLocateClickListener implements View.OnClickListener {

  final MapChildFragment fragment;

  public MapLocateClickListener(MapChildFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.saveCycling(fragment);
  }
}
