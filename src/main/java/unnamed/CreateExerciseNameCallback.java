/*
 * Receives the hot exercise list from ExerciseApi and, only on code 0, hands it to the UI thread
 * through CreateExerciseNameSelectTask so the activity can display the names.
 */
package unnamed;

import com.norbenex.client.business.exercise.CreateExerciseNameActivity;
import com.norbenex.client.metadata.HotExercise;

public class CreateExerciseNameCallback implements ExerciseApi.HotExerciseListener {
    final CreateExerciseNameActivity activity;

    public CreateExerciseNameCallback(CreateExerciseNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHotExerciseLoaded(HotExercise hotExercise, int code) {
        if(code == 0){
            activity.runOnUiThread(new CreateExerciseNameSelectTask(this, hotExercise));
        }
    }
}
