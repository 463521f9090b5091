package unnamed;

import android.content.Context;
import com.norbenex.client.domain.model.ClubListModel;
import java.util.List;

/**
 * 俱乐部列表：界面与presenter之间的约定
 */
public interface ClubListView extends MvpView {

	void onFirstPageLoaded(List<ClubListModel> list);

	void onNextPageLoaded(List<ClubListModel> list);

	void setLoadMoreEnable(boolean show);

	void showMyClub(ClubListModel clubListModel);

	void showLoading();

	void hideLoading();

	void showEmpty();

	void hideEmpty();

	void showMessage(String msg);

	Context getViewContext();
}
