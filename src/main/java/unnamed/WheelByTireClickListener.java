package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.CycloWatchSetActivity;

/** 码表设置(旧)轮径方式：按轮胎规格选择 */
public class WheelByTireClickListener implements View.OnClickListener {

	final CycloWatchSetActivity activity;
	final Dialog dialog;

	public WheelByTireClickListener(CycloWatchSetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		CycloWatchSetActivity.callOpenWheelSetter(activity, 2);
	}
}
