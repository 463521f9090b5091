package unnamed;

import com.norbenex.client.metadata.Exercise;

public class ExerciseCreatedEvent {
    private Exercise exercise;

    public Exercise getExercise() {
        return exercise;
    }

    public ExerciseCreatedEvent(Exercise exercise) {
        this.exercise = exercise;
    }
}
