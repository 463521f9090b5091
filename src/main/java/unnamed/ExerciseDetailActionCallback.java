/*
 * Handles the result of a quit request on the exercise detail screen. After the progress dialog is
 * dismissed, code 0 posts the stored label as a toast, and any other code shows the label with a
 * failure suffix.
 */
package unnamed;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;

public class ExerciseDetailActionCallback implements ExerciseApi.QuitResultListener {
    final ExerciseDetailActivity activity;
    final String text;

    public ExerciseDetailActionCallback(ExerciseDetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onQuitResult(int code) {
        activity.dismissProgressDialog();
        if (code == 0) {
            activity.postToast(text);
        } else {
            activity.showToast(text + "失败");
        }
    }
}
