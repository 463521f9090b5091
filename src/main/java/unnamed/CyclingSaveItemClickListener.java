/*
 * Item click listener on the save screen that opens the team member list only when the exercise
 * info has type 1.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.cyclingsave.CyclingSaveActivity;

public class CyclingSaveItemClickListener implements AdapterView.OnItemClickListener {
    final CyclingSaveActivity activity;

    public CyclingSaveItemClickListener(CyclingSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is excluded, so for a type 1 record a click on the first row does nothing;
        // other types never react.
        if (CyclingSaveActivity.accessExerciseInfo(activity).getType() == 1
                && i > 0) {
            CyclingSaveActivity.accessOpenTeamMembers(activity);
        }
    }
}
