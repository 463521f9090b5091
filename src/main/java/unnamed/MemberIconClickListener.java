package unnamed;

import android.view.View;

import com.norbenex.client.club.view.adapter.MemberItemAdapter;
import com.norbenex.client.domain.model.InviteUserModel;

/**
 * 用户列表项的头像：看这个用户的资料
 */
public class MemberIconClickListener implements View.OnClickListener {

	final MemberItemAdapter adapter;
	final InviteUserModel item;

	public MemberIconClickListener(MemberItemAdapter adapter, InviteUserModel item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ClubNavigator.openUserInfo(v.getContext(), item.getId());
	}
}
