/*
 * Runs on the UI thread with the non-null list from MessageListLoader. It first reports the list
 * size, then shows the messages.
 */
package unnamed;

import com.norbenex.client.business.chat.MessageListActivity;
import com.norbenex.client.metadata.SystemMessage;

import java.util.ArrayList;

class MessageListUpdater implements Runnable{
	
	final MessageListLoader outer;
	final ArrayList<SystemMessage> list;
	
	MessageListUpdater(MessageListLoader outer, ArrayList<SystemMessage> list)
	{
		this.outer = outer;
		this.list = list;
	}

	@Override
	public void run() {
		MessageListActivity.onDataLoaded(outer.activity, list.size());
		// The cursor is read after onDataLoaded returns, so any change that call makes is seen
		// here. A cursor of 0 marks the list as new data.
		boolean isNewData = (MessageListActivity.getCursor(outer.activity) == 0);
		MessageListActivity.showMessages(outer.activity, list, isNewData);
	}

}
