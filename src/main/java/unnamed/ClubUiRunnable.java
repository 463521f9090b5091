package unnamed;

import com.norbenex.client.club.view.fragment.CurrentClubFragment;

/**
 * 俱乐部操作成功后在主线程上更新界面：退出、解散后换成没有俱乐部的页面，邀请后提示并刷新
 */
public class ClubUiRunnable implements Runnable {

	final CurrentClubFragment fragment;
	final int action;

	public ClubUiRunnable(CurrentClubFragment fragment, int action) {
		this.fragment = fragment;
		this.action = action;
	}

	@Override
	public void run() {
		if (action == ClubPresenter.ACTION_QUIT || action == ClubPresenter.ACTION_DISBAND) {
			fragment.notifyClubStateChanged();
		} else if (action == ClubPresenter.ACTION_INVITE) {
			fragment.showMessage("邀请已发送");
			CurrentClubFragment.accessPresenter(fragment).refresh();
		}
	}
}
