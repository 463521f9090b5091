package unnamed;

import android.os.Handler;
import android.os.Message;

import com.norbenex.client.business.chat.view.customer.ChatEditView;

/**
 * 录音时收到的音量等级, 交给录音提示界面显示
 */
public class ChatEditHandler extends Handler {
	final ChatEditView view;

	public ChatEditHandler(ChatEditView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (ChatEditView.getRecordingViewCallback(view) != null) {
			ChatEditView.getRecordingViewCallback(view).setRecordingLevel(msg.what);
		}
	}
}
