/*
 * Passes a loaded member list and its reply code straight to the member list activity, which shows
 * the members.
 */
package unnamed;

import com.norbenex.client.business.exercise.ExerciseMemberListActivity;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

/*
 * 列表加载回调
 */
public class ExerciseMemberListCallback implements ExerciseApi.MemberListListener {
    
    
	final ExerciseMemberListActivity owner;

	
	/**
	 * @param exerciseMemberListActivity the exercise member list activity
	 */
	public ExerciseMemberListCallback(ExerciseMemberListActivity exerciseMemberListActivity) {

		this.owner = exerciseMemberListActivity;
	}

	@Override
    public void onMemberListLoaded(final ArrayList<TeamMemberInfo> members, final int resultCode)
    {
		// The list may be null when resultCode is not 0; both values are passed on unchanged.
		ExerciseMemberListActivity.accessShowMembers(owner, members, resultCode);
    }

}
