package unnamed;

import android.content.Context;
import com.norbenex.client.domain.model.ClubListModel;
import java.util.List;

/**
 * 搜索俱乐部：界面与presenter之间的约定
 */
public interface ClubSearchView extends MvpView {

	void showClubs(List<ClubListModel> datas);

	void appendClubs(List<ClubListModel> datas);

	void setLoadMoreEnabled(boolean end);

	void onNoData();

	void onDataLoaded();

	void onEmptyResult();

	void onResultFound();

	void showMessage(String message);

	Context getViewContext();
}
