package unnamed;

import android.view.View;

import com.norbenex.client.club.view.activity.ClubMemberActivity;
import com.norbenex.client.domain.model.ClubMemberModel;

/**
 * 确认把成员移出俱乐部
 */
public class KickConfirmListener implements View.OnClickListener {

	final ClubMemberActivity activity;
	final ClubMemberModel model;

	public KickConfirmListener(ClubMemberActivity activity, ClubMemberModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		ClubMemberActivity.getPresenter(activity).kickMember(model);
	}
}
