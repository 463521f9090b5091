/*
 * Forwards a tap on a card's avatar to the adapter's listener with that card's member, doing
 * nothing when no listener is set.
 */
package unnamed;

import android.view.View;

class NamecardAvatarClickListener implements View.OnClickListener{
	
	final NamecardAdapter adapter;
	final NamecardAdapter.MemberItem item;
	
	NamecardAvatarClickListener(NamecardAdapter adapter,NamecardAdapter.MemberItem item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onAvatarClick(item);
		}
	}
}
