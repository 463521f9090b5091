/*
 * Posts the current team's id in a LongHolder on the default EventBus from the UI thread;
 * TeamJoinResultHandler queues it for codes 12295 and 12296.
 */
package unnamed;

import com.norbenex.client.business.team.TeamDetailActivity;

import de.greenrobot.event.EventBus;

class TeamJoinEventTask implements Runnable {
	final TeamJoinResultHandler owner;
	
	TeamJoinEventTask(TeamJoinResultHandler teamJoinResultHandler) {
		owner = teamJoinResultHandler;
	}

	@Override
	public void run() {
		EventBus.getDefault().post(new LongHolder(TeamDetailActivity.getTeamInfo(owner.activity).getId()));		
	}
}
