package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.train.TrainHistoryDetailActivity;
import com.norbenex.client.business.train.TrainHistoryDetailActivity$$ViewBinder;

/**
 * TrainHistoryDetailActivity 的按钮点击(ButterKnife @OnClick): 返回, 交给界面的 onBack
 */
public class HistoryDetailBackClickListener extends DebouncingOnClickListener {
    final TrainHistoryDetailActivity$$ViewBinder binder;
    final TrainHistoryDetailActivity target;

    public HistoryDetailBackClickListener(TrainHistoryDetailActivity$$ViewBinder binder, TrainHistoryDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack();
    }
}
