/*
 * Runs as a BaseTask that validates the given track file text and then asks the history activity
 * to upload the record; validation always comes before the upload.
 */
package unnamed;

import com.norbenex.client.business.settings.history.HistoryDataActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

public class UploadTask extends BaseTask {
    final HistoryDataActivity activity;
    final String text;
    final UserExerciseInfo info;

    public UploadTask(HistoryDataActivity activity, String text,
                      UserExerciseInfo info) {
        this.activity = activity;
        this.text = text;
        this.info = info;
    }

    @Override
    public void run() {
        TrackPointUtils.validateTrackFile(text);
        HistoryDataActivity.uploadRecord(activity, info);
    }
}
