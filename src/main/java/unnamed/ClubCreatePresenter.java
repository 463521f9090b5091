package unnamed;

/**
 * 还没有加入俱乐部时的页面：新建俱乐部、看俱乐部活动都由外层页面处理，这里只持有界面
 */
public class ClubCreatePresenter extends MvpPresenter<ClubCreateView> {

	public void destroy() {
		detachView();
	}
}
