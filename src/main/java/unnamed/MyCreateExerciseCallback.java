/*
 * Routes exercise-row events on the my-created-exercises screen to that activity: an avatar click
 * opens the user's info, a row click opens the exercise, and a long press is ignored.
 */
package unnamed;

import com.norbenex.client.business.exercise.MyCreateExerciseActivity;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.UserInfo;

public class MyCreateExerciseCallback implements ExerciseListAdapter.ExerciseItemListener
{

    final MyCreateExerciseActivity activity;

    public MyCreateExerciseCallback(MyCreateExerciseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUserClick(UserInfo user)
    {
        MyCreateExerciseActivity.accessOpenFriendInfo(activity, user);
    }

    @Override
    public void onExerciseLongClick(Exercise exercise)
    {
        // Long presses do nothing here, although the row listener still returns true for them.
        return;
    }

    @Override
    public void onExerciseClick(Exercise exercise)
    {
        MyCreateExerciseActivity.accessOpenResume(activity, exercise);
    }

}
