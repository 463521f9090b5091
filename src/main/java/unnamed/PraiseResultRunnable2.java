/*
 * Runnable that applies a praise result to a post. On success it stores the final praised state
 * and count; on failure it shows the error and sets the state opposite to the attempted action.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.TimelineFragment;

import java.util.ArrayList;

public class PraiseResultRunnable2 implements Runnable {
    final TimelineFragment fragment;
    final int errorCode;
    final PostInfo info;
    final boolean praised;
    final int praiseCount;

    public PraiseResultRunnable2(TimelineFragment fragment, int errorCode, PostInfo info, boolean praised, int praiseCount) {
        this.fragment = fragment;
        this.errorCode = errorCode;
        this.info = info;
        this.praised = praised;
        this.praiseCount = praiseCount;
    }

    @Override // java.lang.Runnable
    public void run() {
        // For example, a success with praised true and count 5 sets praised to 1 and the count to
        // 5. A success with null info skips both branches but still redraws the list.
        if (this.errorCode == 0 && this.info != null) {
            if (this.praised) {
                this.info.getPost().setPraised(1);
            } else {
                this.info.getPost().setPraised(0);
            }
            this.info.getPost().setPostPraiseCount(this.praiseCount);
        } else if (this.errorCode != 0) {
            Logger.info(TimelineFragment.getLogTag(this.fragment), ErrorMessages.getMessage(this.errorCode) + " " + this.errorCode);
            TimelineFragment.showMessage(this.fragment, ErrorMessages.getMessage(this.errorCode) + " " + this.errorCode, 0);
            // The count is left alone on failure: a failed praise sets 0 and a failed unpraise
            // sets 1.
            if (this.praised) {
                this.info.getPost().setPraised(0);
            } else {
                this.info.getPost().setPraised(1);
            }
        }
        TimelineFragment.getAdapter(this.fragment).notifyDataSetChanged();
        // The cache is rewritten only when this post is still in the adapter's list.
        ArrayList<PostInfo> posts = (ArrayList) TimelineFragment.getAdapter(this.fragment).getPostList();
        if (posts.contains(this.info)) {
            TimelineFragment.saveLocalCache(this.fragment, posts);
        }
    }
}
