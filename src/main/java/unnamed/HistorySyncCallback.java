/*
 * Forwards the result of an older-posts request to the fragment's load-more handler. Success
 * passes the list as received. Any non-zero code is logged as a warning and passed with a null
 * list, so the handler gets no posts alongside the error code.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.TimelineFragment;

import java.util.ArrayList;

public class HistorySyncCallback implements PostApi.PostListListener {
    final TimelineFragment fragment;

    public HistorySyncCallback(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.PostApi.PostListListener
    public void onPostListLoaded(int resultCode, ArrayList<PostInfo> posts) {
        if (resultCode == 0) {
            TimelineFragment.onLoadMoreComplete(this.fragment, posts, resultCode);
            return;
        }
        Logger.warn(TimelineFragment.getLogTag(this.fragment), "sync history timeline failed! " + resultCode);
        TimelineFragment.onLoadMoreComplete(this.fragment, (ArrayList<PostInfo>) null, resultCode);
    }
}
