package unnamed;

import com.norbenex.client.business.cyclowatch.CycloWatchBottomDialog;
import com.norbenex.client.business.cyclowatch.model.CycloWatchSetDlgItem;
import com.norbenex.client.business.cyclowatch.set.view.fragment.X1SetFragment;

/** 码表设置底部对话框选中一项：交给设置页的 presenter */
public class ParamSelectListener implements CycloWatchBottomDialog.SelectionListener {

	final X1SetFragment fragment;

	public ParamSelectListener(X1SetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(CycloWatchSetDlgItem value) {
		X1SetPresenter presenter = X1SetFragment.getPresenter(fragment);
		if (presenter != null && value != null) {
			presenter.onParamSelected(value.paramType, value.value);
		}
	}
}
