package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.settings.history.CyclingHistoryActivity;

/**
 * 运动记录操作菜单的取消按钮
 */
public class CancelClickListener2 implements View.OnClickListener {
	final CyclingHistoryActivity activity;
	final Dialog dialog;

	public CancelClickListener2(CyclingHistoryActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
