package unnamed;

import com.norbenex.client.sport.view.fragment.SportRecordFragment;

/**
 * 用当前运动的数据刷新运动记录页
 */
public class RefreshRecordTask implements Runnable {
	final SportRecordFragment fragment;

	public RefreshRecordTask(SportRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		CyclingManager manager = CyclingManager.getInstance();
		if (manager != null) {
			fragment.updateSportStatic(manager.getSportStatic());
		}
	}
}
