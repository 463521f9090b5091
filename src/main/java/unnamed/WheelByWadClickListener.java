package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.CycloWatchSetActivity;

/** 码表设置(旧)轮径方式：手动输入周长 */
public class WheelByWadClickListener implements View.OnClickListener {

	final CycloWatchSetActivity activity;
	final Dialog dialog;

	public WheelByWadClickListener(CycloWatchSetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		CycloWatchSetActivity.callOpenWheelSetter(activity, 1);
	}
}
