package unnamed;

import android.view.View;

import com.norbenex.client.club.view.fragment.CurrentClubFragment;

/**
 * "您已加入俱乐部/已是管理者"提示的确定：不能再新建，去我的俱乐部
 */
public class CreateDialogListener implements View.OnClickListener {

	final CurrentClubFragment fragment;

	public CreateDialogListener(CurrentClubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CurrentClubFragment.accessOpenClubList(fragment);
	}
}
