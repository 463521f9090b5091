package unnamed;

import android.view.View;

import com.norbenex.client.business.train.TrainListActivity;

/**
 * 训练规则提示框的确定：看过后不再提示
 */
public class TrainListRuleDialogListener implements View.OnClickListener {

	final TrainListActivity activity;

	public TrainListRuleDialogListener(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ChatGroupIconCache.getInstance().putBoolean("train_dlg_show_flag", false);
	}
}
