/*
 * Collects the activity's messages on whatever thread runs this Runnable. It posts a
 * MessageListUpdater to the UI thread only when the result is not null, so a null result changes
 * nothing on screen.
 */
package unnamed;

import com.norbenex.client.business.chat.MessageListActivity;
import com.norbenex.client.metadata.SystemMessage;

import java.util.ArrayList;

public class MessageListLoader implements Runnable{
	
	final MessageListActivity activity;
	
	public MessageListLoader(MessageListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<SystemMessage> list = MessageListActivity.collectMessages(activity);
		if(list != null)
		{
			activity.runOnUiThread(new MessageListUpdater(this, list));
		}			
	}

}
