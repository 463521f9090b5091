package unnamed;

import android.content.Context;
import com.norbenex.client.domain.model.InviteUserModel;
import java.util.List;

/**
 * 选择邀请的成员：界面与presenter之间的约定
 */
public interface MemberListView extends MvpView {

	void showMembers(List<InviteUserModel> list);

	void appendMembers(List<InviteUserModel> list);

	List<InviteUserModel> getMembers();

	void setLoadMoreEnabled(boolean hasMore);

	void showLoading();

	void hideLoading();

	void showEmpty();

	void hideEmpty();

	void showMessage(String message);

	Context getViewContext();
}
