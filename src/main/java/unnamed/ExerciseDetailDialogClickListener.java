/*
 * Confirm-button listener for the quit dialog on the exercise detail screen; it dismisses the
 * dialog first, then runs the action named by the activity's quit label.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;

public class ExerciseDetailDialogClickListener implements View.OnClickListener {
    final ExerciseDetailActivity activity;
    final ConfirmDialog dialog;

    public ExerciseDetailDialogClickListener(ExerciseDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.runAction(activity.getQuitLabel());
    }
}
