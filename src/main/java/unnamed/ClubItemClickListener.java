package unnamed;

import android.view.View;

import com.norbenex.client.club.view.fragment.ClubListFragment;
import com.norbenex.client.club.view.ClubItemView;

/**
 * 俱乐部列表上方"我的俱乐部"一行：打开我的俱乐部
 */
public class ClubItemClickListener implements View.OnClickListener {

	final ClubListFragment fragment;

	public ClubItemClickListener(ClubListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ClubItemView itemView = ClubListFragment.getClubItemView(fragment);
		if (itemView != null && fragment.getActivity() != null) {
			ClubNavigator.openClubList(fragment.getActivity());
		}
	}
}
