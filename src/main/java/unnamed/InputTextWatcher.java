package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.norbenex.client.business.go.timeline.NewSharingActivity;

/**
 * 发布分享的输入框：显示还可以输入的字数
 */
public class InputTextWatcher implements TextWatcher {

	final NewSharingActivity activity;

	public InputTextWatcher(NewSharingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int left = NewSharingActivity.getMaxTextLength(activity) - s.length();
		if (left >= 0) {
			NewSharingActivity.getTipText(activity).setText("还可以输入" + left + "字");
		} else {
			NewSharingActivity.getTipText(activity).setText("已超出" + (-left) + "字");
		}
	}
}
