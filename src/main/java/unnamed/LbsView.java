package unnamed;

import android.content.Context;
import com.norbenex.client.domain.model.ClubMemberModel;
import java.util.List;

/**
 * 俱乐部成员地图：界面与presenter之间的约定
 */
public interface LbsView extends MvpView {

	void onMembersLoaded(List<ClubMemberModel> models);

	void onMemberLocated(ClubMemberModel model);

	void showLoading();

	void hideLoading();

	void showRetry();

	void hideRetry();

	void setLbsSwitchEnabled(boolean enable);

	void showError(String msg);

	Context context();

}
