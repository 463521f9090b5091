/*
 * EventBus payload that carries one exercise; ExerciseSignUpSuccessTask posts it with a clone
 * after sign-up.
 */
package unnamed;

import com.norbenex.client.metadata.Exercise;

public class ExerciseRefreshEvent {
    private Exercise exercise;

    public Exercise getExercise() {
        return exercise;
    }

    public ExerciseRefreshEvent(Exercise exercise) {
        this.exercise = exercise;
    }
}
