package unnamed;

import com.norbenex.client.business.train.TrainCalendarFragmentActivity;
import com.norbenex.client.exercise.view.dialog.SelectTimeDlg;

import java.util.Date;

/**
 * 选了训练的开始时间：不能早于今天；显示出来，日历翻到那个月并重新标出计划的每一天
 */
public class StartTimeSelectListener implements SelectTimeDlg.OnTimeSelectListener {

	final TrainCalendarFragmentActivity activity;

	public StartTimeSelectListener(TrainCalendarFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSelected(Date date) {
		if (date == null) {
			return;
		}
		if (!TrainCalendarFragmentActivity.isOnOrAfterToday(activity, date.getTime())) {
			activity.showMessage("开始时间不能早于今天");
			return;
		}
		activity._startTimeBtn.setValue(DateUtils.format(date, TrainCalendarFragmentActivity.getDatePattern(activity)));
		TrainCalendarFragmentActivity.getCalendarFragment(activity).moveToDate(date);
		activity.presenter.setStartTime(date.getTime());
		activity.presenter.loadCalendar(date.getTime());
	}
}
