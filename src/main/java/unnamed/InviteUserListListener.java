/*
 * Pull-to-refresh and load-more handler for the invite list. Both actions set the fragment's
 * paging cursor and then reload.
 */
package unnamed;

import com.norbenex.client.business.team.InviteUserFragment;
import com.norbenex.client.customview.listview.XListView;

public class InviteUserListListener implements XListView.OnXListViewListener {
    final InviteUserFragment fragment;

    public InviteUserListListener(InviteUserFragment inviteuserfragment) {
        fragment = inviteuserfragment;
    }

    public void onRefresh() {
        // Cursor 0 restarts paging from the beginning.
        InviteUserFragment.setCursor(fragment, 0L);
        InviteUserFragment.reload(fragment);
    }

    public void onLoadMore() {
        // Load-more continues after the last member id the adapter already holds.
        InviteUserFragment.setCursor(fragment, InviteUserFragment.getAdapter(fragment).getLastMemberId());
        InviteUserFragment.reload(fragment);
    }
}
