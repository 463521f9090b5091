package unnamed;

import com.norbenex.client.business.exercise.ExerciseFragment;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.UserInfo;

/**
 * Forwards clicks on exercise list items to the fragment.
 */
public class ExerciseFragmentCallback implements ExerciseListAdapter.ExerciseItemListener
{

    /**
     * The owner.
     */
    final ExerciseFragment owner;

    /**
     * Instantiates a new exercise fragment callback.
     *
     * @param exerciseFragment the exercise fragment
     */
    public ExerciseFragmentCallback(ExerciseFragment exerciseFragment)
    {
        this.owner = exerciseFragment;
    }

    @Override
    public void onUserClick(UserInfo user)
    {
        // Each item event is passed to the fragment unchanged. This class keeps no state.
        ExerciseFragment.accessOpenFriendInfo(owner, user);

    }

    @Override
    public void onExerciseClick(Exercise exercise)
    {
        ExerciseFragment.accessOnExerciseClick(owner, exercise);

    }

    @Override
    public void onExerciseLongClick(Exercise exercise)
    {
        // A long click shows the exercise dialog for that item.
        ExerciseFragment.accessShowExerciseDialog(owner, exercise);

    }

}
