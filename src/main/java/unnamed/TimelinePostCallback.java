/*
 * Passes a newest-posts page from PostApi on to the user-post screen's refresh handler.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.homepage.UserPostActivity;

import java.util.ArrayList;

public class TimelinePostCallback implements PostApi.PostListListener {

    final UserPostActivity activity;
    public TimelinePostCallback(UserPostActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onPostListLoaded(int respCode, ArrayList<PostInfo> postList) {
        if (respCode == 0) {
        	// On success the list is handed over as parsed.
        	UserPostActivity.onLoadNewestComplete(activity,postList,respCode);
        } else {
            Logger.error(activity.tag, "sync timeline failed! " + respCode);
            // On failure the error is logged and null is handed over with the code.
            UserPostActivity.onLoadNewestComplete(activity,null,respCode);
        }
	}
}
