/*
 * Runs once the detail view's snapshot is written: it dismisses the progress dialog and stores the
 * screenshot path on the exercise info before choosing the next step.
 */
package unnamed;

import com.norbenex.client.business.cyclingsave.CyclingSaveActivity;
import com.norbenex.client.business.settings.history.CyclingDetailView;

public class CyclingSaveScreenshotListener implements CyclingDetailView.SnapshotListener {
    final CyclingSaveActivity activity;

    public CyclingSaveScreenshotListener(CyclingSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnapshotSaved(String screenShotFile) {
        activity.dismissProgressDialog();
        CyclingSaveActivity.accessExerciseInfo(activity).setScreenShotImgPath(screenShotFile);
        // Type 1 records go to the save-team-record step; every other type goes to the share step.
        if (CyclingSaveActivity.accessExerciseInfo(activity).getType() == 1) {
            CyclingSaveActivity.accessSaveTeamRecord(activity);
        } else {
            CyclingSaveActivity.accessShareTeamRecord(activity);
        }
    }
}
