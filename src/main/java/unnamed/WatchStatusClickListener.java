package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.sport.view.SportStatusLayout;
import com.norbenex.client.sport.view.SportStatusLayout$$ViewBinder;

/**
 * SportStatusLayout 码表状态的点击(ButterKnife @OnClick)：打开码表页
 */
public class WatchStatusClickListener extends DebouncingOnClickListener {
    final SportStatusLayout$$ViewBinder binder;
    final SportStatusLayout target;

    public WatchStatusClickListener(SportStatusLayout$$ViewBinder binder, SportStatusLayout target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onWatch();
    }
}
