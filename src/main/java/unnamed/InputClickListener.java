package unnamed;

import android.view.View;

import com.norbenex.client.business.chat.view.customer.ChatEditView;

/**
 * 点击输入框: 收起表情和更多面板
 */
public class InputClickListener implements View.OnClickListener {
	final ChatEditView view;

	public InputClickListener(ChatEditView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ChatEditView.getEditTextLayout(view).setSelected(true);
		ChatEditView.getMoreView(view).setVisibility(View.GONE);
		ChatEditView.getEmoticonsNormalView(view).setVisibility(View.VISIBLE);
		ChatEditView.getEmoticonsCheckedView(view).setVisibility(View.INVISIBLE);
		ChatEditView.getFaceContainer(view).setVisibility(View.GONE);
		ChatEditView.getButtonContainer(view).setVisibility(View.GONE);
	}
}
