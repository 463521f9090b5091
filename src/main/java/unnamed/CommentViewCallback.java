/*
 * Adapts the action callbacks of a post's comment view to the adapter's TimelineListener, carrying
 * the post it was built for. A comment click passes both the comment and the post, the "more"
 * action asks to show the post's comments, and a user click passes the user on. Each call is
 * skipped while the adapter has no listener.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.PostCommentView;
import com.norbenex.client.metadata.UserInfo;

class CommentViewCallback implements PostCommentView.CommentActionListener {

    final TimelineAdapter adapter;
    final PostInfo post;

    @Override
    public void onCommentClick(PostComment postcomment, View view)
    {
        if(adapter.listener != null)
            adapter.listener.onCommentClick(postcomment, post);
    }

    @Override
    public void onMoreClick()
    {
        if(adapter.listener != null)
            adapter.listener.onShowComments(post);
    }

    @Override
    public void onUserClick(UserInfo userinfo)
    {
        if(adapter.listener != null)
            adapter.listener.onUserClick(userinfo);
    }

    CommentViewCallback(TimelineAdapter timelineadapter, PostInfo postinfo)
    {
        adapter = timelineadapter;
        post = postinfo;
    }
}
