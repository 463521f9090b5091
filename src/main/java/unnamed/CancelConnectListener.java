package unnamed;

import android.view.View;

import com.norbenex.client.business.cyclowatch.sub.view.fragment.W1Fragment;

/** W1 页“正在连接”对话框的取消 */
public class CancelConnectListener implements View.OnClickListener {

	final W1Fragment fragment;

	public CancelConnectListener(W1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		W1DevicePresenter presenter = W1Fragment.getDevicePresenter(fragment);
		if (presenter != null) {
			presenter.cancelConnect();
		} else {
			fragment.dismissConnectingDialog();
		}
	}
}
