package unnamed;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;
import com.norbenex.client.team.TeamMemberInfo;

import de.greenrobot.event.EventBus;

public class ExerciseSignUpSuccessTask implements Runnable {
    final ExerciseDetailActivity activity;

    public ExerciseSignUpSuccessTask(ExerciseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExerciseDetailActivity.refreshChatEntry(activity);
        EventBus.getDefault().post(new ExerciseRefreshEvent(ExerciseDetailActivity.getExercise(activity).clone()));
        ExerciseDetailActivity.updateSignButton(activity);
        ExerciseDetailActivity.updateHeaderCount(activity);
        TeamMemberInfo info = new TeamMemberInfo();
        info.setUser(ExerciseDetailActivity.getCurrentUser(activity).clone());
        ExerciseDetailActivity.getMemberAdapter(activity).addMember(info);
    }
}
