package unnamed;

import com.norbenex.client.business.cyclowatch.sub.view.fragment.W1Fragment;

/** W1 页新固件说明的确定：去升级 */
public class ConfirmCallback implements DialogUtils.Callback {

	final W1Fragment fragment;

	public ConfirmCallback(W1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		W1DevicePresenter presenter = W1Fragment.getDevicePresenter(fragment);
		if (presenter != null) {
			presenter.connectDevice();
		}
	}

	@Override
	public void onCancel() {
	}
}
