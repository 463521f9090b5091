/*
 * Forwards a tap to the adapter's listener as onIconClick with the message bound at construction;
 * the tapped view is ignored.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.metadata.SystemMessage;

class MessageIconClickListener implements View.OnClickListener {
	
	final MessageListAdapter outer;
	final SystemMessage message;
	
	MessageIconClickListener(MessageListAdapter outer, SystemMessage message)
	{
		this.outer = outer;
		this.message = message;
	}
	
	@Override
	public void onClick(View v) {
		this.outer.listener.onIconClick(message);		
	}

}
