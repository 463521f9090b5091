package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.train.TrainHistoryListActivity;
import com.norbenex.client.business.train.TrainHistoryListActivity$$ViewBinder;

/**
 * TrainHistoryListActivity 的按钮点击(ButterKnife @OnClick): 返回, 交给界面的 onBack
 */
public class TrainHistoryListBackListener extends DebouncingOnClickListener {
    final TrainHistoryListActivity$$ViewBinder binder;
    final TrainHistoryListActivity target;

    public TrainHistoryListBackListener(TrainHistoryListActivity$$ViewBinder binder, TrainHistoryListActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack();
    }
}
