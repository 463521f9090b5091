package unnamed;

import com.norbenex.client.business.exercise.ExerciseFragment;

import java.util.List;

/**
 * Shows the result of an exercise list query in the fragment.
 */
public class ExerciseQueryRunnable implements Runnable
{

    /** The owner. */
    final ExerciseFragment fragment;

    /** The result code. */
    final int resultCode;
    
    /** The list. */
    final List list;

    /**
     * Instantiates a new exercise query runnable.
     *
     * @param fragment the exercise fragment
     * @param resultCode the result code
     * @param list the list
     */
    public ExerciseQueryRunnable(ExerciseFragment fragment, int resultCode, List list)
    {
       this.fragment = fragment;
       this.resultCode = resultCode;
       this.list = list;
    }

    @Override
    public void run()
    {
        // The refresh indicator is stopped only for a first-page query. The load-more indicator is
        // stopped for every query.
        if (ExerciseFragment.getOffset(fragment) == 0L)
        {
            ExerciseFragment.getListView(fragment).stopRefresh();
        }
        ExerciseFragment.getListView(fragment).stopLoadMore();
        if (resultCode == 0)
        {
            // On success the empty view shows the normal empty text. On failure it shows "查询活动失败"
            // and the list is kept.
            ExerciseFragment.getEmptyView(fragment).setMessage(ExerciseFragment.accessEmptyText(fragment));
            if (list != null)
            {
                // Offset 0 replaces the list; any other offset appends. updateLoadMore gets the
                // size of this page only, not of the whole list.
                boolean clearData = ExerciseFragment.getOffset(fragment) == 0L;
                ExerciseFragment.getAdapter(fragment).replaceExercises(list, clearData);
                ExerciseFragment.accessUpdateLoadMore(fragment, list.size());
                ExerciseFragment.getAdapter(fragment).notifyDataSetChanged();
            }

        }
        else
        {
            ExerciseFragment.getEmptyView(fragment).setMessage("查询活动失败");
        }
        
    }

}
