package unnamed;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;
import com.norbenex.client.customview.listview.XListView;

/**
 * The Class ExerciseDetailLoadMoreListener.
 */
public class ExerciseDetailLoadMoreListener implements XListView.OnXListViewListener
{

    /**
     * The owner.
     */
    final ExerciseDetailActivity owner;

    /**
     * Instantiates a new exercise detail load more listener.
     *
     * @param exerciseDetailActivity the exercise detail activity
     */
    public ExerciseDetailLoadMoreListener(ExerciseDetailActivity exerciseDetailActivity)
    {
        this.owner = exerciseDetailActivity;
    }

    /**
     * Pull-down refresh does nothing here; only load more is handled.
     */
    @Override
    public void onRefresh()
    {

    }

    
    @Override
	public void onLoadMore() {
		// The next page starts from the adapter's last member id. It is set before the load reads
		// it.
		owner.setLoadOffset(owner.getMemberAdapter().getLastMemberId());
		owner.loadNearbyMembers();
	}

}
