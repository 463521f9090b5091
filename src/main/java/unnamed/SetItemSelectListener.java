package unnamed;

import com.norbenex.client.business.cyclowatch.CycloWatchBottomDialog;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetDlgItem;
import com.norbenex.client.business.cyclowatch.CycloWatchSetActivity;

/** 码表设置(旧)选择框选中一项：交给设置页 */
public class SetItemSelectListener implements CycloWatchBottomDialog.SelectionListener {

	final CycloWatchSetActivity activity;

	public SetItemSelectListener(CycloWatchSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(CycloWatchSetDlgItem value) {
		CycloWatchSetActivity.callApplySetItem(activity, value);
	}
}
