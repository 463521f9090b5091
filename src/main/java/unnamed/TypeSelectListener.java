package unnamed;

import com.norbenex.client.business.settings.history.CyclingHistoryActivity;

/**
 * 运动记录类型选择后重新加载列表
 */
public class TypeSelectListener implements TypePopup.OnTypeSelectedListener {
	final CyclingHistoryActivity activity;

	public TypeSelectListener(CyclingHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTypeSelected(int type) {
		CyclingHistoryActivity.selectType(activity, type);
	}
}
