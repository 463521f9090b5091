/*
 * Refreshes the exercise detail screen after sign-up. It updates the chat entry, the sign button
 * and the header count, and posts a refresh event with a clone of the exercise. It then puts a
 * member built from a clone of the current user first in the member list.
 */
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
        activity.refreshChatEntry();
        EventBus.getDefault().post(new ExerciseRefreshEvent(activity.getExercise().clone()));
        activity.updateSignButton();
        activity.updateHeaderCount();
        TeamMemberInfo info = new TeamMemberInfo();
        info.setUser(activity.getCurrentUser().clone());
        activity.getMemberAdapter().addMemberFirst(info);
    }
}
