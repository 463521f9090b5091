package unnamed;

import com.norbenex.client.business.exercise.ExerciseFragment;

import java.util.List;

/**
 * Shows the result of an exercise list query in the fragment.
 */
public class ExerciseQueryRunnable implements Runnable
{

    /** The owner. */
    final ExerciseFragment.ExerciseQueryListener owner;

    /** The result code. */
    final int resultCode;
    
    /** The list. */
    final List list;

    /**
     * Instantiates a new exercise query runnable.
     *
     * @param exerciseQueryListener the exercise query listener
     * @param resultCode the result code
     * @param list the list
     */
    public ExerciseQueryRunnable(ExerciseFragment.ExerciseQueryListener exerciseQueryListener, int resultCode, List list)
    {
       this.owner = exerciseQueryListener;
       this.resultCode = resultCode;
       this.list = list;
    }

    @Override
    public void run()
    {
        if (owner.fragment.getOffset() == 0L)
        {
            owner.fragment.getListView().stopRefresh();
        }
        owner.fragment.getListView().stopLoadMore();
        if (resultCode == 0)
        {
            owner.fragment.getEmptyView().setMessage(owner.fragment.getEmptyText());
            if (list != null)
            {
                boolean clearData = owner.fragment.getOffset() == 0L;
                owner.fragment.getAdapter().replaceExercises(list, clearData);
                owner.fragment.updateLoadMore(list.size());
                owner.fragment.getAdapter().notifyDataSetChanged();
            }

        }
        else
        {
            owner.fragment.getEmptyView().setMessage("查询活动失败");
        }
        
    }

}
