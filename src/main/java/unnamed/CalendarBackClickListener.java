package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.train.TrainCalendarFragmentActivity;
import com.norbenex.client.business.train.TrainCalendarFragmentActivity$$ViewBinder;

/**
 * TrainCalendarFragmentActivity 的按钮点击(ButterKnife @OnClick): 返回, 交给界面的 onBack
 */
public class CalendarBackClickListener extends DebouncingOnClickListener {
    final TrainCalendarFragmentActivity$$ViewBinder binder;
    final TrainCalendarFragmentActivity target;

    public CalendarBackClickListener(TrainCalendarFragmentActivity$$ViewBinder binder, TrainCalendarFragmentActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack();
    }
}
