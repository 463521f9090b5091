package unnamed;

import android.app.Dialog;
import android.view.View;

import com.norbenex.client.business.settings.history.CyclingHistoryActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

/**
 * 运动记录操作菜单的按钮
 */
public class EditClickListener implements View.OnClickListener {
	final CyclingHistoryActivity activity;
	final UserExerciseInfo record;
	final Dialog dialog;

	public EditClickListener(CyclingHistoryActivity activity, UserExerciseInfo record, Dialog dialog) {
		this.activity = activity;
		this.record = record;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		CyclingHistoryActivity.edit(activity, record);
	}
}
