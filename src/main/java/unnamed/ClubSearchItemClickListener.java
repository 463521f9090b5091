package unnamed;

import android.view.View;

import com.norbenex.client.club.view.fragment.ClubSearchFragment;

/**
 * 俱乐部搜索结果里点一个俱乐部
 */
public class ClubSearchItemClickListener implements View.OnClickListener {

	final ClubSearchFragment fragment;

	public ClubSearchItemClickListener(ClubSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ClubSearchFragment.accessSelectCurrentItem(fragment);
	}
}
