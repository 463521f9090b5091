package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norbenex.client.business.chat.view.customer.ChatEditView;

/**
 * 输入框有文字时显示发送按钮, 没有时显示更多按钮
 */
public class ChatInputTextWatcher implements TextWatcher {
	final ChatEditView view;

	public ChatInputTextWatcher(ChatEditView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			ChatEditView.getMoreButton(view).setVisibility(View.GONE);
			ChatEditView.getSendButton(view).setVisibility(View.VISIBLE);
		} else {
			ChatEditView.getMoreButton(view).setVisibility(View.VISIBLE);
			ChatEditView.getSendButton(view).setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
