package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.cyclowatch.set.view.fragment.X1SetFragment;
import com.norbenex.client.business.cyclowatch.set.view.fragment.X1SetFragment$$ViewBinder;

/**
 * X1SetFragment 的按钮点击(ButterKnife @OnClick): 灯光模式一栏, 交给界面的 onLightItemClick
 */
public class LightItemClickListener extends DebouncingOnClickListener {
    final X1SetFragment$$ViewBinder binder;
    final X1SetFragment target;

    public LightItemClickListener(X1SetFragment$$ViewBinder binder, X1SetFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onLightItemClick();
    }
}
