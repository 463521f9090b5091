/*
 * Background thread that converts the track file of a history exercise and then opens its route
 * detail. The path joins the info's directory and tag, and the conversion writes back to that same
 * path. The outcome decides which UI-thread task is posted to clear the progress dialog.
 */
package unnamed;

import com.norbenex.client.business.exercise.CyclingLineHistorySelectFragment;
import com.norbenex.client.business.exercise.CyclingLineSelectActivity;
import com.norbenex.client.business.exercise.metadata.SelectExeRouteInfo;
import com.norbenex.client.metadata.UserExerciseInfo;

import android.app.Activity;

import java.io.File;

public class CyclingLineCopyThread extends Thread {
    final CyclingLineHistorySelectFragment fragment;
    final UserExerciseInfo info;
    final SelectExeRouteInfo selectInfo;

    public CyclingLineCopyThread(CyclingLineHistorySelectFragment fragment,
                                 UserExerciseInfo info, SelectExeRouteInfo selectInfo) {
        this.fragment = fragment;
        this.info = info;
        this.selectInfo = selectInfo;
    }

    @Override
    public void run() {
        // Example: path "/data/tracks" and tag "42" give "/data/tracks/42" where the separator is
        // a slash.
        String filePath = info.getPath() + File.separator + info.getTag();
        String tempPath = filePath;
        boolean success = TrackPointUtils.convertTrackFile(filePath, tempPath);
        // If the fragment was detached while conversion ran, getActivity returns null and the
        // result is dropped without touching the UI.
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (success) {
            selectInfo.setTrackPath(filePath);
            activity.runOnUiThread(new CyclingLineCopySuccessTask(this));
            ((CyclingLineSelectActivity) activity).openRouteDetail(selectInfo);
        } else {
            activity.runOnUiThread(new CyclingLineCopyFailTask(this));
        }
    }
}
