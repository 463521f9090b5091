package unnamed;

import com.norbenex.client.business.exercise.ExerciseFragment;
import com.norbenex.client.metadata.Exercise;

/**
 * Handles the choices made in the exercise options dialog.
 */
public class ExerciseFragmentDialogCallback implements ExerciseOptionsDialog.ExerciseOptionsListener
{

    /**
     * The owner.
     */
    final ExerciseFragment owner;
    
    /** The dialog. */
    final ExerciseOptionsDialog dialog;

    /**
     * Instantiates a new exercise fragment dialog callback.
     *
     * @param exerciseFragment the exercise fragment
     * @param exerciseOptionsDialog the exercise options dialog
     */
    public ExerciseFragmentDialogCallback(ExerciseFragment exerciseFragment, ExerciseOptionsDialog exerciseOptionsDialog)
    {
        this.owner = exerciseFragment;
        this.dialog = exerciseOptionsDialog;
    }

    @Override
    public void onLeftClick(Exercise exercise, boolean nowEdit)
    {
        // The dialog is closed before either action runs.
        dialog.dismiss();
        // The left button leads to a delete confirmation with nowEdit passed through. The right
        // button opens editing with no confirmation.
        ExerciseFragment.accessConfirmDelete(owner, exercise, nowEdit);

    }

    @Override
    public void onRightClick(Exercise exercise)
    {
        dialog.dismiss();
        ExerciseFragment.accessOpenEditExercise(owner, exercise);
        
    }

    
}
