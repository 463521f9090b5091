package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.sub.view.fragment.W1Fragment;

/** W1 页“连接失败”对话框的重试：再连 W1 */
public class RetryClickListener implements View.OnClickListener {

	final W1Fragment fragment;
	final Dialog dialog;

	public RetryClickListener(W1Fragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		W1DevicePresenter presenter = W1Fragment.getDevicePresenter(fragment);
		if (presenter != null) {
			presenter.connectDevice();
		}
	}
}
