package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.norbenex.client.club.view.fragment.ClubSearchFragment;

/**
 * 搜索框清空时去掉"没有结果"的提示
 */
public class ClubSearchTextWatcher implements TextWatcher {

	final ClubSearchFragment fragment;

	public ClubSearchTextWatcher(ClubSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s == null || s.length() == 0) {
			fragment.onResultFound();
		}
	}
}
