/*
 * Rebuilds and shows the title menu on each click. The old items are cleared first, then one item
 * is added.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.sport.SportFragment;

public class RouteToggleClickListener implements android.view.View.OnClickListener {
    final SportFragment fragment;

    public RouteToggleClickListener(SportFragment sportfragment) {
        fragment = sportfragment;
    }

    public void onClick(View view) {
        SportFragment.getMenuHelper(fragment).clearItems();
        // The item id depends on whether the map fragment has a route loaded: 2 when it does, 1
        // when it does not.
        if (SportFragment.getMapFragment(fragment).routeLoaded)
            SportFragment.getMenuHelper(fragment).addItem(-1, "\u53D6\u6D88\u8DEF\u4E66", 2);
        else
            SportFragment.getMenuHelper(fragment).addItem(-1, "\u8BBE\u7F6E\u8DEF\u4E66", 1);
        // Clearing before adding means repeated clicks never pile up items.
        SportFragment.getMenuHelper(fragment).show(SportFragment.getTitleMenu(fragment));
    }
}
