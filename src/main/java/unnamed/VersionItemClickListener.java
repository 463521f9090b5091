package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.cyclowatch.set.view.fragment.W1SetFragment;
import com.norbenex.client.business.cyclowatch.set.view.fragment.W1SetFragment$$ViewBinder;

/**
 * W1SetFragment 的按钮点击(ButterKnife @OnClick): 版本一栏, 交给界面的 onVerClick
 */
public class VersionItemClickListener extends DebouncingOnClickListener {
    final W1SetFragment$$ViewBinder binder;
    final W1SetFragment target;

    public VersionItemClickListener(W1SetFragment$$ViewBinder binder, W1SetFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onVerClick();
    }
}
