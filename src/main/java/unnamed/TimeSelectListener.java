package unnamed;

import com.norbenex.client.exercise.view.activity.CreateExerciseActivity;
import com.norbenex.client.exercise.view.dialog.SelectTimeDlg;

import java.util.Date;

/**
 * 选好出发时间后写到创建活动界面
 */
public class TimeSelectListener implements SelectTimeDlg.OnTimeSelectListener {
    final CreateExerciseActivity activity;

    public TimeSelectListener(CreateExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(Date date) {
        activity.mExerciseStartTime.setText(
                CreateExerciseActivity.getPresenter(activity).formatTime(date));
    }
}
