package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.train.view.SportTrainFragment;
import com.norbenex.client.business.train.view.SportTrainFragment$$ViewBinder;

/**
 * SportTrainFragment 的按钮点击(ButterKnife @OnClick): 查看记录, 交给界面的 onShowRecord
 */
public class ShowRecordClickListener extends DebouncingOnClickListener {
    final SportTrainFragment$$ViewBinder binder;
    final SportTrainFragment target;

    public ShowRecordClickListener(SportTrainFragment$$ViewBinder binder, SportTrainFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onShowRecord();
    }
}
