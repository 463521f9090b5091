package unnamed;

import android.view.View;

import com.norbenex.client.business.exercise.ExerciseFragment;
import com.norbenex.client.metadata.Exercise;

/**
 * Click listener that confirms quitting an exercise.
 */
public class ExerciseQuitConfirmListener implements View.OnClickListener
{

    /**
     * The owner.
     */
    final ExerciseFragment owner;

    /** The dlg. */
    final ConfirmDialog dlg;

    /** The exercise. */
    final Exercise exercise;

    /**
     * Instantiates a new exercise quit confirm listener.
     *
     * @param exerciseFragment the exercise fragment
     * @param confirmDialog the confirm dialog
     * @param exercise the exercise
     */
    public ExerciseQuitConfirmListener(ExerciseFragment exerciseFragment, ConfirmDialog confirmDialog, Exercise exercise)
    {
        this.owner = exerciseFragment;
        this.dlg = confirmDialog;
        this.exercise = exercise;
    }

    @Override
    public void onClick(View v)
    {
        dlg.dismiss();
        // Always uses the label "退出活动" and nowEdit false, unlike the join confirm, which takes
        // both values from its caller.
        ExerciseFragment.accessRunExerciseAction(owner, exercise, "退出活动",false);

    }

}
