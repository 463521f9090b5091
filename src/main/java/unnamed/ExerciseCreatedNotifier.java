/*
 * UI-thread task that posts an ExerciseCreatedEvent for the new exercise on the default EventBus,
 * then finishes the creating activity, so subscribers get the event before the screen closes.
 */
package unnamed;

import com.norbenex.client.metadata.Exercise;

import de.greenrobot.event.EventBus;

class ExerciseCreatedNotifier implements Runnable {
    final CreateExerciseResultCallback owner;
    final Exercise exercise;

    ExerciseCreatedNotifier(CreateExerciseResultCallback owner, Exercise exercise) {
        this.owner = owner;
        this.exercise = exercise;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new ExerciseCreatedEvent(exercise));
        owner.activity.finish();
    }
}
