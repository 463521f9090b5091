/*
 * Passes a tap on a search-result row to the adapter's SearchResultListener, with that row's
 * FriendInfo. When no listener is set, the tap is ignored.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.metadata.FriendInfo;

class SearchClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final FriendInfo info;

    SearchClickListener(SearchResultAdapter adapter, FriendInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onFriendSelected(info);
        }
    }
}
