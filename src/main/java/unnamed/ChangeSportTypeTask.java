package unnamed;

import com.norbenex.client.sport.view.fragment.SportMapFragment;

/**
 * 在主线程切换运动地图的运动类型
 */
public class ChangeSportTypeTask implements Runnable {
	final SportMapFragment fragment;
	final int type;

	public ChangeSportTypeTask(SportMapFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void run() {
		fragment.setSportType(type);
	}
}
