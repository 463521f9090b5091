package unnamed;

import android.content.Context;
import com.norbenex.client.domain.model.ClubMemberModel;
import java.util.List;

/**
 * 俱乐部成员排行：界面与presenter之间的约定
 */
public interface ClubMemberRankView extends MvpView {

	void onFirstPageLoaded(List<ClubMemberModel> list);

	void onNextPageLoaded(List<ClubMemberModel> list);

	void setLoadMoreEnable(boolean show);

	void showMyRank(ClubMemberModel memberModel);

	void showLoading();

	void hideLoading();

	void showEmpty();

	void hideEmpty();

	void showMessage(String msg);

	Context getViewContext();
}
