/*
 * Connects the record menu dialog's two actions to the history activity: upload syncs the chosen
 * record, while delete goes through a confirmation step instead of deleting at once; either way
 * the dialog is dismissed after the activity call.
 */
package unnamed;

import com.norbenex.client.business.settings.history.HistoryDataActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

public class ExerciseDialogListener implements HistoryRecordMenuDialog.OperationListener {
    final HistoryDataActivity activity;
    final HistoryRecordMenuDialog dialog;

    public ExerciseDialogListener(HistoryDataActivity activity, HistoryRecordMenuDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onUploadClick(UserExerciseInfo info) {
        HistoryDataActivity.syncRecord(activity, info);
        dialog.dismiss();
    }

    @Override
    public void onDeleteClick(UserExerciseInfo info) {
        HistoryDataActivity.showDeleteConfirm(activity, info);
        dialog.dismiss();
    }
}
