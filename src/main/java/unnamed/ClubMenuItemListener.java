package unnamed;

import android.content.Intent;
import android.view.View;

import com.norbenex.client.club.view.activity.MemberSelectActivity;
import com.norbenex.client.club.view.fragment.CurrentClubFragment;
import com.norbenex.client.domain.model.ClubDetailModel;

import java.io.Serializable;

/**
 * 当前俱乐部的菜单：1 新建，2 俱乐部列表，7 我的俱乐部，8 邀请成员，5 退出，6 解散
 */
public class ClubMenuItemListener implements OnMenuItemSelectedListener {

	final CurrentClubFragment fragment;

	public ClubMenuItemListener(CurrentClubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(View contentView, MenuItem item, int index) {
		switch (item.getItemId()) {
		case 1:
			CurrentClubFragment.accessShowCreateDialog(fragment);
			break;
		case 2:
			if (fragment.getActivity() != null) {
				ClubNavigator.startClubList(fragment.getActivity());
			}
			break;
		case 7:
			CurrentClubFragment.accessOpenClubList(fragment);
			break;
		case 8:
			if (fragment.getActivity() != null) {
				Intent intent = new Intent(fragment.getActivity(), MemberSelectActivity.class);
				ClubDetailModel detail = CurrentClubFragment.accessClubDetail(fragment);
				if (detail != null && detail.getMemberIds() != null) {
					intent.putExtra("intent_data", (Serializable) detail.getMemberIds());
				}
				fragment.startActivityForResult(intent, CurrentClubFragment.accessRequestClubList(fragment));
			}
			break;
		case 5:
			CurrentClubFragment.accessShowQuitDialog(fragment);
			break;
		case 6:
			CurrentClubFragment.accessShowDisbandDialog(fragment);
			break;
		default:
			break;
		}
	}
}
