package unnamed;

import com.norbenex.client.metadata.AIDevice;
import com.norbenex.client.metadata.CycloWatch;

/**
 * W1 页的连接：W1 经已连接的码表连上；连上后可去升级
 */
public class W1DevicePresenter extends MvpPresenter<W1View> {

	private boolean connecting = false;

	public void start() {
		connecting = false;
	}

	public void connectDevice() {
		if (view == null) {
			return;
		}
		connecting = true;
		view.showConnectingDialog();
		DeviceManager manager = DeviceManager.getInstance();
		CycloWatch watch = manager.getCycloWatch();
		AIDevice sub = watch == null ? null : watch.getSubDevice();
		boolean ok = manager.isConnected() && sub != null;
		if (ok) {
			watch.setSubDeviceConnected(sub.getAddress(), sub.getFirmwareVersion());
			manager.saveWatch();
		}
		if (!connecting || view == null) {
			return;
		}
		connecting = false;
		view.dismissConnectingDialog();
		if (ok) {
			view.showConnectSuccessDialog();
		} else {
			view.showConnectFailedDialog();
		}
	}

	public void cancelConnect() {
		connecting = false;
		if (view != null) {
			view.dismissConnectingDialog();
		}
	}
}
