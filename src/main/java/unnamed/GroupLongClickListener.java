package unnamed;

import android.view.View;

import com.norbenex.client.customview.LockScreenView;

/** 长按锁屏信息区：回到应用 */
public class GroupLongClickListener implements View.OnLongClickListener {

	private final LockScreenView view;

	public GroupLongClickListener(LockScreenView view) {
		this.view = view;
	}

	@Override
	public boolean onLongClick(View v) {
		LockScreenView.callOpenSplashActivity(view);
		return true;
	}
}
