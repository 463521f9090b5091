package unnamed;

import com.norbenex.client.business.train.view.SportTrainFragment;

/**
 * 运动状态变化后在主线程上更新训练卡片
 */
public class UpdateSportStatusRunnable implements Runnable {

	final SportTrainFragment fragment;
	final int sportStatus;

	public UpdateSportStatusRunnable(SportTrainFragment fragment, int sportStatus) {
		this.fragment = fragment;
		this.sportStatus = sportStatus;
	}

	@Override
	public void run() {
		if (fragment.presenter != null) {
			fragment.presenter.updateSportStatus(sportStatus);
		}
	}
}
