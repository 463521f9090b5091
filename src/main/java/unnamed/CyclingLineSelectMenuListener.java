/*
 * Menu handler for the route selection screen that maps the selected item's id to a navigation
 * action.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.norbenex.client.business.cyclingline.CyclingLineActivity;
import com.norbenex.client.business.exercise.CyclingLineSelectActivity;

public class CyclingLineSelectMenuListener implements OnMenuItemSelectedListener {
    final CyclingLineSelectActivity activity;

    public CyclingLineSelectMenuListener(CyclingLineSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, MenuItem menuItem, int i) {
        // Id 1 starts track editing through the activity, id 2 opens CyclingLineActivity as a new
        // screen, and any other id is ignored; the view and index arguments are not used.
        switch (menuItem.getItemId()){
            case 1:
                CyclingLineSelectActivity.launchTrackEdit(activity);
                break;
            case 2:
                Intent intent = new Intent(activity, CyclingLineActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
