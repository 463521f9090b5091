/*
 * Forwards a tap on a member row to the owning SuspTeamDetailListAdapter's listener with the
 * member bound to that row; no listener means no action.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.team.TeamMemberInfo;

class RowClickListener implements View.OnClickListener
	{
		final SuspTeamDetailListAdapter owner;

		final TeamMemberInfo member;
		
		RowClickListener(SuspTeamDetailListAdapter _owner, TeamMemberInfo _member)
		{
			owner= _owner;
			member= _member;
		}

		@Override
		public void onClick(View v)
		{
			if(owner.listener != null) {
				owner.listener.onItemClick(member);
			}
		}
	}
