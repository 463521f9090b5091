package unnamed;

import com.norbenex.client.business.exercise.MyCreateExerciseActivity;

import java.util.List;

public class MyCreateExerciseLoadedRunnable implements Runnable
{

    final MyCreateExerciseActivity.MyExerciseListCallback owner;
    final int resultCode;
    final List exercises;

    public MyCreateExerciseLoadedRunnable(MyCreateExerciseActivity.MyExerciseListCallback owner, int resultCode, List exercises)
    {
        this.owner = owner;
        this.resultCode = resultCode;
        this.exercises = exercises;
    }

    @Override
    public void run()
    {
        MyCreateExerciseActivity.getListView(owner.activity).stopRefresh();
        if (resultCode == 0)
        {
            MyCreateExerciseActivity.getEmptyView(owner.activity).setMessage("你还没有创建任何活动!");
            if (exercises != null)
            {
                MyCreateExerciseActivity.getAdapter(owner.activity).appendExercises(exercises);
                MyCreateExerciseActivity.updateLoadMore(owner.activity, exercises.size());
                MyCreateExerciseActivity.getAdapter(owner.activity).notifyDataSetChanged();
            }
        }
        else
        {
            MyCreateExerciseActivity.getEmptyView(owner.activity).setMessage("查询活动失败");
        }

    }

}
