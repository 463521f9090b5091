package unnamed;

import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;

/**
 * 找到动态对应的本地骑行记录, 按记录类型打开骑行详情或码表记录详情
 */
public class PostCyclingPresenter extends MvpPresenter<PostCyclingContract.PostCyclingView> {

	public void loadData() {
		if (view == null) {
			return;
		}
		view.showLoading();
		long tag = view.getTag();
		ArrayList<UserExerciseInfo> records = new ArrayList<UserExerciseInfo>();
		new DataHelperImpl().getExerciseInfoDelegate().queryExercises(records, -1L, -1L, Integer.MAX_VALUE, 0);
		UserExerciseInfo found = null;
		for (UserExerciseInfo record : records) {
			if (record.getTag() == tag) {
				found = record;
				break;
			}
		}
		view.hideLoading();
		if (found == null) {
			view.onFailed("没有找到这条骑行记录");
			return;
		}
		CadenceExerciseInfo cadenceInfo = new CadenceRecordManager().open().findByTag(tag);
		if (view.getCyclingType() == 2 || found.getCyclingType() == 2 || found.getType() == 2) {
			view.openCycloWatchDetail(found, cadenceInfo);
		} else {
			view.openNewDetail(found, cadenceInfo);
		}
	}

	public void detach() {
		detachView();
	}
}
