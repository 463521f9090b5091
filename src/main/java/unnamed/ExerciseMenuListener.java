/*
 * Menu handler on the exercise list screen: item id 1 launches exercise creation, id 2 launches
 * exercise search, and any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.exercise.ExerciseActivity;

public class ExerciseMenuListener implements OnMenuItemSelectedListener {
    final ExerciseActivity activity;

    public ExerciseMenuListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, MenuItem menuItem, int i) {
        // Only the MenuItem's id matters; the view and index arguments are not used.
        switch (menuItem.getItemId()) {
            case 1:
                ExerciseActivity.launchCreateExercise(activity);
                break;
            case 2:
                ExerciseActivity.launchSearchExercise(activity);
                break;
            default:
                break;
        }
    }
}
