package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.train.TrainningActivity;
import com.norbenex.client.business.train.TrainningActivity$$ViewBinder;

/**
 * TrainningActivity 的按钮点击(ButterKnife @OnClick): 开始训练, 交给界面的 onStartPlan
 */
public class StartPlanClickListener extends DebouncingOnClickListener {
    final TrainningActivity$$ViewBinder binder;
    final TrainningActivity target;

    public StartPlanClickListener(TrainningActivity$$ViewBinder binder, TrainningActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onStartPlan();
    }
}
