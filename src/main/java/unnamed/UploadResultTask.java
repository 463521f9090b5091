/*
 * Handles an upload response for one exercise record: it logs the code and data, closes the
 * progress dialog, and on code 0 updates local storage and marks the record uploaded in the list,
 * while any other code shows a failure toast. It uses Toast, so it must run on a thread with a
 * Looper, such as the UI thread.
 */
package unnamed;

import android.widget.Toast;

import com.norbenex.client.business.settings.history.HistoryDataActivity;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.UserExerciseInfo;

public class UploadResultTask implements Runnable {
    final HistoryDataActivity activity;
    final RespMsg response;
    final UserExerciseInfo info;

    public UploadResultTask(HistoryDataActivity activity, RespMsg response,
                      UserExerciseInfo info) {
        this.activity = activity;
        this.response = response;
        this.info = info;
    }

    @Override
    public void run() {
        int code = response.getRespCode();

        Logger.info(HistoryDataActivity.getLogTag(),
                "code:" + code + ",data:" + response.getStrData());
        activity.dismissProgressDialog();
        if (code == 0) {
            Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
            // Type 1 records are removed locally by tag; type 0 records get the record id parsed
            // from the response data and pass it with their tag to queryExerciseTrack. Any other
            // type skips both but is still marked uploaded.
            if (info.getType() == 1) {
                HistoryDataActivity.getRecordManager(activity).getExerciseInfoDelegate().removeExerciseById(info.getTag());
            } else if (info.getType() == 0) {
                long id = HistoryDataActivity.parseRecordIdFor(activity, response.getStrData());
                HistoryDataActivity.getRecordManager(activity).getExerciseInfoDelegate().queryExerciseTrack(info.getTag(), id);
            }
            HistoryDataActivity.getAdapter(activity).markUploaded(info.getTag());
        } else {
            Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }
}
