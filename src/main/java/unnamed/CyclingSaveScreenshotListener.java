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
        CyclingSaveActivity.getExerciseInfo(activity).setScreenShotImgPath(screenShotFile);
        if (CyclingSaveActivity.getExerciseInfo(activity).getType() == 1) {
            CyclingSaveActivity.invokeSaveTeam(activity);
        } else {
            CyclingSaveActivity.invokeShareTeam(activity);
        }
    }
}
