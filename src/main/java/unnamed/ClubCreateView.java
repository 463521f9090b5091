package unnamed;

import android.content.Context;

/**
 * 创建俱乐部入口：界面与presenter之间的约定
 */
public interface ClubCreateView extends MvpView {

	void showLoading();

	void dismissLoading();

	void onRefreshComplete();

	void onError();

	void showToast(String message);

	Context getContext();
}
