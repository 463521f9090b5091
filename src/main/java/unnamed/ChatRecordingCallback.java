package unnamed;

import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.chat.view.customer.ChatEditView;

/**
 * 录音提示: 交给聊天页上的录音提示视图
 */
public class ChatRecordingCallback implements ChatEditView.RecordingViewCallback {
	final ChatActivity activity;

	public ChatRecordingCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showRecordingView() {
		ChatActivity.getRecordingView(activity).show();
	}

	@Override
	public void hideRecordingView() {
		ChatActivity.getRecordingView(activity).hide();
	}

	@Override
	public void dismissRecordingView() {
		ChatActivity.getRecordingView(activity).hide();
	}

	@Override
	public void setRecordingHint(String hint) {
		ChatActivity.getRecordingView(activity).setHint(hint);
	}

	@Override
	public void setRecordingHintBackground(int backgroundId) {
		ChatActivity.getRecordingView(activity).setHintBackground(backgroundId);
	}

	@Override
	public void setRecordingState(int recordState) {
		ChatActivity.getRecordingView(activity).setState(recordState);
	}

	@Override
	public void setRecordingLevel(int level) {
		ChatActivity.getRecordingView(activity).setLevel(level);
	}
}
