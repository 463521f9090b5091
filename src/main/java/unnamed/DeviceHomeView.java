package unnamed;

/**
 * 码表主页(DeviceHomeActivity)：去搜索码表、去看码表的骑行记录
 */
public interface DeviceHomeView extends MvpView {

	void startScan();

	void openCyclingHistory();
}
