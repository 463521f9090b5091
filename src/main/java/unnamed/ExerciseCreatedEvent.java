/*
 * EventBus payload announcing a created exercise. Each constructor fills only its own field, so an
 * event built from an ExerciseModel returns null from getExercise.
 */
package unnamed;

import com.norbenex.client.exercise.model.ExerciseModel;
import com.norbenex.client.metadata.Exercise;

public class ExerciseCreatedEvent {
    private Exercise exercise;
    private ExerciseModel exerciseModel;

    public Exercise getExercise() {
        return exercise;
    }

    public ExerciseCreatedEvent(Exercise exercise) {
        this.exercise = exercise;
    }

    /** 俱乐部活动(新版创建活动界面)创建成功 */
    public ExerciseCreatedEvent(ExerciseModel exerciseModel) {
        this.exerciseModel = exerciseModel;
    }
}
