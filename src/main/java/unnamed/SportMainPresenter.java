package unnamed;

import android.content.Intent;

import com.norbenex.client.business.sport.SelfIndicateNumActivity;
import com.norbenex.client.business.sport.StopWatchChildActivity;
import com.norbenex.client.cycling.CommonCycling;

/**
 * 运动主界面：开始运动、回到进行中的运动，按运动状态刷新按钮。
 */
public class SportMainPresenter extends MvpPresenter<SportMainView> {

	private int sportType = 0;

	public void init() {
		if (view != null) {
			view.setSportType(sportType);
		}
		refreshState();
	}

	public void resume() {
		refreshState();
	}

	public void destroy() {
		detachView();
	}

	/** 运动状态变化 */
	public void onSportEvent() {
		refreshState();
	}

	/** 码表连接有应答 */
	public void onConnectResponse() {
		refreshState();
	}

	/** 开始一次运动：先倒计时 */
	public void startSportType(int type) {
		if (view == null) {
			return;
		}
		if (isSporting()) {
			view.showMessage("运动进行中");
			return;
		}
		if (!GpsChecker.isGpsEnabled(view.getHostContext(), true)) {
			return;
		}
		sportType = type;
		view.getHostContext().startActivity(new Intent(view.getHostContext(), SelfIndicateNumActivity.class));
	}

	/** 回到进行中的运动 */
	public void backToSport() {
		if (view != null && isSporting()) {
			view.getHostContext().startActivity(new Intent(view.getHostContext(), StopWatchChildActivity.class));
		}
	}

	private boolean isSporting() {
		CyclingManager manager = CyclingManager.getInstance();
		if (manager == null) {
			return false;
		}
		CommonCycling.CyclingStatus status = manager.getStatus();
		return status != CommonCycling.CyclingStatus.STATUS_UNINITED
				&& status != CommonCycling.CyclingStatus.STATUS_OVER;
	}

	private void refreshState() {
		if (view != null) {
			view.postDelayedMessage(isSporting() ? 1 : 0);
		}
	}
}
