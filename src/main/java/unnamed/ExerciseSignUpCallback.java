/*
 * Handles the sign-up result on the exercise detail screen. After the progress dialog is
 * dismissed, code 0 shows a success toast and tells the activity it has signed up; any other code
 * shows a failure toast.
 */
package unnamed;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;

public class ExerciseSignUpCallback implements ExerciseApi.JoinResultListener {

    final ExerciseDetailActivity activity;

    public ExerciseSignUpCallback(ExerciseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinResult(int code) {
        activity.dismissProgressDialog();
        if (code == 0) {
            activity.showToast("报名成功");
            activity.onSignedUp();
        } else {
            activity.showToast("报名失败");
        }
    }
}
