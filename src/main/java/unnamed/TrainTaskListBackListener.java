package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.train.TrainTaskListActivity;
import com.norbenex.client.business.train.TrainTaskListActivity$$ViewBinder;

/**
 * TrainTaskListActivity 的按钮点击(ButterKnife @OnClick): 返回, 交给界面的 onBack
 */
public class TrainTaskListBackListener extends DebouncingOnClickListener {
    final TrainTaskListActivity$$ViewBinder binder;
    final TrainTaskListActivity target;

    public TrainTaskListBackListener(TrainTaskListActivity$$ViewBinder binder, TrainTaskListActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack();
    }
}
