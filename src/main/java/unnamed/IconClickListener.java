/*
 * Forwards a tap on a member's icon to the owning SuspTeamDetailListAdapter's listener, passing
 * the member captured when the row was bound; nothing happens while no listener is set.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.team.TeamMemberInfo;

class IconClickListener implements View.OnClickListener
	{
		final SuspTeamDetailListAdapter owner;

		final TeamMemberInfo member;
		
		IconClickListener(SuspTeamDetailListAdapter _owner, TeamMemberInfo _member)
		{
			owner= _owner;
			member= _member;
		}

		@Override
		public void onClick(View arg0)
		{
			if(owner.listener != null) {
				owner.listener.onIconClick(member);
			}
		}
	}
