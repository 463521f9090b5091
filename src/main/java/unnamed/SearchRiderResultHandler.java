/*
 * Marks rider search results as invited or already in the team, using SearchRiderActivity's id
 * maps, then passes the list to SearchRiderResultTask on the UI thread.
 */
package unnamed;

import com.norbenex.client.business.team.SearchRiderActivity;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

public class SearchRiderResultHandler implements TeamListApi.SearchRideListener {

	final SearchRiderActivity activity;

	public SearchRiderResultHandler(SearchRiderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final ArrayList<TeamMemberInfo> users, final int resultCode) {
		activity.dismissProgressDialog();
		// Both id maps and each member's user are read without null checks, so they must be
		// non-null here.
		if( users!=null && !users.isEmpty() ){
			for( TeamMemberInfo m : users ){
				if( SearchRiderActivity.getInvitedUserIds(activity).containsKey(m.getUser().getId()) ){
					m.setInvitedFlage(true);
				}
				if( SearchRiderActivity.getJoinedUserIds(activity).containsKey(m.getUser().getId()) ){
					m.setInTeamFlage(true);
				}
			}
		} 
		// A non-zero code or a null list only dismisses the dialog, and the list view is left
		// unchanged.
		if( resultCode==0 && users!=null ){
			activity.runOnUiThread(new SearchRiderResultTask(this, users));
		}
	}
}
