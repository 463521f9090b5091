/*
 * Applies a loaded batch of the user's created exercises to the screen. It always stops the
 * refresh indicator first. On result code 0 it sets the empty-view text and appends any returned
 * exercises; on any other code it sets a failure text.
 */
package unnamed;

import com.norbenex.client.business.exercise.MyCreateExerciseActivity;

import java.util.List;

public class MyCreateExerciseLoadedRunnable implements Runnable
{

    final MyCreateExerciseActivity activity;
    final int resultCode;
    final List exercises;

    public MyCreateExerciseLoadedRunnable(MyCreateExerciseActivity activity, int resultCode, List exercises)
    {
        this.activity = activity;
        this.resultCode = resultCode;
        this.exercises = exercises;
    }

    @Override
    public void run()
    {
        MyCreateExerciseActivity.getListView(activity).stopRefresh();
        if (resultCode == 0)
        {
            MyCreateExerciseActivity.getEmptyView(activity).setMessage("你还没有创建任何活动!");
            if (exercises != null)
            {
                MyCreateExerciseActivity.getAdapter(activity).appendExercises(exercises);
                // The load-more state is updated from this batch's size before the list is
                // redrawn.
                MyCreateExerciseActivity.accessUpdateLoadMore(activity, exercises.size());
                MyCreateExerciseActivity.getAdapter(activity).notifyDataSetChanged();
            }
        }
        else
        {
            MyCreateExerciseActivity.getEmptyView(activity).setMessage("查询活动失败");
        }

    }

}
