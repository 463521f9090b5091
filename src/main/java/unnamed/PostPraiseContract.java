package unnamed;

import android.content.Context;

import com.norbenex.subscriber.respparam.PraiseUserInfo;

import java.util.List;

/**
 * 帖子点赞用户列表：界面与presenter之间的约定
 */
public interface PostPraiseContract {

	interface View extends MvpView {
		void showLoading();

		void hideLoading();

		void showError(String error);

		Context getContext();

		long getPostId();

		long getLastItemId();

		void showData(List<PraiseUserInfo> data);

		void appendData(List<PraiseUserInfo> data);

		void stopLoading();

		void setLoadMoreEnabled(boolean pullLoad);
	}
}
