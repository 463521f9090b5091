package unnamed;

import android.view.View;

import com.norbenex.client.business.chat.view.customer.ChatEditView;

/**
 * 输入框获得焦点时输入栏显示为选中状态
 */
public class InputFocusListener implements View.OnFocusChangeListener {
	final ChatEditView view;

	public InputFocusListener(ChatEditView view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		ChatEditView.getEditTextLayout(view).setSelected(hasFocus);
	}
}
