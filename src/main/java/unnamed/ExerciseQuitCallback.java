package unnamed;

import com.norbenex.client.business.exercise.ExerciseFragment;
import com.norbenex.client.metadata.Exercise;

/**
 * Receives the result of an exercise action request.
 */
public class ExerciseQuitCallback implements ExerciseApi.QuitResultListener
{

    /**
     * The owner.
     */
    final ExerciseFragment owner;

    /** The exercise. */
    final Exercise exercise;
    
    /** The action name. */
    final String actionName;
    
    /** The now edit. */
    final boolean nowEdit;

    /**
     * Instantiates a new exercise quit callback.
     *
     * @param exerciseFragment the exercise fragment
     * @param exercise the exercise
     * @param actionName the action name
     * @param nowEdit the now edit
     */
    public ExerciseQuitCallback(ExerciseFragment exerciseFragment, Exercise exercise, String actionName, boolean nowEdit)
    {
        this.owner = exerciseFragment;
        this.exercise = exercise;
        this.actionName = actionName;
        this.nowEdit = nowEdit;
    }

    @Override
    public void onQuitResult(int resultCode)
    {
        // The progress dialog is dismissed for every result.
        owner.dismissProgressDialog();
        if (resultCode == 0)
        {
            // Success continues with the same action name and nowEdit. Failure only shows a
            // "<action>失败" toast.
            ExerciseFragment.accessPostAction(owner, exercise, actionName,nowEdit);
        }
        else
        {
            owner.showToast(actionName + "失败");
        }

    }

}
