package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.CycloWatchSetActivity;

/** 码表设置(旧)运动灯光模式提醒的取消：不改 */
public class SportWarningCancelListener implements View.OnClickListener {

	final CycloWatchSetActivity activity;
	final Dialog dialog;

	public SportWarningCancelListener(CycloWatchSetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
