/*
 * Runnable posted to the UI thread that reports a successful quit, result 0, to the callback's
 * fragment.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;

class QuitTeamSuccessTask implements Runnable {

	final QuitTeamCallback callback;
	
	QuitTeamSuccessTask(QuitTeamCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		TeamFragment.invokeQuitTeam(callback.fragment, 0);
	}
}
