package unnamed;

import android.view.View;

import com.norbenex.client.customview.CyclingCurRecordView;

/** 常规数据下方的展开把手：展开更多数据 */
public class NormalExpandClickListener implements View.OnClickListener {

	private final CyclingCurRecordView view;

	public NormalExpandClickListener(CyclingCurRecordView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		CyclingCurRecordView.getNormalExpandView(view).setVisibility(View.GONE);
		CyclingCurRecordView.callShowMoreInfo(view);
	}
}
