package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.train.TrainHistoryTaskListActivity;
import com.norbenex.client.business.train.TrainHistoryTaskListActivity$$ViewBinder;

/**
 * TrainHistoryTaskListActivity 的按钮点击(ButterKnife @OnClick): 返回, 交给界面的 onBack
 */
public class TrainHistoryTaskBackListener extends DebouncingOnClickListener {
    final TrainHistoryTaskListActivity$$ViewBinder binder;
    final TrainHistoryTaskListActivity target;

    public TrainHistoryTaskBackListener(TrainHistoryTaskListActivity$$ViewBinder binder, TrainHistoryTaskListActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack();
    }
}
