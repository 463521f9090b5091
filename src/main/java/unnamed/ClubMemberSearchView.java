package unnamed;

import android.content.Context;
import com.norbenex.client.domain.model.ClubMemberModel;
import java.util.List;

/**
 * 搜索俱乐部成员：界面与presenter之间的约定
 */
public interface ClubMemberSearchView extends MvpView {

	void onFirstPageLoaded(List<ClubMemberModel> list);

	void onNextPageLoaded(List<ClubMemberModel> list);

	void setLoadMoreEnable(boolean show);

	void showLoading();

	void hideLoading();

	void showEmpty();

	void hideEmpty();

	void showMessage(String msg);

	Context getViewContext();
}
