package unnamed;

import android.content.Context;

import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;

import java.util.List;

/**
 * 码表主页的信息区(DeviceFragment)：连接/同步按钮、提示、累计数据和对话框
 */
public interface DeviceView extends MvpView {

	Context getContext();

	/** 请求打开蓝牙 */
	void startActivityForResult();

	void finishHost();

	void onDisconnect();

	void setButtonText(String text);

	void setTipText(String text);

	void setButtonEnabled(boolean enabled);

	void setProgressVisible(boolean visible);

	void showMessage(String msg);

	void showNewVersionDialog(int deviceType, boolean required, String packPath);

	void updateStats(double distance, long duration, float calorie);

	void showAlreadyBoundDialog();

	void showUnendedRecordDialog(List<CycloWatchExeciseInfo> list);
}
