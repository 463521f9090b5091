package unnamed;

import android.view.View;

import com.norbenex.client.club.view.fragment.CurrentClubFragment;

/**
 * 确认解散俱乐部
 */
public class DisbandDialogListener implements View.OnClickListener {

	final CurrentClubFragment fragment;

	public DisbandDialogListener(CurrentClubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CurrentClubFragment.accessPresenter(fragment).disbandClub();
	}
}
