package unnamed;

import android.view.View;

import com.norbenex.client.club.view.adapter.MemberItemAdapter;
import com.norbenex.client.domain.model.InviteUserModel;

/**
 * 用户列表项的勾选框：记下选中的一项并交给列表的监听
 */
public class MemberCheckClickListener implements View.OnClickListener {

	final MemberItemAdapter adapter;
	final InviteUserModel item;

	public MemberCheckClickListener(MemberItemAdapter adapter, InviteUserModel item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.setSelectedItem(item);
		if (MemberItemAdapter.getListener(adapter) != null) {
			MemberItemAdapter.getListener(adapter).onMemberChecked(item);
		}
	}
}
