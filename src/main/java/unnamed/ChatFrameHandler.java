/*
 * A Handler built with no Looper argument, so it runs on the creating thread's looper; each
 * message's what value becomes the level of the activity's recording view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.norbenex.client.business.chat.view.activity.ChatActivity;

public class ChatFrameHandler extends Handler{
	final ChatActivity activity;
	public ChatFrameHandler(ChatActivity activity){
		super();
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		ChatActivity.getRecordingView(activity).setLevel(msg.what);
	}
}
