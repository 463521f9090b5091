package unnamed;

import com.norbenex.client.business.settings.history.CyclingHistoryActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

/**
 * 运动记录列表项: 点击打开详情, 长按弹出操作菜单
 */
public class CyclingHistoryItemListener implements HistoryAdapter.ItemListener {
	final CyclingHistoryActivity activity;

	public CyclingHistoryItemListener(CyclingHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(UserExerciseInfo record) {
		CyclingHistoryActivity.openDetail(activity, record);
	}

	@Override
	public void onItemLongClick(UserExerciseInfo record) {
		CyclingHistoryActivity.showActions(activity, record);
	}
}
