/*
 * Applies a member list reply to the member list activity's list view and adapter.
 */
package unnamed;

import com.norbenex.client.business.exercise.ExerciseMemberListActivity;

import java.util.ArrayList;

/*
 * 显示成员
 */
public class ExerciseMemberListRunnable implements Runnable
{

	

    final ExerciseMemberListActivity activity;
    final int resultCode;
    final ArrayList members;
	/**
	 * @param exerciseMemberListActivity the exercise member list activity
	 * @param resultCode the result code
	 * @param members the members
	 */
	public ExerciseMemberListRunnable(ExerciseMemberListActivity exerciseMemberListActivity, int resultCode, ArrayList members) {
		this.activity = exerciseMemberListActivity;
		this.resultCode = resultCode;
		this.members = members;
	}

	@Override
	public void run()
	{
		// The load-more indicator is stopped for every reply, successful or not.
		ExerciseMemberListActivity.getListView(activity).stopLoadMore();
		// A failed reply or a null list leaves the adapter unchanged.
		if (resultCode == 0 && members != null)
		{
			// clearData is true only when the offset is 0, the first page.
			boolean clearData = ExerciseMemberListActivity.getOffset(activity) == 0L;
			ExerciseMemberListActivity.accessUpdateLoadMore(activity, members.size());
			ExerciseMemberListActivity.getAdapter(activity).updateMembers(members, clearData);
		}
				
	}

}
