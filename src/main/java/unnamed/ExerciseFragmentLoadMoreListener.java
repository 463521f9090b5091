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
        // Resetting the offset to 0 makes the next result replace the list instead of appending to
        // it.
        ExerciseFragment.setOffset(owner, 0L);
        ExerciseFragment.accessLoadExercises(owner);

    }

    

	@Override
	public void onLoadMore() {
		// Load more continues from the adapter's highest exercise id. The offset must be set
		// before the load reads it.
		ExerciseFragment.setOffset(owner, ExerciseFragment.getAdapter(owner).getMaxExerciseId());
		ExerciseFragment.accessLoadExercises(owner);
	}

}
