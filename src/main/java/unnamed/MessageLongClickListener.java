/*
 * Forwards a long press to the adapter's listener as onItemLongClick with the message bound at
 * construction.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.metadata.SystemMessage;

class MessageLongClickListener implements View.OnLongClickListener {
	
	final MessageListAdapter outer;
	final SystemMessage message;
	
	MessageLongClickListener(MessageListAdapter outer, SystemMessage message){
		this.outer = outer;
		this.message = message;
	}
	
	@Override
	public boolean onLongClick(View v) {
		this.outer.listener.onItemLongClick(message);
		// Returning true consumes the long press, so Android does not also fire a click for it.
		return true;
	}
}
