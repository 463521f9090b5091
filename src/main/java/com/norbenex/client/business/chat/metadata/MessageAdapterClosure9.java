/*
 * Long-click handler for a voice message row. It opens ContextMenu for a result (request code 3)
 * and passes the row position and the VOICE type ordinal.
 */
package com.norbenex.client.business.chat.metadata;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.norbenex.client.business.chat.ContextMenu;

class MessageAdapterClosure9 implements View.OnLongClickListener {
	final MessageAdapter adapter;
	final int position;

	MessageAdapterClosure9(MessageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View paramView){
		adapter.activity.startActivityForResult(new Intent(adapter.activity, ContextMenu.class).putExtra("position", position).putExtra("type", EMMessage.Type.VOICE.ordinal()), 3);
		// Consumes the event so the long press does not also count as a click.
		return true;
	}
}
