package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.ScanCycloWatchActivity;

/** 搜索页(旧)连接成功对话框的“去设置”：打开码表设置并关掉搜索页 */
public class StartSuccessOkClickListener implements View.OnClickListener {

	final ScanCycloWatchActivity activity;
	final Dialog dialog;

	public StartSuccessOkClickListener(ScanCycloWatchActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startActivity(new android.content.Intent(activity,
				com.norbenex.client.business.cyclowatch.CycloWatchSetActivity.class));
		activity.finish();
	}
}
