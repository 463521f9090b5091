/*
 * Passes an older-posts page from PostApi on to the user-post screen's load-more handler.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.homepage.UserPostActivity;

import java.util.ArrayList;

public class HistoryPostCallback implements PostApi.PostListListener {

    final UserPostActivity activity;
    public HistoryPostCallback(UserPostActivity activity) {
        this.activity = activity;
    }


	@Override
	public void onPostListLoaded(int respCode, ArrayList<PostInfo> postList) {
        if (respCode == 0) {
        	// On success the parsed list is handed over unchanged.
        	UserPostActivity.onLoadMoreComplete(activity,postList,respCode);
        } else {
            Logger.error(activity.tag, "sync history timeline failed! " + respCode);
            // On failure the error is logged and null is handed over, along with the code.
            UserPostActivity.onLoadMoreComplete(activity,null,respCode);
        }
	}

}
