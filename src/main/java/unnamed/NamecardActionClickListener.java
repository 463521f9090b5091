/*
 * Handles a member card's action button: members marked for finding go to onFindClick, non-friends
 * go to onAddFriendClick, and friends trigger no callback.
 */
package unnamed;

import android.view.View;

class NamecardActionClickListener implements View.OnClickListener {
	final NamecardAdapter adapter;
	final NamecardAdapter.MemberItem item;
	
	NamecardActionClickListener(NamecardAdapter adapter, NamecardAdapter.MemberItem item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			if (item.isNeedFind()) {
				adapter.listener.onFindClick(item);
			} else {
				if(!item.isFriend()){
					adapter.listener.onAddFriendClick(item);
				}
			}
		}
	}
}
