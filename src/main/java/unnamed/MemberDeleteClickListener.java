package unnamed;

import android.view.View;

import com.norbenex.client.club.view.adapter.ClubMemberManagerAdapter;
import com.norbenex.client.domain.model.ClubMemberModel;

/**
 * 成员管理列表项的删除按钮
 */
public class MemberDeleteClickListener implements View.OnClickListener {

	final ClubMemberManagerAdapter adapter;
	final ClubMemberModel item;

	public MemberDeleteClickListener(ClubMemberManagerAdapter adapter, ClubMemberModel item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (ClubMemberManagerAdapter.getListener(adapter) != null) {
			ClubMemberManagerAdapter.getListener(adapter).onMemberDelete(item);
		}
	}
}
