/*
 * Wraps one UserExerciseInfo, which is null after the no-argument constructor or set once by the
 * other constructor.
 */
package unnamed;

import com.norbenex.client.metadata.UserExerciseInfo;

/**
 * A simple holder of {@link UserExerciseInfo}.
 *
 */
public class ExerciseInfoHolder {

	private UserExerciseInfo exerciseInfo;
	
	public ExerciseInfoHolder() {
	
	}

	public ExerciseInfoHolder(UserExerciseInfo exerciseInfo) {
		this.exerciseInfo = exerciseInfo;
	}
	
	
}
