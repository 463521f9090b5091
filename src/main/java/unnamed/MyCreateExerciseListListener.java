/*
 * Handles pull-to-refresh on the my-created-exercises list by setting the activity's offset to the
 * largest exercise id the adapter holds and then loading exercises.
 */
package unnamed;

import com.norbenex.client.business.exercise.MyCreateExerciseActivity;
import com.norbenex.client.customview.listview.XListView;

public class MyCreateExerciseListListener implements XListView.OnXListViewListener
{

    final MyCreateExerciseActivity activity;

    public MyCreateExerciseListListener(MyCreateExerciseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        // An empty adapter gives 0 from getMaxExerciseId, so the offset becomes 0.
        MyCreateExerciseActivity.setOffset(activity, MyCreateExerciseActivity.getAdapter(activity).getMaxExerciseId());
        MyCreateExerciseActivity.accessLoadExercises(activity);
    }

    @Override
    public void onLoadMore()
    {

    }

}
