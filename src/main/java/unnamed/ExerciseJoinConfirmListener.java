package unnamed;

import android.view.View;

import com.norbenex.client.business.exercise.ExerciseFragment;
import com.norbenex.client.metadata.Exercise;

/**
 * Click listener that confirms the selected exercise action.
 */
public class ExerciseJoinConfirmListener implements View.OnClickListener
{

    /**
     * The owner.
     */
    final ExerciseFragment owner;

    /** The dlg. */
    final ConfirmDialog dlg;

    /** The exercise. */
    final Exercise exercise;
    
    /** The now edit. */
    final boolean nowEdit;


    /**
     * Instantiates a new exercise join confirm listener.
     *
     * @param exerciseFragment the exercise fragment
     * @param confirmDialog the confirm dialog
     * @param exercise the exercise
     * @param nowEdit the now edit
     */
    public ExerciseJoinConfirmListener(ExerciseFragment exerciseFragment, ConfirmDialog confirmDialog, Exercise exercise,
            boolean nowEdit)
    {
        this.owner = exerciseFragment;
        this.dlg = confirmDialog;
        this.exercise = exercise;
        this.nowEdit = nowEdit;
    }

    @Override
    public void onClick(View v)
    {
        dlg.dismiss();
        // The action label is read when the button is clicked, not when the listener was built.
        // nowEdit is passed through unchanged.
        ExerciseFragment.accessRunExerciseAction(owner, exercise, ExerciseFragment.accessActionLabel(owner), nowEdit);

    }

}
