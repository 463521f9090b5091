/*
 * When run, shows the stored text through the activity's top tip view; the thread it runs on is up
 * to the caller.
 */
package unnamed;

import com.norbenex.client.business.chat.MessageListActivity;

public class MessageListNotifier implements Runnable{

	final MessageListActivity activity;
	final String text;
	
	public MessageListNotifier(MessageListActivity activity, String text){
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public void run() {
		MessageListActivity.getTopTipView(activity).showTip(text);
	}

}
