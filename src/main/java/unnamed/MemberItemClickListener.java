package unnamed;

import android.view.View;

import com.norbenex.client.club.view.adapter.ClubMemberManagerAdapter;
import com.norbenex.client.domain.model.ClubMemberModel;

/**
 * 成员管理列表项的点击
 */
public class MemberItemClickListener implements View.OnClickListener {

	final ClubMemberManagerAdapter adapter;
	final ClubMemberModel item;

	public MemberItemClickListener(ClubMemberManagerAdapter adapter, ClubMemberModel item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (ClubMemberManagerAdapter.getListener(adapter) != null) {
			ClubMemberManagerAdapter.getListener(adapter).onMemberClick(item);
		}
	}
}
