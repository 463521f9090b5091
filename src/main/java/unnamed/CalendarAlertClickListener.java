package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.train.TrainCalendarFragmentActivity;
import com.norbenex.client.business.train.TrainCalendarFragmentActivity$$ViewBinder;

/**
 * TrainCalendarFragmentActivity 的按钮点击(ButterKnife @OnClick): 提醒设置, 交给界面的 setAlart
 */
public class CalendarAlertClickListener extends DebouncingOnClickListener {
    final TrainCalendarFragmentActivity$$ViewBinder binder;
    final TrainCalendarFragmentActivity target;

    public CalendarAlertClickListener(TrainCalendarFragmentActivity$$ViewBinder binder, TrainCalendarFragmentActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.setAlart();
    }
}
