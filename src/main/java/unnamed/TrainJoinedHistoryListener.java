package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.train.TrainJoinedActivity;
import com.norbenex.client.business.train.TrainJoinedActivity$$ViewBinder;

/**
 * TrainJoinedActivity 的按钮点击(ButterKnife @OnClick): 训练历史, 交给界面的 onTrainHistory
 */
public class TrainJoinedHistoryListener extends DebouncingOnClickListener {
    final TrainJoinedActivity$$ViewBinder binder;
    final TrainJoinedActivity target;

    public TrainJoinedHistoryListener(TrainJoinedActivity$$ViewBinder binder, TrainJoinedActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onTrainHistory();
    }
}
