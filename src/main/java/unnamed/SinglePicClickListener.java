/*
 * Click handler for a one-picture post. It opens the post's picture list at index 0 by passing the
 * full-size URLs, thumbnails and post id to onPicsClick when a listener is set.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.metadata.PostInfo;

class SinglePicClickListener implements View.OnClickListener {

    final TimelineAdapter adapter;
    final PostInfo post;

    @Override
    public void onClick(View view)
    {
        if(adapter.listener != null)
            adapter.listener.onPicsClick(post.getPicUrls(), post.getThumbList(), 0, post.getPost().getPostId());
    }

    SinglePicClickListener(TimelineAdapter timelineadapter, PostInfo postinfo)
    {
        adapter = timelineadapter;
        post = postinfo;
    }
}
