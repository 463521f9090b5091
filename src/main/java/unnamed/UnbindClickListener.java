package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.cyclowatch.set.view.fragment.W1SetFragment;
import com.norbenex.client.business.cyclowatch.set.view.fragment.W1SetFragment$$ViewBinder;
import com.norbenex.client.business.cyclowatch.sub.view.fragment.W1Fragment;
import com.norbenex.client.business.cyclowatch.sub.view.fragment.W1Fragment$$ViewBinder;

/**
 * W1Fragment / W1SetFragment 的按钮点击(ButterKnife @OnClick): 解除按钮, 交给界面的 onUnbindClick
 */
public class UnbindClickListener extends DebouncingOnClickListener {
    final Object binder;
    final W1Fragment w1Target;
    final W1SetFragment setTarget;

    public UnbindClickListener(W1Fragment$$ViewBinder binder, W1Fragment target) {
        this.binder = binder;
        this.w1Target = target;
        this.setTarget = null;
    }

    public UnbindClickListener(W1SetFragment$$ViewBinder binder, W1SetFragment target) {
        this.binder = binder;
        this.w1Target = null;
        this.setTarget = target;
    }

    @Override
    public void doClick(View v) {
        if (w1Target != null) {
            w1Target.onUnbindClick();
        } else {
            setTarget.onUnbindClick();
        }
    }
}
