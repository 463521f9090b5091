/*
 * Click handler for the author icon in a route list row: it forwards the row author's user id to
 * the adapter's listener through onRouteIdSelected, and does nothing when no listener is set or
 * the row has no user.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.metadata.UserInfo;

class AuthorClickListener implements android.view.View.OnClickListener {

	final RouteListAdapter adapter;
	final UserInfo user;

	AuthorClickListener(RouteListAdapter adapter, UserInfo user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View view) {
		// The listener is read at click time, so a listener set after the row was bound still
		// receives the click.
		if(adapter.listener != null && user != null) {
			adapter.listener.onRouteIdSelected(user.getId());
		}
	}

}
