package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.cyclowatch.ScanCycloWatchActivity;

/** 搜索页(旧)连接成功对话框的“以后再说”：关掉搜索页 */
public class StartSuccessCancelClickListener implements View.OnClickListener {

	final ScanCycloWatchActivity activity;
	final Dialog dialog;

	public StartSuccessCancelClickListener(ScanCycloWatchActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
