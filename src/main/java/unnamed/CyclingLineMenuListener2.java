/*
 * Handles a menu selection for the sport fragment. Item id 1 opens the line-selection screen and
 * waits for its result. Item id 2 clears the route on the map fragment if that fragment exists.
 * Other ids and a null item do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.norbenex.client.business.exercise.CyclingLineSelectActivity;
import com.norbenex.client.business.sport.SportFragment;

public class CyclingLineMenuListener2 implements OnMenuItemSelectedListener {
    final SportFragment fragment;

    public CyclingLineMenuListener2(SportFragment sportfragment) {
        fragment = sportfragment;
    }

    public void onItemSelected(View view, MenuItem menuitem, int i) {
        if (menuitem != null) {
            switch (menuitem.getItemId()) {
                case 1:
                    Intent intent = new Intent(fragment.getActivity(), CyclingLineSelectActivity.class);
                    intent.putExtra("CyclingLineSelectActivity.param", 2);
                    // Android passes 4369 back as the request code to the fragment's
                    // onActivityResult, together with whatever the started screen returns.
                    fragment.startActivityForResult(intent, 4369);
                    break;
                case 2:
                    if (SportFragment.getMapFragment(fragment) != null)
                        SportFragment.getMapFragment(fragment).resetRoute();
                    break;
            }
        }
    }
}
