package unnamed;

import android.view.View;

import com.norbenex.client.customview.CyclingCurRecordView;

/** 更多数据区的展开按钮：展开时收起，收起时展开 */
public class ExpandViewClickListener implements View.OnClickListener {

	private final CyclingCurRecordView view;

	public ExpandViewClickListener(CyclingCurRecordView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (CyclingCurRecordView.getMoreInfoGroup(view).getVisibility() == View.VISIBLE) {
			CyclingCurRecordView.callHideMoreInfo(view);
		} else {
			CyclingCurRecordView.getNormalExpandView(view).setVisibility(View.GONE);
			CyclingCurRecordView.callShowMoreInfo(view);
		}
	}
}
