package unnamed;

import com.norbenex.client.business.train.TrainCalendarFragmentActivity;

/**
 * 选了训练提醒方式：显示出来并交给 presenter
 */
public class AlarmItemSelectListener implements BottomSelectDialog.OnItemSelectListener {

	final TrainCalendarFragmentActivity activity;

	public AlarmItemSelectListener(TrainCalendarFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position, String item) {
		activity._alartBtn.setValue(item);
		activity.presenter.setPromptType(position);
	}
}
