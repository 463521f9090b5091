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
    public void onActionClick(Exercise exercise, boolean nowEdit)
    {
        dialog.dismiss();
        owner.confirmDelete(exercise, nowEdit);

    }

    @Override
    public void onEditClick(Exercise exercise)
    {
        dialog.dismiss();
        owner.openEditExercise(exercise);
        
    }

    
}
