package unnamed;

import android.content.Context;

/**
 * 运动主界面
 */
public interface SportMainView extends MvpView {

	void showProgress();

	void hideProgress();

	void showEmpty();

	void showRetry();

	void showMessage(String msg);

	Context getHostContext();

	/** 稍后在主线程按运动状态刷新界面（what: 1 运动中，0 未运动） */
	void postDelayedMessage(int what);

	/** 运动类型：0 骑行，1 跑步，3 训练 */
	void setSportType(int type);
}
