package unnamed;

import android.content.Context;
import com.norbenex.client.domain.model.ClubMemberModel;
import java.util.List;

/**
 * 俱乐部成员管理：界面与presenter之间的约定
 */
public interface ClubMemberView extends MvpView {

	void onRefreshComplete();

	void onError();

	void dismissLoading();

	void onFirstPageLoaded(List<ClubMemberModel> respList);

	void onNextPageLoaded(List<ClubMemberModel> respList);

	void setCanLoadMore(boolean canLoad);

	void onMemberKicked(ClubMemberModel memberInfoModel);

	void showToast(String msg);

	Context getContext();

	void showLoading();
}
