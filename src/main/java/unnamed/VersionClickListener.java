package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.cyclowatch.sub.view.fragment.W1Fragment;
import com.norbenex.client.business.cyclowatch.sub.view.fragment.W1Fragment$$ViewBinder;

/**
 * W1Fragment 的按钮点击(ButterKnife @OnClick): 版本一栏, 交给界面的 onVerClick
 */
public class VersionClickListener extends DebouncingOnClickListener {
    final W1Fragment$$ViewBinder binder;
    final W1Fragment target;

    public VersionClickListener(W1Fragment$$ViewBinder binder, W1Fragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onVerClick();
    }
}
