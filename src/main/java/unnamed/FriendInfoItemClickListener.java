/*
 * List item listener for the profile screen; every item click calls callOpenUserPosts, whichever
 * position, view or id was clicked.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.friend.FriendInfoActivity;

public class FriendInfoItemClickListener implements AdapterView.OnItemClickListener {

    final FriendInfoActivity activity;

    public FriendInfoItemClickListener(FriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        FriendInfoActivity.callOpenUserPosts(activity);
    }

}
