package unnamed;

import android.content.Context;
import com.norbenex.client.domain.model.ClubListModel;
import java.util.List;

/**
 * 我的俱乐部/关注的俱乐部：界面与presenter之间的约定
 */
public interface ClubMyView extends MvpView {

	void onFirstPageLoaded(List<ClubListModel> list);

	void onNextPageLoaded(List<ClubListModel> list);

	void setLoadMoreEnable(boolean show);

	void showLoading();

	void hideLoading();

	void showEmpty();

	void hideEmpty();

	void showMessage(String msg);

	Context getViewContext();

	void updateClub(ClubListModel clubListModel);

	void showMyClub(ClubListModel clubListModel);

	void refreshClub(ClubListModel clubListModel);
}
