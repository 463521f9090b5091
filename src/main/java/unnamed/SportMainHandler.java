package unnamed;

import android.os.Handler;
import android.os.Message;

import com.norbenex.client.sport.view.fragment.SportMainFragment;

/**
 * 运动主界面的消息：按运动状态（what: 1 运动中，0 未运动）刷新按钮和运动类型。
 */
public class SportMainHandler extends Handler {
	final SportMainFragment fragment;

	public SportMainHandler(SportMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		SportMainFragment.updateButtons(fragment, msg.what);
		SportMainFragment.refreshSportTypeViews(fragment);
		SportMainFragment.refreshStartEnabled(fragment);
	}
}
