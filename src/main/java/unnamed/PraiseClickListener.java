/*
 * Click handler for a post's praise button that either praises or cancels the praise, depending on
 * the state captured when the row was bound.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.metadata.PostInfo;

class PraiseClickListener implements View.OnClickListener {

    final TimelineAdapter adapter;
    /**
     * Praise state copied from the post in getView. 0 leads to onPraise, and every other value,
     * the pending states included, leads to onCancelPraise.
     */
    final int praised;
    final PostInfo post;

    @Override
    public void onClick(View view)
    {
        if(adapter.listener != null)
            if(praised == 0)
                adapter.listener.onPraise(post);
            else
                adapter.listener.onCancelPraise(post);
    }

    PraiseClickListener(TimelineAdapter timelineadapter, int i, PostInfo postinfo)
    {
        adapter = timelineadapter;
        praised = i;
        post = postinfo;
    }
}
