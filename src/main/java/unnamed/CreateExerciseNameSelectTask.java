/*
 * Runnable posted to the UI thread by CreateExerciseNameCallback; it reaches the activity through
 * its owner and shows the loaded hot names there, so views are touched only on the main thread.
 */
package unnamed;

import com.norbenex.client.business.exercise.CreateExerciseNameActivity;
import com.norbenex.client.metadata.HotExercise;

class CreateExerciseNameSelectTask implements Runnable {
    final CreateExerciseNameCallback owner;
    final HotExercise hotExercise;

    CreateExerciseNameSelectTask(CreateExerciseNameCallback owner, HotExercise hotExercise) {
        this.owner = owner;
        this.hotExercise = hotExercise;
    }

    @Override
    public void run() {
        CreateExerciseNameActivity.showHotNames(owner.activity, hotExercise);
    }
}
