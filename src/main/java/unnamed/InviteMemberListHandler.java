/*
 * Marks each returned member as invited or already in the team, using the fragment's id maps. It
 * then passes the list, the status code and the hasSelf flag to MembersUpdateTask on the UI
 * thread.
 */
package unnamed;

import com.norbenex.client.business.team.InviteUserFragment;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

public class InviteMemberListHandler implements TeamListApi.UserAroundListener {

	final InviteUserFragment fragment;
	
	public InviteMemberListHandler(InviteUserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(final ArrayList<TeamMemberInfo> members, final int statusCode, final boolean hasSelf) {
		// Flags are set on the calling thread before the task is posted; a null map, or a member
		// with no user, skips that flag.
		if( members!=null && !members.isEmpty() ){	
			for( TeamMemberInfo m : members ){
				if( InviteUserFragment.getInvitedUserIds(fragment)!=null && 
						m.getUser()!=null && InviteUserFragment.getInvitedUserIds(fragment).containsKey(m.getUser().getId()) ){
					m.setInvitedFlage(true);
				}
				if( InviteUserFragment.getJoinedUserIds(fragment)!=null && 
						m.getUser()!=null &&  InviteUserFragment.getJoinedUserIds(fragment).containsKey(m.getUser().getId()) ){
					m.setInTeamFlage(true);
				}
			}
		}
		
		// Once the fragment has no activity, nothing is posted and the list view is left as it is.
		if(fragment.getActivity()!=null) {
			fragment.getActivity().runOnUiThread(new MembersUpdateTask(this, members, hasSelf, statusCode));
		}
	}
}
