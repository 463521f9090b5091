package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.train.TrainListActivity;
import com.norbenex.client.business.train.TrainListActivity$$ViewBinder;

/**
 * TrainListActivity 的按钮点击(ButterKnife @OnClick): 训练历史, 交给界面的 onTrainHistory
 */
public class TrainListHistoryListener extends DebouncingOnClickListener {
    final TrainListActivity$$ViewBinder binder;
    final TrainListActivity target;

    public TrainListHistoryListener(TrainListActivity$$ViewBinder binder, TrainListActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onTrainHistory();
    }
}
