/*
 * Click handler for a whole timeline row. It passes the row's post to onPostClick on the adapter's
 * listener and ignores the click when none is set.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.metadata.PostInfo;

class PostClickListener implements View.OnClickListener {

    final TimelineAdapter adapter;
    final PostInfo post;

    @Override
    public void onClick(View view)
    {
        if(adapter.listener != null)
            adapter.listener.onPostClick(post);
    }

    PostClickListener(TimelineAdapter timelineadapter, PostInfo postinfo)
    {
        adapter = timelineadapter;
        post = postinfo;
    }
}
