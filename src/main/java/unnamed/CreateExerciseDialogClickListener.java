/*
 * Handles a three-item picture dialog on the create-confirm screen: the dialog is dismissed first,
 * then the chosen index picks an action on the held activity, using the stored picture path for
 * removal and preview.
 */
package unnamed;

import android.content.DialogInterface;

import com.norbenex.client.business.exercise.CreateExerciseConfirmActivity;

public class CreateExerciseDialogClickListener implements DialogInterface.OnClickListener {
    final CreateExerciseConfirmActivity activity;
    final String text;

    public CreateExerciseDialogClickListener(CreateExerciseConfirmActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Index 0 opens the image selector, 1 removes the picture at text, 2 previews it; any
        // other index only dismisses the dialog.
        switch (which) {
            case 0:
                CreateExerciseConfirmActivity.openImageSelector(activity);
                break;
            case 1:
                CreateExerciseConfirmActivity.removePic(activity, text);
                break;
            case 2:
                CreateExerciseConfirmActivity.openPicPreview(activity, text);
                break;
            default:
                break;
        }
    }
}
