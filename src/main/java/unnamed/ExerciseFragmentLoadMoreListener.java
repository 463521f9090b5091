package unnamed;

import com.norbenex.client.business.exercise.ExerciseFragment;
import com.norbenex.client.customview.listview.XListView;

/**
 * Refresh and load-more listener of the exercise list.
 */
public class ExerciseFragmentLoadMoreListener implements XListView.OnXListViewListener
{

    /**
     * The owner.
     */
    final ExerciseFragment owner;

    /**
     * Instantiates a new exercise fragment load more listener.
     *
     * @param exerciseFragment the exercise fragment
     */
    public ExerciseFragmentLoadMoreListener(ExerciseFragment exerciseFragment)
    {
        this.owner = exerciseFragment;
    }

    @Override
    public void onRefresh()
    {
        owner.setOffset(0L);
        owner.loadExercises();

    }

    

	@Override
	public void onLoadMore() {
		owner.setOffset(owner.getAdapter().getMaxExerciseId());
		owner.loadExercises();
	}

}
