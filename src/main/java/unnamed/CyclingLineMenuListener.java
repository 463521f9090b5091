/*
 * Maps menu selections on the cycling-line screen to activity actions by item id: 1 calls
 * manageHistory, 2 calls addRoute and 3 calls uploadRoute.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.cyclingline.CyclingLineActivity;

public class CyclingLineMenuListener implements OnMenuItemSelectedListener {
    final CyclingLineActivity activity;

    public CyclingLineMenuListener(CyclingLineActivity actRef) {
        this.activity = actRef;
    }

    @Override
    public void onItemSelected(View label, MenuItem v, int position) {
        // Only the item id is used; label and position are ignored, and any id other than 1, 2 or
        // 3 does nothing.
        switch (v.getItemId()) {
            case 1:
                CyclingLineActivity.manageHistory(activity);
                break;
            case 2:
                CyclingLineActivity.addRoute(activity);
                break;
            case 3:
                CyclingLineActivity.uploadRoute(activity);
                break;
        }
    }
}
