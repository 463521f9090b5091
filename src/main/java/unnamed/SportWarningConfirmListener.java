package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.CycloWatchSetActivity;

/** 码表设置(旧)运动灯光模式提醒的确定：设为该模式 */
public class SportWarningConfirmListener implements View.OnClickListener {

	final CycloWatchSetActivity activity;
	final int value;
	final Dialog dialog;

	public SportWarningConfirmListener(CycloWatchSetActivity activity, int value, Dialog dialog) {
		this.activity = activity;
		this.value = value;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		CycloWatchSetActivity.callApplyLightModel(activity, value);
	}
}
