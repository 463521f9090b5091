package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.train.TrainDayShowActivity;
import com.norbenex.client.business.train.TrainDayShowActivity$$ViewBinder;

/**
 * TrainDayShowActivity 的按钮点击(ButterKnife @OnClick): 返回, 交给界面的 onBack
 */
public class DayShowBackClickListener extends DebouncingOnClickListener {
    final TrainDayShowActivity$$ViewBinder binder;
    final TrainDayShowActivity target;

    public DayShowBackClickListener(TrainDayShowActivity$$ViewBinder binder, TrainDayShowActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack();
    }
}
