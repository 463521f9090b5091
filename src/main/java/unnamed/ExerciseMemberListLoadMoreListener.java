/*
 * Pages the exercise member list: load-more requests the next page, while pull-to-refresh does
 * nothing.
 */
package unnamed;

import com.norbenex.client.business.exercise.ExerciseMemberListActivity;
import com.norbenex.client.customview.listview.XListView;

/*
 * 下拉或者上拉刷新监听
 */
public class ExerciseMemberListLoadMoreListener implements XListView.OnXListViewListener {


    final ExerciseMemberListActivity owner;
    
	/**
	 * @param exerciseMemberListActivity the exercise member list activity
	 */
	public ExerciseMemberListLoadMoreListener(ExerciseMemberListActivity exerciseMemberListActivity) {
		this.owner = exerciseMemberListActivity;
	}

	@Override
	public void onLoadMore() {
    			// The next page starts after the last member id the adapter holds.
    			ExerciseMemberListActivity.setOffset(owner, ExerciseMemberListActivity.getAdapter(owner).getLastMemberId());
    			ExerciseMemberListActivity.accessLoadMembers(owner);
	}

	/**
	 * Refresh is left empty, so pulling down requests no data.
	 */
	@Override
	public void onRefresh() {
	}


}
