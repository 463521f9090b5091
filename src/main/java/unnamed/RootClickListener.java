package unnamed;

import android.view.View;

import com.norbenex.client.customview.CyclingCurRecordView;

/** 点信息窗其余位置：收起展开着的更多数据 */
public class RootClickListener implements View.OnClickListener {

	private final CyclingCurRecordView view;

	public RootClickListener(CyclingCurRecordView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (CyclingCurRecordView.getMoreInfoGroup(view).getVisibility() == View.VISIBLE) {
			CyclingCurRecordView.callHideMoreInfo(view);
		}
	}
}
