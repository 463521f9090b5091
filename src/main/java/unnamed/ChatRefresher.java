/*
 * Wraps a call to the given ChatActivity's refreshMessageList in a Runnable.
 */
package unnamed;

import com.norbenex.client.business.chat.view.activity.ChatActivity;

public class ChatRefresher implements Runnable {
	final ChatActivity activity;

	public ChatRefresher(ChatActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshMessageList();
	}
}
