/*
 * Forwards an invite-member status code to InviteResultTask on the SearchRiderActivity's UI
 * thread, doing no other work first.
 */
package unnamed;

import com.norbenex.client.business.team.SearchRiderActivity;

public class InviteResultHandler implements TeamListApi.InviteMemberListener {

	final SearchRiderActivity activity;

	public InviteResultHandler(SearchRiderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final int statusCode) {
		activity.runOnUiThread(new InviteResultTask(this, statusCode));
	}
}
