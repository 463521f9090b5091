/*
 * Opens the pictures of a multi-picture post at the tapped one. The grid's click index goes to
 * onPicsClick together with the post's full-size URLs, thumbnails and post id, while the clicked
 * MultiPic itself is ignored.
 */
package unnamed;

import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.customview.MultiImageGridView;

class MultiPicClickListener implements MultiImageGridView.OnPicClickListener {

    final TimelineAdapter adapter;
    final PostInfo post;

    @Override
    public void onPicClick(MultiPic multipic, int i)
    {
        if(adapter.listener != null)
            adapter.listener.onPicsClick(post.getPicUrls(), post.getThumbList(), i, post.getPost().getPostId());
    }

    MultiPicClickListener(TimelineAdapter timelineadapter, PostInfo postinfo)
    {
        adapter = timelineadapter;
        post = postinfo;
    }
}
