package unnamed;

import android.content.Context;

/**
 * 填写俱乐部资料：界面与presenter之间的约定
 */
public interface ClubAddInfoView extends MvpView {

	void showLoading();

	void dismissLoading();

	void onRefreshComplete();

	void onError();

	void showToast(final String message);

	Context getContext();
}
