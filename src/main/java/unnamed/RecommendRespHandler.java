/*
 * Passes every friend-recommendation response straight to
 * RecommandFriendActivity.handleInviteResponse and always returns 0, whatever the response holds.
 */
package unnamed;

import com.norbenex.client.business.team.RecommandFriendActivity;
import com.norbenex.client.metadata.RespMsg;

public class RecommendRespHandler implements ResponseCallback {

	final RecommandFriendActivity activity;

	public RecommendRespHandler(RecommandFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public int onResponse(RespMsg respMsg) {
		RecommandFriendActivity.handleInviteResponse(activity, respMsg);
		return 0;
	}
}
