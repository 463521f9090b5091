package unnamed;

import android.view.View;

import com.norbenex.client.club.view.fragment.CurrentClubFragment;

/**
 * 确认退出俱乐部
 */
public class QuitDialogListener implements View.OnClickListener {

	final CurrentClubFragment fragment;

	public QuitDialogListener(CurrentClubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CurrentClubFragment.accessPresenter(fragment).quitClub();
	}
}
