/*
 * Routes exercise-row events on the search screen to the search activity: avatar clicks open the
 * user's info, row clicks go to its exercise handler, and long presses do nothing.
 */
package unnamed;

import com.norbenex.client.business.exercise.SearchExerciseActivity;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.UserInfo;

public class SearchExerciseCallback implements ExerciseListAdapter.ExerciseItemListener
{

    final SearchExerciseActivity activity;
    
    public SearchExerciseCallback(SearchExerciseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUserClick(UserInfo user)
    {
        SearchExerciseActivity.openFriendInfo(activity, user);
    }

    @Override
    public void onExerciseLongClick(Exercise exercise){}

    @Override
    public void onExerciseClick(Exercise exercise)
    {
        SearchExerciseActivity.onExerciseClick(activity, exercise);
    }

}
