package unnamed;

import android.content.Context;

/**
 * 码表设置页(SetFragment / W1SetFragment)：版本、序列号、解除绑定
 */
public interface W1SetView extends MvpView {

	Context getViewContext();

	void showMessage(String text);

	void setVersionText(String text);

	void setVersionVisible(boolean visible);

	void showUnbindingDialog();

	void dismissUnbindDialog();

	void showCheckingFirmware();

	void refreshVersion();

	void showNewVersionDialog(int devType, boolean required, String description);

	void onUpgradeFinished();
}
