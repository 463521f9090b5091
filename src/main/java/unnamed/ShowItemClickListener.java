package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.business.cyclowatch.set.view.fragment.X1ProSetFragment;
import com.norbenex.client.business.cyclowatch.set.view.fragment.X1ProSetFragment$$ViewBinder;

/**
 * X1ProSetFragment 的按钮点击(ButterKnife @OnClick): 显示模式一栏, 交给界面的 onShowClick
 */
public class ShowItemClickListener extends DebouncingOnClickListener {
    final X1ProSetFragment$$ViewBinder binder;
    final X1ProSetFragment target;

    public ShowItemClickListener(X1ProSetFragment$$ViewBinder binder, X1ProSetFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onShowClick();
    }
}
