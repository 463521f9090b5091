package unnamed;

import android.content.Context;
import com.norbenex.client.domain.model.ClubDetailModel;

/**
 * 当前俱乐部：界面与presenter之间的约定
 */
public interface ClubView extends MvpView {

	void showClubDetail(ClubDetailModel clubDetail);

	void onNoData();

	void onDataLoaded();

	void onEmptyResult();

	void onResultFound();

	void showMessage(String message);

	Context getViewContext();

	void notifyClubStateChanged();

	void onActionResult(int action);
}
