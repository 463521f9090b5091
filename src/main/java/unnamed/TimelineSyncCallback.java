/*
 * Forwards the result of a newest-posts request to the fragment's onLoadNewestComplete. Success
 * passes the list unchanged. Any non-zero code is logged as a warning and passed with a null list,
 * so only the error code carries the outcome.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.TimelineFragment;

import java.util.ArrayList;

public class TimelineSyncCallback implements PostApi.PostListListener {
    final TimelineFragment fragment;

    public TimelineSyncCallback(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.PostApi.PostListListener
    public void onPostListLoaded(int resultCode, ArrayList<PostInfo> posts) {
        if (resultCode == 0) {
            TimelineFragment.onLoadNewestComplete(this.fragment, posts, resultCode);
            return;
        }
        Logger.warn(TimelineFragment.getLogTag(this.fragment), "sync timeline failed! " + resultCode);
        TimelineFragment.onLoadNewestComplete(this.fragment, (ArrayList<PostInfo>) null, resultCode);
    }
}
