/*
 * Click handler bound to one timeline post. On click it passes that post's city to the adapter's
 * listener, and it does nothing while no listener is set.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.metadata.PostInfo;

class CityClickListener implements View.OnClickListener {

    final TimelineAdapter adapter;
    final PostInfo post;

    @Override
    public void onClick(View view)
    {
        if(adapter.listener != null)
            adapter.listener.onCityClick(post.getPost().getCity());
    }

    CityClickListener(TimelineAdapter timelineadapter, PostInfo postinfo)
    {
        adapter = timelineadapter;
        post = postinfo;
    }
}
