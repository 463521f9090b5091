package unnamed;

import com.norbenex.client.business.cyclowatch.firmware.view.activity.ShowDeviceNewVerDlg;

/** 新固件提示对话框的按钮：交给 SyncPresenter */
public class DialogClickListener implements DialogUtils.Callback {

	final ShowDeviceNewVerDlg context;

	public DialogClickListener(ShowDeviceNewVerDlg context) {
		this.context = context;
	}

	@Override
	public void onConfirm() {
		ShowDeviceNewVerDlg.getSyncPresenter(context).confirm();
	}

	@Override
	public void onCancel() {
		ShowDeviceNewVerDlg.getSyncPresenter(context).cancel();
	}
}
