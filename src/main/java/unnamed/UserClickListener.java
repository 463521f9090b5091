/*
 * Avatar click handler that passes the author UserInfo built in getView to onUserClick, and does
 * nothing while the adapter has no listener.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.metadata.UserInfo;

class UserClickListener implements View.OnClickListener {

    final TimelineAdapter adapter;
    final UserInfo user;

    @Override
    public void onClick(View view)
    {
        if(adapter.listener != null)
            adapter.listener.onUserClick(user);
    }

    UserClickListener(TimelineAdapter timelineadapter, UserInfo userinfo)
    {
        adapter = timelineadapter;
        user = userinfo;
    }
}
