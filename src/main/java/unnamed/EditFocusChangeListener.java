package unnamed;

import android.view.View;

import com.norbenex.client.customview.LabelEditTextByClear;

/** 输入框焦点变化：高亮所在的框，并转给调用者设置的焦点监听 */
public class EditFocusChangeListener implements View.OnFocusChangeListener {

	private final LabelEditTextByClear view;

	public EditFocusChangeListener(LabelEditTextByClear view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (LabelEditTextByClear.getLayout(view) != null) {
			LabelEditTextByClear.getLayout(view).setSelected(hasFocus);
		}
		if (LabelEditTextByClear.getFocusListener(view) != null) {
			LabelEditTextByClear.getFocusListener(view).onFocusChange(v, hasFocus);
		}
	}
}
