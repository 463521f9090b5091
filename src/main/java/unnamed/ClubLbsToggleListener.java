package unnamed;

import android.widget.CompoundButton;

import com.norbenex.client.club.view.fragment.ClubLbsFragment;

/**
 * 打开或关闭自己的位置共享
 */
public class ClubLbsToggleListener implements CompoundButton.OnCheckedChangeListener {

	final ClubLbsFragment fragment;

	public ClubLbsToggleListener(ClubLbsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if ((UserManager.getInstance().getLbsStatus() == 1L) != isChecked) {
			ClubLbsFragment.getLbsManager(fragment).setLbsStatus(isChecked);
		}
	}
}
