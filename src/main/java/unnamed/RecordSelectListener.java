/*
 * Routes taps on the exercise list to the selection screen's selectRecord; long presses do
 * nothing.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.record.RecordSelectActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

public class RecordSelectListener implements ExerciseListAdapter2.ExerciseItemListener {

	final RecordSelectActivity activity;
	public RecordSelectListener(RecordSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemLongClick(UserExerciseInfo exerciseInfo) {
	}

	@Override
	public void onItemClick(UserExerciseInfo exerciseInfo) {
		RecordSelectActivity.selectRecord(activity,exerciseInfo);
	}
}
