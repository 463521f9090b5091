/*
 * Handles the quit-team reply: response code 0 reports result 0 to the fragment, on the UI thread
 * when an activity exists, any other code reports 1, and finishQuit is then called either way.
 */
package unnamed;

import android.app.Activity;

import com.norbenex.client.business.team.TeamFragment;
import com.norbenex.client.metadata.RespMsg;

public class QuitTeamCallback implements ResponseCallback {

	final TeamFragment fragment;
	
	public QuitTeamCallback(TeamFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int onResponse(RespMsg data) {
		
		if (data.getRespCode() == 0) {
			// 在主线程中退出骑队
			Logger.info("TeamFragment", "quit team success. " + data.getStrData());
			Activity activity = fragment.getActivity();
			if (activity != null) {
				activity.runOnUiThread(new QuitTeamSuccessTask(this));
			} else {
				// With no attached activity there is no UI thread to post to, so success is
				// reported on the current thread.
				TeamFragment.invokeQuitTeam(fragment, 0);
			}
		} else {
			TeamFragment.invokeQuitTeam(fragment, 1);
		}
		// Runs on the calling thread for both outcomes, possibly before the posted success task
		// has run.
		fragment.finishQuit();
		return 0;
	}

}
