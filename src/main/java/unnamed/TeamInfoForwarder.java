/*
 * Receives the team found by TeamQueryApi and posts it on the default EventBus wrapped in a
 * TeamInfoHolder; null teams are dropped.
 */
package unnamed;

import com.norbenex.client.metadata.TeamInfo;

import de.greenrobot.event.EventBus;

class TeamInfoForwarder implements TeamQueryApi.TeamCallback {
	final UserManager userManager;
	
	TeamInfoForwarder(UserManager userManager)
	{
		this.userManager = userManager;
	}

   @Override
   public void onTeamInfo(TeamInfo team) {
 	if(team!=null){
 		EventBus.getDefault().post(new TeamInfoHolder(team));
 	}
	}

}
