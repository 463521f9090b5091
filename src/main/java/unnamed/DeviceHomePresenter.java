package unnamed;

import com.norbenex.client.metadata.CycloWatch;

import de.greenrobot.event.EventBus;

/**
 * 码表主页：没有绑定码表时去搜索；同步出新记录后去看骑行记录
 */
public class DeviceHomePresenter extends MvpPresenter<DeviceHomeView> {

	public DeviceHomePresenter(DeviceHomeView view) {
		attachView(view);
	}

	public void start() {
		EventBus.getDefault().register(this);
		if (getBoundWatch() == null && view != null) {
			view.startScan();
		}
	}

	public CycloWatch getBoundWatch() {
		return DeviceManager.getInstance().getBoundWatch();
	}

	public void onEventMainThread(SyncEvent e) {
		if (e != null && e.type == 0 && e.count > 0 && view != null) {
			view.openCyclingHistory();
		}
	}

	public void release() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		detachView();
	}
}
