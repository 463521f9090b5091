package unnamed;

import android.content.Context;

import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;
import com.norbenex.client.metadata.UserExerciseInfo;

/**
 * 动态中的骑行记录详情: 页面与presenter之间的约定
 */
public interface PostCyclingContract {

	interface PostCyclingView extends MvpView {
		void showLoading();

		void hideLoading();

		void onFailed(String msg);

		Context getContext();

		void openNewDetail(UserExerciseInfo info, CadenceExerciseInfo cadenceInfo);

		void openCycloWatchDetail(UserExerciseInfo info, CadenceExerciseInfo cadenceInfo);

		long getTag();

		int getUserId();

		int getCyclingType();
	}
}
