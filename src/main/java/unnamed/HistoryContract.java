package unnamed;

import android.content.Context;

import com.norbenex.client.metadata.UserExerciseInfo;

/**
 * 运动记录列表页面与其presenter之间的约定
 */
public interface HistoryContract {

	interface HistoryView {
		/** 一条记录已改名, 刷新它 */
		void onRecordRenamed(UserExerciseInfo record);

		/** 开始处理, 显示等待 */
		void showProgress();

		/** 处理结束, 隐藏等待 */
		void hideProgress();

		/** 显示提示 */
		void showMessage(String msg);

		Context viewContext();
	}
}
