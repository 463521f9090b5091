package unnamed;

import android.view.View;

import com.norbenex.client.club.view.fragment.ClubCreateFragment;

/**
 * 还没有加入俱乐部时的菜单：1 新建俱乐部，2 俱乐部列表，7 我的俱乐部
 */
public class ClubCreateMenuListener implements OnMenuItemSelectedListener {

	final ClubCreateFragment fragment;

	public ClubCreateMenuListener(ClubCreateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(View contentView, MenuItem item, int index) {
		switch (item.getItemId()) {
		case 1:
			ClubCreateFragment.callCreateClub(fragment);
			break;
		case 2:
			ClubCreateFragment.callOpenClubList(fragment);
			break;
		case 7:
			if (fragment.getActivity() != null) {
				ClubNavigator.openClubList(fragment.getActivity());
			}
			break;
		default:
			break;
		}
		ClubCreateFragment.callMenuDismissed(fragment);
	}
}
