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
            ExerciseDetailActivity.showToast(activity, "报名成功");
            ExerciseDetailActivity.onSignedUp(activity);
        } else {
            ExerciseDetailActivity.showNotice(activity, "报名失败");
        }
    }
}
